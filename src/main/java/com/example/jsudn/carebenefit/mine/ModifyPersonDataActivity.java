/*
 * Lets the signed-in user change nickname, sex and avatar, switch voice notifications on or off,
 * and log out, starting from the values DonateUtils has stored. initView fills the screen from
 * those stored values, and later clicks change only the views and the fields in memory. A new
 * avatar goes from the gallery or the camera through CameraPicUtils, then to the crop screen, and
 * comes back through handleCropResult, which fills pathList. Saving sends the name, the sex and
 * any cropped image to User/update_user behind a progress dialog. Replies are matched to their
 * request through the UPDATE_USER and LOGOUT codes.
 */
package com.example.jsudn.carebenefit.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.login.UserBaseInfoEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.CameraPicUtils;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PicassoUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.example.jsudn.carebenefit.view.BottomView;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yolanda.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import miuyongjun.utillibrary.LogUtils;

public class ModifyPersonDataActivity extends ToolbarActivity implements HttpListener<String> {
    @BindView(R.id.boy_img)
    ImageView boyImg;
    @BindView(R.id.girl_img)
    ImageView girlImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.profileImage)
    CircleImageView profileImage;
    @BindView(R.id.imageLayout)
    RelativeLayout imageLayout;
    @BindView(R.id.voice_notification_iv)
    ImageView voice_notification_iv;
    @BindView(R.id.nameLayout)
    RelativeLayout nameLayout;
    /**
     * Holds at most one local file path, the latest crop output. When it is empty the avatar is
     * unchanged, and save sends null in place of an image part.
     */
    List<String> pathList;
    /**
     * Request codes passed as `what` to requesterServer and matched again in onSucceed and
     * onFailed, so the two values must stay different.
     */
    private int UPDATE_USER = 10;
    private int LOGOUT = 11;
    /**
     * True when the stored sex is "1" or missing. It is sent to the server as 1 for true and 0 for
     * false, and drives which sex image is lit.
     */
    boolean isBoy = false;
    /**
     * Mirrors both the stored voice notification setting and the icon currently shown, so the
     * toggle in onClick knows which way to switch.
     */
    boolean is_open = true;


    MaterialDialog materialDialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.modify_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Built once and reused for every save. Because it cannot be cancelled, it stays up until
        // onSucceed or onFailed dismisses it.
        this.materialDialog = new MaterialDialog.Builder(this)
                .content(R.string.is_load)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(false)
                .build();
        toolbar_title.setText("设置");
        right_title.setText("保存");
        pathList = new ArrayList<>();
        userName.setText(DonateUtils.getUserName(mContext));
        PicassoUtil.loadImage(mContext, DonateUtils.getPortrait(mContext), profileImage);
        // A null stored sex counts as boy, and any value other than "1" counts as girl: "1" gives
        // true, "0" gives false.
        isBoy = (DonateUtils.getSex(mContext) == null || DonateUtils.getSex(mContext).equals("1")) ? true : false;
        setSexImage();
        is_open = DonateUtils.get_voice_notification(mContext);
        if (is_open) {
            voice_notification_iv.setBackgroundResource(R.mipmap.open_voice);
        } else {
            voice_notification_iv.setBackgroundResource(R.mipmap.close_voice);
        }


    }


    private void showPhotoDialog() {
        // 显示底部菜单dialog
        BottomView.showDialog(mContext, new String[]{"拍照", "相册"}, new BottomView.setOnItemClick() {
            @Override
            public void click(View view, int position) {
                // Position 1 is the second menu entry, "相册", and opens a gallery chooser. Position
                // 0 ("拍照") goes through the camera permission check first.
                if (position == 1) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intent, "选择图片"), CameraPicUtils.REQUEST_SELECT_PICTURE);
                } else {
                    // The callback starts the capture. When permission has to be asked for,
                    // AndPermission reports a grant to getCameraYes, which starts the same capture
                    // intent.
                    CameraPicUtils.requestCameraPermission(ModifyPersonDataActivity.this, new CameraPicUtils.callBack() {
                        @Override
                        public void call() {
                            // No output Uri is given, so the capture comes back only through the
                            // returned data intent, which onActivityResult passes to
                            // takeCameraForResult.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, CameraPicUtils.REQUEST_TAKE_CAMERA);
                        }
                    });
                }
            }
        });
    }

    /**
     * AndPermission calls this for a grant on REQUEST_CODE_CAMERA. The granted list is not needed
     * because only the camera was asked for.
     */
    @PermissionYes(CameraPicUtils.REQUEST_CODE_CAMERA)
    private void getCameraYes(List<String> grantedPermissions) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CameraPicUtils.REQUEST_TAKE_CAMERA);
    }

    @PermissionNo(CameraPicUtils.REQUEST_CODE_CAMERA)
    private void getCameraNo(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(ModifyPersonDataActivity.this, deniedPermissions)) {
            // Shown only when the denial is permanent; an ordinary denial does nothing. 300 is the
            // request code the settings dialog uses.
            AndPermission.defaultSettingDialog(ModifyPersonDataActivity.this, 300)
                    .show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 只需要调用这一句，其它的交给AndPermission吧。
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    /**
     * Requests 11 and 12 are handed to CameraPicUtils, and the crop result is expected back under
     * UCrop.REQUEST_CROP. resultCode is checked only for the crop, so a cancelled pick still
     * reaches the helper, with data possibly null, while a failed crop leaves the avatar as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CameraPicUtils.REQUEST_SELECT_PICTURE) {
            CameraPicUtils.selectPicForResult(ModifyPersonDataActivity.this, data);
        } else if (requestCode == CameraPicUtils.REQUEST_TAKE_CAMERA) {
            CameraPicUtils.takeCameraForResult(ModifyPersonDataActivity.this, data);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            handleCropResult(data);
        }
    }

    /**
     * Replaces any earlier avatar choice, so only the newest crop is uploaded. A null result leaves
     * the previous choice in place.
     */
    private void handleCropResult(Intent result) {
        if (result != null) {
            Uri resultUri = UCrop.getOutput(result);
            pathList.clear();

            // A successful crop always carries its output Uri.
            assert resultUri != null;
            pathList.add(resultUri.getPath());
            // Previews the local file at once. The server keeps the old avatar until the user taps
            // save.
            PicassoUtil.loadLocalImage(mContext, pathList.get(0), profileImage);
        }
    }

    private void setSexImage() {
        // Exactly one of the two images is lit: with isBoy true the boy image is light and the
        // girl image is dark, and the reverse when it is false.
        boyImg.setImageResource(isBoy ? R.mipmap.boy_light : R.mipmap.boy_dark);
        girlImg.setImageResource(isBoy ? R.mipmap.girl_drak : R.mipmap.girl_light);
    }

    @OnClick({R.id.boy_img, R.id.girl_img, R.id.logout, R.id.right_title, R.id.imageLayout, R.id.voice_notification_iv, R.id.nameLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_notification_iv:
                // The icon and the stored text are both set to the opposite of the current state
                // before the flag flips. For example, is_open true shows close_voice, stores
                // "close" and leaves is_open false.
                if (is_open) {
                    voice_notification_iv.setBackgroundResource(R.mipmap.close_voice);
                } else {
                    voice_notification_iv.setBackgroundResource(R.mipmap.open_voice);
                }
                String is_open_txt = is_open ? "close" : "open";
                DonateUtils.set_voice_notification(mContext, is_open_txt);
                is_open = !is_open;

                break;
            case R.id.logout:
                Requester requester = new Requester();
                // Token, user id and push token are read before clearUserInfo runs two lines
                // later. Clearing first would send the cleared values.
                requester.requesterServer("User/logout", this, LOGOUT, requester.donateLogout(
                        DonateUtils.getToken(mContext),
                        DonateUtils.getUserId(mContext),
                        DonateUtils.getJPushToken(mContext)));
                DonateUtils.clearUserInfo(mContext);
                // Result code 101 tells the calling screen that the user logged out. The screen
                // closes right after sending, without waiting for the reply.
                setResult(101, null);
                finish();
                break;
            case R.id.right_title:
                // Shown before the request is sent and dismissed in onSucceed or onFailed for
                // UPDATE_USER.
                this.materialDialog.show();
                Requester saveRequest = new Requester();
                // The image part is built only when a crop has been chosen, so a save that only
                // changes the name or sex sends null.
                saveRequest.requesterServer("User/update_user", this, UPDATE_USER, saveRequest.modifyUser(mContext,
                        userName.getText().toString(),
                        isBoy ? 1 : 0),
                        pathList.size() != 0 ? saveRequest.uploadImage(pathList) : null);
                break;
            case R.id.girl_img:
                isBoy = false;
                setSexImage();
                break;
            case R.id.boy_img:
                isBoy = true;
                setSexImage();
                break;
            case R.id.imageLayout:
                showPhotoDialog();
                break;
            case R.id.nameLayout:
                new MaterialDialog.Builder(this)
                        .title("修改昵称")
                        .input("输入名字", "", false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                userName.setText(input.toString());
                            }
                        })
                        .negativeText("取消")
                        .positiveText("确定")
                        .show();

                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (what == LOGOUT) {
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            // Status 1 means the server accepted the logout. Any other status shows the server's
            // info text.
            if (baseEntity.getStatus() == 1) {
                DonateUtils.clearUserInfo(mContext);
                finish();
            } else {
                ToastUtils.show(mContext, baseEntity.getInfo());
            }
        } else if (what == UPDATE_USER) {
            // Dismissed before parsing, so the dialog goes away for any reply, including one with
            // a failed status.
            this.materialDialog.dismiss();
            UserBaseInfoEntity userBaseInfoEntity = JsonUtil.parseJson(response.get(), UserBaseInfoEntity.class);
            if (userBaseInfoEntity.getStatus() == 1) {
                ToastUtils.show(mContext, "修改成功");
                // Stores the returned user info so later reads through DonateUtils see the new
                // values. The screen closes only on success; otherwise it stays open with the
                // user's edits.
                DonateUtils.setUserInfo(mContext, userBaseInfoEntity.getUserInfoEntity());
                finish();
            } else {
                ToastUtils.show(mContext, userBaseInfoEntity.getInfo());
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Only the update request shows the dialog, so only it dismisses it. A failed logout is
        // just logged.
        if (what == UPDATE_USER) {
            this.materialDialog.dismiss();
        }
        LogUtils.d("FileResponse:" + response.get());
    }
}
