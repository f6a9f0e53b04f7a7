/*
 * Hosts the chat conversation list and supplies group details to the IM kit. When the view is
 * created, it checks whether it was opened through a "rong" link and reconnects if needed. Once
 * (then or after reconnecting) it adds a ConversationListFragment, configured by a conversation-list
 * URI, into R.id.rong_content.
 * A GroupInfoProvider registered with RongIM asks the server for group details on demand. The
 * reply arrives in onSucceed, which puts a Group into the kit's cache, while GET_USER_INFO replies
 * refresh the user cache and set the title.
 */
package com.example.jsudn.carebenefit.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.App;
import com.example.jsudn.carebenefit.base.BaseFragmentWithTitle;
import com.example.jsudn.carebenefit.bean.login.UserBaseInfoEntity;
import com.example.jsudn.carebenefit.bean.message.GroupInfo;
import com.example.jsudn.carebenefit.bean.message.GroupInfoEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class MessageListFragment extends BaseFragmentWithTitle implements HttpListener<String> {
    /**
     * Request codes that onSucceed switches on to tell the two reply types apart.
     */
    private static final int GET_GROUP_INFO = 30;
    private static final int GET_USER_INFO = 31;

    @Override
    public int setLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(View view) {
        toolbar_title.setText("信息");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isReconnect()) {
            enterFragment();
        }
        // The provider returns null at once and sends an asynchronous request; the kit gets the
        // group later, when onSucceed calls refreshGroupInfoCache.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                Requester requester = new Requester();
                requester.requesterServer("Group/get_group_info", MessageListFragment.this, GET_GROUP_INFO, requester.groupInfo(DonateUtils.getUserId(getActivity()), groupId));
                return null;
            }
        }, true);

    }


    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case GET_USER_INFO:
                UserBaseInfoEntity userBaseInfoEntity = JsonUtil.parseJson(response.get(), UserBaseInfoEntity.class);
                if (userBaseInfoEntity.getStatus() == 1) {
                    UserInfoEntity userInfoEntity = userBaseInfoEntity.getUserInfoEntity();
                    // The avatar URI is a fixed server prefix joined with the relative path in
                    // headimgurl; the cached user's name also becomes the toolbar title.
                    UserInfo userInfo = new UserInfo(userInfoEntity.getUid(), userInfoEntity.getNickname(), Uri.parse(DonateConstant.DONATE_IMAGE_DOMAIN + userInfoEntity.getHeadimgurl()));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    toolbar_title.setText(userInfo.getName());
                }
                break;
            case GET_GROUP_INFO:
                GroupInfoEntity groupInfoEntity = JsonUtil.parseJson(response.get(), GroupInfoEntity.class);
                if (groupInfoEntity.getStatus() == 1) {
                    GroupInfo groupInfo = groupInfoEntity.getGroup_info();
                    // A status 1 reply without group_info is ignored, so the kit's cache is left
                    // unchanged.
                    if (groupInfo != null) {
                        String name = groupInfo.getName();
                        Group group = new Group(groupInfo.getId(), name, Uri.parse(TextUtils.isEmpty(groupInfo.getIcon()) ? "" : DonateConstant.DONATE_IMAGE_DOMAIN + groupInfo.getIcon()));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }

    private void enterFragment() {
        // The list uses ConversationListAdapterEx in place of the kit's default adapter.
        ConversationListFragment listFragment = new ConversationListFragment();
        listFragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
        // Setting the private, discussion and group parameters to "false" keeps each conversation
        // listed on its own instead of aggregated into one entry per type.
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                        "false") //设置私聊会話是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(),
                        "false")//设置讨论组会話是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会話是否聚合显示
                .build();
        listFragment.setUri(uri);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Uses the hosting activity's fragment manager, so R.id.rong_content must exist in the
        // activity's layout.
        transaction.add(R.id.rong_content, listFragment);
        transaction.commit();
    }

    private boolean isReconnect() {
        Intent intent = getActivity().getIntent();
        String token = DonateUtils.getToken(getActivity());
        // Only intents whose data has the "rong" scheme are handled; a normal launch skips the
        // reconnect logic entirely.
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            //通过intent.getData().getQueryParameter("push") 为true，判断是否是push消息
            if (intent.getData().getQueryParameter("push") != null
                    && intent.getData().getQueryParameter("push").equals("true")) {
                Log.d("+++", "===getQueryParameter:=== ");
                //重连
                reconnect(token);
            } else {
                //程序切到后台，收到消息后点击进入,会执行这里
                if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {

                    Log.d("+++", "===收到消息后点击进入,会执行这里:=== ");
                    reconnect(token);
                } else {
                    // When the client already exists, the list is shown directly without
                    // reconnecting.
                    enterFragment();

                }
            }
            return true;
        }
        return false;
    }

    private void reconnect(String token) {

        // Connects only when the current process name equals the package name, that is, in the
        // app's main process.
        if (getContext().getApplicationInfo().packageName.equals(App.getCurProcessName(getContext().getApplicationContext()))) {

            // Only onSuccess acts, by showing the conversation list; token and connection errors
            // are ignored.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {
                    enterFragment();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

}
