/*
 * Shows news categories as swipeable tabs and starts the publishing flow. onCreate asks the server
 * for the category list, onSucceed stores it in newsCatEntities, and setCatList builds one
 * NewsFragment page per category. The publish button opens a chooser whose camera, album and video
 * routes all come back through onActivityResult. Each route that reaches PublishNewsActivity
 * forwards the chosen files together with newsCatEntities. Camera access goes through
 * AndPermission, so permission results are forwarded to it and arrive in the annotated yes and no
 * methods.
 */
package com.example.jsudn.carebenefit.news;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.me.IntegralPagerAdapter;
import com.example.jsudn.carebenefit.base.BaseActivity;
import com.example.jsudn.carebenefit.bean.news.NewsCatBaseEntity;
import com.example.jsudn.carebenefit.bean.news.NewsCatEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.CameraPicUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.example.jsudn.carebenefit.view.BottomView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements HttpListener<String> {

    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.publish)
    ImageView publish_iv;
    @BindView(R.id.right_title)
    TextView right_title;
    /**
     * Category list shared by the tabs and every publish intent. It is the empty list from
     * onCreate until the category request succeeds, so publishing before then passes an empty
     * category list.
     */
    List<NewsCatEntity> newsCatEntities;

    /**
     * Request codes compared in onActivityResult and the permission callbacks. NEWS_CAT_LIST is
     * instead the what tag matched in onSucceed.
     */
    private final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;
    private final int REQUEST_TAKE_CAMERA = 12;
    private final int REQUEST_CODE_CAMERA = 13;
    private final int NEWS_CAT_LIST = 14;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        newsCatEntities = new ArrayList<>();
        // Passes this activity as the listener and NEWS_CAT_LIST as the tag, with no request
        // parameters. The tabs stay empty until the reply arrives in onSucceed.
        new Requester().requesterServer("News/get_cat_list", this, NEWS_CAT_LIST, null);
        // Hides the right-hand title text and shows the publish icon in its place.
        right_title.setVisibility(View.INVISIBLE);
        publish_iv.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the pager from newsCatEntities. Index i gets the category title as its tab label and
     * a NewsFragment for that category's id, so labels and pages stay in the same order.
     */
    private void setCatList() {
        viewPager.setOffscreenPageLimit(newsCatEntities.size());
        List<Fragment> mFragmentList = new ArrayList<>();
        String[] sortNames = new String[newsCatEntities.size()];
        for (int i = 0; i < newsCatEntities.size(); i++) {
            sortNames[i] = newsCatEntities.get(i).getTitle();
            mFragmentList.add(NewsFragment.newInstance(newsCatEntities.get(i).getId()));
        }
        // The offscreen limit equals the page count, so every category fragment stays alive once
        // created. For example, 5 categories keep all 5 pages in memory.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        IntegralPagerAdapter integralPagerAdapter = new IntegralPagerAdapter(getSupportFragmentManager(),
                sortNames, mFragmentList);
        viewPager.setAdapter(integralPagerAdapter);
        // Called after setAdapter so the tab strip is built from the adapter's titles.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.back, R.id.publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.publish:
                // The first option (position 0) goes through the camera permission check. Any
                // other position opens a second dialog for picking from the device.
                BottomView.showDialog(this, new String[]{"拍摄", "从手机相册选择"}, new String[]{
                        "照片或视频", ""}, new BottomView.setOnItemClick() {
                    @Override
                    public void click(View view, int position) {
                        if (position == 0) {
                            CameraPicUtils.requestCameraPermission(NewsActivity.this, new CameraPicUtils.callBack() {
                                @Override
                                public void call() {
                                    showChooseDialog();
                                }
                            });
                        } else {
                            new MaterialDialog.Builder(NewsActivity.this)
                                    .title("做个选择")
                                    .items(R.array.picFromLocal)
                                    .itemsCallback(new MaterialDialog.ListCallback() {
                                        @Override
                                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                            // Item 0 opens the album picker, allowing up to 9
                                            // images, and returns under
                                            // ACTIVITY_REQUEST_SELECT_PHOTO. Any other item picks
                                            // a video through CameraPicUtils.
                                            if (which == 0) {
                                                Album.startAlbum(NewsActivity.this, ACTIVITY_REQUEST_SELECT_PHOTO, 9,
                                                        ContextCompat.getColor(NewsActivity.this, R.color.colorAccent),
                                                        ContextCompat.getColor(NewsActivity.this, R.color.colorAccent));
                                            } else {
                                                CameraPicUtils.chooseVideo(NewsActivity.this);
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                break;
        }
    }

    //显示选择
    private void showChooseDialog() {
        // Shown once camera permission is granted. Item 0 launches the system camera for a photo,
        // answered under REQUEST_TAKE_CAMERA; other items record a video.
        new MaterialDialog.Builder(NewsActivity.this)
                .title("做个选择")
                .items(R.array.picOrVideo)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(openCameraIntent, REQUEST_TAKE_CAMERA);
                        } else {
                            CameraPicUtils.recordVideo(NewsActivity.this);
                        }
                    }
                }).show();

    }

    /**
     * Called by AndPermission when the REQUEST_CODE_CAMERA request is granted. It opens the same
     * chooser as the callback route.
     */
    @PermissionYes(REQUEST_CODE_CAMERA)
    private void getCameraYes(List<String> grantedPermissions) {
        showChooseDialog();
    }

    @PermissionNo(REQUEST_CODE_CAMERA)
    private void getCameraNo(List<String> deniedPermissions) {
        // The settings dialog is offered only when a denied permission is marked as never ask
        // again. An ordinary denial does nothing.
        if (AndPermission.hasAlwaysDeniedPermission(NewsActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(NewsActivity.this, 300)
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, AndPermission would never call getCameraYes or getCameraNo.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Dispatches on requestCode. Each intent built here carries the category list under CATEGORY,
     * plus either an image list under IMAGE_CODE or one video path under VIDEO_CODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //获取相册图片选择结果的回调
        if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                List<String> mPhotoLists = Album.parseResult(data);
                Intent intent = new Intent(this, PublishNewsActivity.class);
                // The casts need both the album result list and the parsed category list to be
                // ArrayList instances, since they are passed as they are.
                intent.putStringArrayListExtra(PublishNewsActivity.IMAGE_CODE, (ArrayList<String>) mPhotoLists);
                intent.putParcelableArrayListExtra(PublishNewsActivity.CATEGORY, (ArrayList<? extends Parcelable>) newsCatEntities);
                startActivity(intent);
            }
        //拍照
        } else if (requestCode == REQUEST_TAKE_CAMERA) {
            // The camera result is handed to CameraPicUtils with its data, whatever the
            // resultCode.
            CameraPicUtils.takeCameraForResult(this, data);
        //剪切
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // For a crop result, the output Uri's path becomes a one-element list. When uCrop
            // returns no Uri the list stays empty, and PublishNewsActivity opens either way.
            if (resultCode == RESULT_OK && data != null) {
                final Uri resultUri = UCrop.getOutput(data);
                List<String> mPhotoLists = new ArrayList<>();
                if (resultUri != null) {
                    mPhotoLists.add(resultUri.getPath());
                }
                Intent intent = new Intent(this, PublishNewsActivity.class);
                intent.putStringArrayListExtra(PublishNewsActivity.IMAGE_CODE, (ArrayList<String>) mPhotoLists);
                intent.putParcelableArrayListExtra(PublishNewsActivity.CATEGORY, (ArrayList<? extends Parcelable>) newsCatEntities);
                startActivity(intent);
            }
         //拍摄视频
        } else if (requestCode == CameraPicUtils.REQUEST_CODE_VIDEO) {
            if (resultCode == RESULT_OK && data != null) {
                // The recorded video's Uri string, minus its first seven characters, is used as a
                // file path and then checked by goToPublish.
                String path = data.getData().toString();
                path = path.substring(7, path.length());
                goToPublish(path);
            }
        //选择视频
        } else if (requestCode == CameraPicUtils.REQUEST_CODE_CHOOSE_VIDEO) {
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                // Resolves the picked video's content Uri to a file path by reading the DATA
                // column of the first row the query returns.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                cursor.close();
                goToPublish(path);
            }
        }
    }

    private void goToPublish(String path) {
        // When CameraPicUtils.isThanMinutes reports true, only a duration toast is shown and
        // nothing is published.
        if (CameraPicUtils.isThanMinutes(this, path)) {
            ToastUtils.show(this, "时长不能超过60秒");
        } else {
            Intent intent = new Intent(this, PublishNewsActivity.class);
            intent.putExtra(PublishNewsActivity.VIDEO_CODE, path);
            intent.putParcelableArrayListExtra(PublishNewsActivity.CATEGORY, (ArrayList<? extends Parcelable>) newsCatEntities);
            startActivity(intent);
        }
    }


    @Override
    public void onSucceed(int what, Response<String> response) {
        // Only responses tagged NEWS_CAT_LIST are handled. Status 1 replaces the category list and
        // builds the tabs; any other status shows the server's info message.
        if (what == NEWS_CAT_LIST) {
            NewsCatBaseEntity baseEntity = JsonUtil.parseJson(response.get(), NewsCatBaseEntity.class);
            if (baseEntity.getStatus() == 1) {
                newsCatEntities = baseEntity.getNewsCatEntities();
                setCatList();
            } else {
                miuyongjun.utillibrary.ToastUtils.show(this, baseEntity.getInfo());
            }
        }

    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
