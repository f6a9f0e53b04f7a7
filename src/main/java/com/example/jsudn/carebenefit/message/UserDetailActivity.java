/*
 * Shows a user's avatar and nickname from the UserInfoEntity passed as the friendInfo extra, and
 * lets a logged-in user send that user a friend request. The button posts to User/add_friend
 * through Requester, tagged with ADD_FRIEND and with this activity as the listener. onSucceed then
 * shows the server's info text for that tag.
 */
package com.example.jsudn.carebenefit.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PicassoUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

/**
 * 用户详情：头像、昵称，添加好友（自己时不显示）
 */
public class UserDetailActivity extends ToolbarActivity implements HttpListener<String> {

    /**
     * Tag passed with the add-friend request and checked in onSucceed to pick out its reply.
     */
    private final int ADD_FRIEND = 10;
    ImageView profileImage;
    TextView name;
    Button addFriend;
    UserInfoEntity userInfoEntity;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("详细资料");
        profileImage = (ImageView) findViewById(R.id.profileImage);
        name = (TextView) findViewById(R.id.name);
        addFriend = (Button) findViewById(R.id.addFriend);
        // Callers must supply friendInfo, because the lines below read it without a check.
        userInfoEntity = (UserInfoEntity) getIntent().getSerializableExtra("friendInfo");
        PicassoUtil.loadImage(mContext, userInfoEntity.getHeadimgurl(), profileImage);
        name.setText(userInfoEntity.getNickname());
        // The button is hidden when the shown uid equals the logged-in user's id, so a user cannot
        // add themselves. equals is called on the shown uid, so that uid must be non-null.
        addFriend.setVisibility(userInfoEntity.getUid().equals(DonateUtils.getUserId(mContext)) ? View.GONE : View.VISIBLE);
        addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, the click does nothing.
                if (DonateUtils.isLogin(mContext)) {
                    Requester requester = new Requester();
                    // The request carries the caller's id and name and the target's uid. The reply
                    // comes back to this activity with what set to ADD_FRIEND.
                    requester.requesterServer("User/add_friend", UserDetailActivity.this, ADD_FRIEND, requester.addFriends(DonateUtils.getUserId(mContext), DonateUtils.getUserName(mContext), userInfoEntity.getUid()));
                }
            }
        });
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (what == ADD_FRIEND) {
            // The reply is read as a BaseEntity, and its info text is shown whatever the server
            // decided.
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            ToastUtils.show(mContext, baseEntity.getInfo());
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
