/*
 * Searches users by keyword, lists the server's matches and opens UserDetailActivity for a tapped
 * user. search sends the trimmed keyword. When the reply has status 1, onSucceed swaps both the
 * field list and the adapter data, and the click handler reads the tapped entry from that same
 * field.
 */
package com.example.jsudn.carebenefit.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.message.SearchFriendsAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.bean.user.UserListEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找好友：按关键字搜索用户，点击进入用户详情
 */
public class SearchFriendActivity extends ToolbarActivity implements HttpListener<String> {

    /**
     * Request code sent with the search and checked in onSucceed to pick out its reply.
     */
    private final int SEARCH_USER = 10;
    EditText searchEdit;
    Button searchBtn;
    RecyclerView recyclerView;
    List<UserInfoEntity> userInfoEntities;
    SearchFriendsAdapter searchFriendsAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("添加朋友");
        searchEdit = (EditText) findViewById(R.id.searchEdit);
        searchBtn = (Button) findViewById(R.id.searchBtn);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Starts empty, so the list shows nothing until the first successful search.
        userInfoEntities = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        searchFriendsAdapter = new SearchFriendsAdapter(userInfoEntities);
        recyclerView.setAdapter(searchFriendsAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                // The entity travels as an intent extra, so UserInfoEntity has to be Serializable
                // or Parcelable for this overload to compile.
                intent.putExtra("friendInfo", userInfoEntities.get(i));
                startActivity(intent);
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        // Trimming first means a keyword made only of spaces counts as empty and gets a prompt
        // instead of a request.
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(mContext, "请输入关键字");
            return;
        }
        Requester requester = new Requester();
        // Each tap sends a new request, and its reply replaces the shown list rather than adding
        // to it.
        requester.requesterServer("User/search_user", this, SEARCH_USER, requester.getFriendsKeyWord(keyword));
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (what == SEARCH_USER) {
            UserListEntity userListEntity = JsonUtil.parseJson(response.get(), UserListEntity.class);
            if (userListEntity.getStatus() == 1) {
                // Reassigning the field keeps click positions aligned with the rows now shown.
                userInfoEntities = userListEntity.getSearchUserInfoEntities();
                searchFriendsAdapter.setNewData(userInfoEntities);
            } else {
                // Any status other than 1 shows the server's info text and leaves the previous
                // results in place.
                ToastUtils.show(mContext, userListEntity.getInfo());
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
