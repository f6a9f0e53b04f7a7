/*
 * Collects a group name and an optional portrait for a new chat group, creates the group on the
 * server, then opens its group conversation. onCreate builds memberIds from the current user plus
 * the members passed in the "GroupMember" extra. Tapping the portrait offers camera or album
 * through PhotoUtils, whose result is stored in selectUri and shown in the preview. Tapping
 * confirm checks the name and posts CREATE_GROUP to UIHandler, which sends the ids, name and image
 * path. onSucceed then starts the conversation under the returned group id and closes the screen.
 */
package com.example.jsudn.carebenefit.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.message.CreateGroupEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PhotoUtils;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.example.jsudn.carebenefit.view.BottomView;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import miuyongjun.utillibrary.ImageUtils;

public class CreateGroupActivity extends ToolbarActivity implements View.OnClickListener, HttpListener<String> {
    /**
     * Created once per activity and holds the activity only through a weak reference, so a queued
     * message does not keep a closed screen alive.
     */
    private final UIHandler mHandler = new UIHandler(this);
    private String mGroupName;
    /**
     * Member uids sent to the server, with the current user first and then each passed member; it
     * stays empty when no members were passed.
     */
    private List<String> memberIds = new ArrayList<>();
    private Uri selectUri;
    private ImageView asyncImageView;
    private PhotoUtils photoUtils;

    /**
     * These codes serve both as Handler message ids and as the `what` value routed back to
     * onSucceed and onFailed.
     */
    private static final int CREATE_GROUP = 16;
    private static final int SET_GROUP_PORTRAIT_URI = 17;
    public static final String REFRESH_GROUP_UI = "REFRESH_GROUP_UI";

    private EditText mGroupNameEdit;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_create_group;
    }

    /**
     * Static, so it carries no hidden outer-class reference; the activity is reached only through
     * activityReference.
     */
    public static class UIHandler extends Handler {
        WeakReference<CreateGroupActivity> activityReference;

        public UIHandler(CreateGroupActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the activity has been collected, and then the message is
            // dropped without any request.
            CreateGroupActivity activity = activityReference.get();
            Requester requester = new Requester();
            if (activity != null) {
                switch (msg.what) {
                    case CREATE_GROUP:
                        // Reads memberIds, mGroupName and selectUri from the activity when the
                        // message is handled, so onClick must set mGroupName before posting;
                        // selectUri is set only after a photo has been picked.
                        requester.requesterServer("Group/create", activity,
                                CREATE_GROUP, requester.createGroup(DonateUtils.
                                        getUserId(activity), activity.memberIds,
                                        activity.mGroupName),
                                activity.selectUri == null ? null : requester.createGroupImage(activity.selectUri.getPath()));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("创建群组");
        // Unchecked cast; the extra is expected to be a serialized list of UserInfoEntity.
        List<UserInfoEntity> memberList = (List<UserInfoEntity>) this.getIntent().getSerializableExtra("GroupMember");
        initView();
        setPortraitChangeListener();
        // Only a non-empty member list fills memberIds; for example, two passed members give three
        // ids: self plus both members.
        if (memberList != null && memberList.size() > 0) {
            memberIds.add(DonateUtils.getUserId(mContext));
            for (UserInfoEntity member : memberList) {
                memberIds.add(member.getUid());
            }
        }
    }

    private void setPortraitChangeListener() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                // Null or pathless results are ignored, so any earlier selection and preview stay
                // as they were.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    selectUri = uri;
                    asyncImageView.setImageBitmap(
                            ImageUtils.decodeUriAsBitmap(mContext, uri));
                }
            }
            @Override
            public void onPhotoCancel() {
            }
        });
    }

    private void initView() {
        asyncImageView = (ImageView) findViewById(R.id.img_Group_portrait);
        asyncImageView.setOnClickListener(this);
        Button mButton = (Button) findViewById(R.id.create_ok);
        mButton.setOnClickListener(this);
        mGroupNameEdit = (EditText) findViewById(R.id.create_groupname);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_Group_portrait:
                showPhotoDialog();
                break;
            case R.id.create_ok:
                // The text is trimmed, so a name made only of spaces counts as empty and is
                // rejected with a toast.
                mGroupName = mGroupNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mGroupName)) {
                    ToastUtils.show(mContext, getString(R.string.group_name_not_is_null));
                    return;
                }
                // Needs at least one member besides the current user; with an empty memberIds
                // nothing is sent and no message is shown.
                if (memberIds.size() > 1 ) {
                    mHandler.sendEmptyMessage(CREATE_GROUP);
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case CREATE_GROUP:
                CreateGroupEntity createGroupEntity = JsonUtil.parseJson(response.get(), CreateGroupEntity.class);
                // Only status 1 counts as success; any other status leaves the screen open and
                // shows nothing.
                if (createGroupEntity.getStatus() == 1) {
                    ToastUtils.show(mContext, getString(R.string.create_group_success));
                    // Opens the new group's conversation titled with the entered name; finish()
                    // then removes this screen from the back stack.
                    RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, createGroupEntity.getGroup_id(), mGroupName);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        switch (what) {
            case CREATE_GROUP:
                ToastUtils.show(mContext, getString(R.string.group_create_api_fail));
                break;
            case SET_GROUP_PORTRAIT_URI:
                ToastUtils.show(mContext, getString(R.string.group_header_api_fail));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar item, including home, hides the keyboard first and then closes the
        // activity.
        hintKbTwo();
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void showPhotoDialog() {
        String[] menu = {"拍照", "相册"};
        BottomView.showDialog(mContext, menu, new BottomView.setOnItemClick() {
            @Override
            public void click(View view, int position) {
                // Positions follow the menu array: 0 is the camera entry and any other position
                // opens the album.
                if (position == 0) {
                    photoUtils.takePicture(CreateGroupActivity.this);
                } else {
                    photoUtils.selectPicture(CreateGroupActivity.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // request codes used by PhotoUtils
            case 2:
            case 3:
            case 4:
                // Results with any other request code are dropped here, and super.onActivityResult
                // is not called.
                photoUtils.onActivityResult(this, requestCode, resultCode, data);
                break;
        }
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and a focused view with a window
        // token exists, which avoids dereferencing null.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
