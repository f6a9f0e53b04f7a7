/*
 * Shows the user's chat groups in a searchable list and opens a group conversation when one is
 * tapped. The list starts empty and is reloaded from the server in onResume each time the screen
 * returns to the foreground. onSucceed then replaces groupEntityList and the adapter data. Typing
 * in the search box filters groupEntityList by name into a separate list for the adapter, and
 * countTv always shows the size of whatever list is displayed.
 */
package com.example.jsudn.carebenefit.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.message.GroupListAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.message.GroupEntity;
import com.example.jsudn.carebenefit.bean.message.GroupInfo;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends ToolbarActivity implements HttpListener<String> {
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.countTv)
    TextView countTv;
    /**
     * Full, unfiltered result of the last successful load; each load replaces it as a whole.
     */
    List<GroupInfo> groupEntityList;
    GroupListAdapter groupListAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_list_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("群组");
        // Must run before any bound view is used, because searchEdit, recyclerView and countTv are
        // null until bind runs.
        ButterKnife.bind(this);
        groupEntityList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        groupListAdapter = new GroupListAdapter(groupEntityList);
        recyclerView.setAdapter(groupListAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the clicked position in the adapter's list, the one shown (maybe
                // filtered), and starts a group conversation with that group's id and name.
                GroupInfo groupInfo = (GroupInfo) adapter.getItem(position);
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, groupInfo.getId(), groupInfo.getName());
            }
        });
        // Shows 0 until the first server response arrives.
        countTv.setText(getString(R.string.ac_group_list_group_number, groupEntityList.size()));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Requester requester = new Requester();
        // Request code 0 matches the case in onSucceed; reloading in onResume refreshes the list
        // after the user returns from another screen.
        requester.requesterServer("Group/get_group_list", this, 0, requester.groupList(DonateUtils.getUserId(mContext)));
    }

    /**
     * Case-sensitive substring match on the group name; for example, "ab" keeps "Lab" and "abc"
     * but not "AB". An empty query shows groupEntityList itself rather than a copy.
     */
    private void filterData(String s) {
        List<GroupInfo> filterDataList = new ArrayList<>();
        if (TextUtils.isEmpty(s)) {
            filterDataList = groupEntityList;
        } else {
            for (GroupInfo groups : groupEntityList) {
                if (groups.getName().contains(s)) {
                    filterDataList.add(groups);
                }
            }
        }

        groupListAdapter.setNewData(filterDataList);
        countTv.setText(getString(R.string.ac_group_list_group_number, filterDataList.size()));
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case 0:
                GroupEntity groupEntity = JsonUtil.parseJson(response.get(), GroupEntity.class);
                if (groupEntity.getStatus() == 1) {
                    // A new load resets the display to the unfiltered list even when the search
                    // box still holds text.
                    groupEntityList = groupEntity.getGroupInfoList();
                    groupListAdapter.setNewData(groupEntityList);
                    countTv.setText(getString(R.string.ac_group_list_group_number, groupEntityList.size()));
                } else {
                    // For any status other than 1, shows the server's info text and keeps the
                    // current list.
                    ToastUtils.show(mContext, groupEntity.getInfo());
                }
                break;
        }


    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
