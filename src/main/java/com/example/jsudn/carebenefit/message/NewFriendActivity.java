/*
 * Lists pending friend requests and lets the user accept them or go to friend search. requestData
 * loads the pending list (GET_ADD_LIST) on create, after each accept reply, and whenever a
 * MessageEvent arrives on the main thread. onSucceed routes each reply by request code: a list
 * reply replaces userInfoEntities and the adapter data, while an accept reply shows the server
 * message and reloads. Tapping an item opens UserDetailActivity, and the "agree" child button
 * sends the accept request for that entry.
 */
package com.example.jsudn.carebenefit.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.message.NewFriendAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.bean.user.UserListEntity;
import com.example.jsudn.carebenefit.event.MessageEvent;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFriendActivity extends ToolbarActivity implements HttpListener<String> {
    /**
     * Request codes that let onSucceed tell an accept reply from a list reply.
     */
    private final int ADD_FRIEND_AGREE = 10;
    private final int GET_ADD_LIST = 11;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Current pending requesters; each GET_ADD_LIST reply replaces it, and the same list is then
     * handed to the adapter.
     */
    List<UserInfoEntity> userInfoEntities;
    NewFriendAdapter newFriendAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar_title.setText("新的朋友");
        right_title.setText("添加朋友");
        userInfoEntities = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        newFriendAdapter = new NewFriendAdapter(userInfoEntities);
        // The header holds a search field that opens SearchFriendActivity, the same target as the
        // right toolbar title.
        newFriendAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(newFriendAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                // Passes the whole entity as the "friendInfo" extra, which putExtra accepts only
                // because UserInfoEntity is Serializable or Parcelable.
                intent.putExtra("friendInfo", userInfoEntities.get(i));
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.agree) {
                    Requester requester = new Requester();
                    // Sends the current user's id and name together with the uid of the requester
                    // in that row.
                    requester.requesterServer("User/add_friend_agree", NewFriendActivity.this, ADD_FRIEND_AGREE, requester.addFriendsAgree(DonateUtils.getUserId(mContext), DonateUtils.getUserName(mContext), userInfoEntities.get(i).getUid()));
                }
            }
        });
        requestData();
    }

    private void requestData() {
        Requester requester = new Requester();
        requester.requesterServer("User/friend_list_new", this, GET_ADD_LIST, requester.getAddFriendList(DonateUtils.getUserId(mContext)));
    }

    @Override
    public boolean canUseEventBus() {
        return true;
    }

    /**
     * Any MessageEvent reloads the list on the main thread; the event's contents are never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        requestData();
    }

    @OnClick(R.id.right_title)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_title:
                startActivity(new Intent(mContext, SearchFriendActivity.class));
                break;
        }
    }

    private View getHeaderView() {
        // Inflated with a null parent, so layout_* attributes on the header's root are not
        // applied.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_new_friend_header, null);
        RelativeLayout editLayout = (RelativeLayout) headerView.findViewById(R.id.editLayout);
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchFriendActivity.class));
            }
        });
        return headerView;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // The server's info text is shown whatever the status, and the list is always reloaded so
        // an accepted request drops out.
        if (what == ADD_FRIEND_AGREE) {
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            if (baseEntity.getStatus() == 1) {
                newFriendAdapter.setNewData(userInfoEntities);
            }
            ToastUtils.show(mContext, baseEntity.getInfo());
            requestData();
        } else if (what == GET_ADD_LIST) {
            UserListEntity userListEntity = JsonUtil.parseJson(response.get(), UserListEntity.class);
            // Empties the old list before the field is pointed at the newly parsed one.
            userInfoEntities.clear();
            userInfoEntities = userListEntity.getSearchUserInfoEntities();
            newFriendAdapter.setNewData(userInfoEntities);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
