/*
 * Form for publishing either a donation (type 0) or a help request (type 1), chosen by the `TYPE`
 * intent extra. `onCreate` builds a four-column photo grid whose last cell opens the album,
 * prefills the name and phone, and requests the category list. A category comes from a bottom
 * dialog over the loaded list. An address comes from `LocationAddressActivity` once the location
 * and storage permissions are held. Submitting validates the fields in order and posts them with
 * the chosen photos. Both server replies arrive in `onSucceed`, routed by request id, and every
 * reply or failure dismisses the progress dialog.
 */
package com.example.jsudn.carebenefit.donate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.publish.AlbumAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.news.NewsCatBaseEntity;
import com.example.jsudn.carebenefit.bean.news.NewsCatEntity;
import com.example.jsudn.carebenefit.bean.publish.ImageItem;
import com.example.jsudn.carebenefit.mine.GoodsActivity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.CameraPicUtils;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.view.BottomView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import miuyongjun.utillibrary.ToastUtils;
import miuyongjun.utillibrary.VerificationUtils;

/**
 * 发布捐赠物品/需求
 */
public class PublishActivity extends ToolbarActivity implements HttpListener<String> {
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.getAddress)
    TextView getAddress;
    @BindView(R.id.selectAddressLayout)
    RelativeLayout selectAddressLayout;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtCategory)
    TextView txtCategory;
    @BindView(R.id.shouhuo)
    TextView shouhuo;
    List<ImageItem> imageItems;
    List<String> photoLists;
    PoiItem poiItem;
    AlbumAdapter albumAdapter;
    private final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;
    private final int PUBLISH_DONATION = 11;
    private String currentCategoryId;
    MaterialDialog materialDialog;
    private final int REQUEST_ADDRESS = 13;
    List<NewsCatEntity> newsCatEntities;
    private final int DONATE_CAT_LIST = 14;
    /**
     * Affects only two labels in `init_data` and the type value sent on publish.
     */
    private int type = 0;//0捐赠,1需求
    public static final String TYPE = "type";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Not cancelable, so the user cannot act while a publish is in flight; it is shown only in
        // `verifySubmitMessage`.
        materialDialog = new MaterialDialog.Builder(this).content(R.string.is_upLoad).progress(true, 0)
                .progressIndeterminateStyle(false).cancelable(false).build();
        toolbar_title.setText("发布信息");
        type = getIntent().getIntExtra(TYPE, 0);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        newsCatEntities = new ArrayList<>();
        imageItems = new ArrayList<>();
        photoLists = new ArrayList<>();
        // The grid starts with only the add cell, and the click handler treats the last index as
        // that cell.
        imageItems.add(getAddItem());

        albumAdapter = new AlbumAdapter(imageItems);
        recyclerView.setAdapter(albumAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The album limit is `10 - size`, with the add cell counted. With just the add
                // cell, size 1 allows 9 picks. With 3 photos plus the add cell, size 4 allows 6
                // more. This caps the total at nine photos while the add cell stays last.
                if (position == imageItems.size() - 1) {
                    Album.startAlbum(PublishActivity.this, ACTIVITY_REQUEST_SELECT_PHOTO,
                            10 - imageItems.size(),
                            ContextCompat.getColor(PublishActivity.this, R.color.colorAccent),
                            ContextCompat.getColor(PublishActivity.this, R.color.colorAccent));
                }
            }
        });
        init_data();
        Requester requester = new Requester();
        // No parameters are sent. Until the reply lands, `newsCatEntities` is empty and the
        // category dialog only shows a retry toast.
        requester.requesterServer("Donation/get_cat_list", this, DONATE_CAT_LIST, null);
    }

    private void init_data() {
        edName.setText(DonateUtils.getUserName(this));
        edPhone.setText(DonateUtils.getPhone(this));
        // Type 1 relabels the category and address headings; type 0 keeps the layout's text.
        if (type == 1) {
            txtCategory.setText("类别");
            shouhuo.setText("求助地址");
        }
    }
//返回空的item

    private ImageItem getAddItem() {
        // Builds the add cell placed at the end of the photo grid.
        return new ImageItem(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The picked images go into `photoLists` and `imageItems` through
                // `CameraPicUtils`. `photoLists` is what `uploadImage` sends on submit.
                CameraPicUtils.multiPic(photoLists, imageItems, data, albumAdapter, mContext);
            }
        } else if (requestCode == 10 && resultCode == LocationAddressActivity.RESULT_CODE) {
            poiItem = data.getParcelableExtra("entity");
            getAddress.setText(poiItem.getTitle());
            // Black bold text marks that a real address replaced the placeholder.
            getAddress.setTextColor(Color.BLACK);
            getAddress.getPaint().setFakeBoldText(true);
        }
    }

    private void showCatListDialog() {
        // Covers both a failed and a not-yet-returned category request; no new request is made
        // here.
        if (newsCatEntities == null || newsCatEntities.size() == 0) {
            ToastUtils.show(mContext, "请重新尝试");
            return;
        }
        // `title` is index-aligned with `newsCatEntities`, so the clicked position maps straight
        // back to a category id.
        final String[] title = new String[newsCatEntities.size()];
        for (int i = 0; i < newsCatEntities.size(); i++) {
            title[i] = newsCatEntities.get(i).getTitle();
        }
        BottomView.showDialog(mContext, title, new BottomView.setOnItemClick() {
            @Override
            public void click(View view, int position) {
                // The id is what gets submitted; `verifySubmitMessage` rejects an empty one.
                currentCategoryId = newsCatEntities.get(position).getId();
                category.setText(title[position]);
            }
        });
    }

    @OnClick({R.id.category, R.id.selectAddressLayout, R.id.btn_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category:
                showCatListDialog();
                break;
            case R.id.selectAddressLayout:
                // All five permissions must be held to open the picker directly. Otherwise they
                // are requested under `REQUEST_ADDRESS`, and the outcome reaches `getAddressYes`
                // or `getAddressNo` through `onRequestPermissionsResult`.
                if (!AndPermission.hasPermission(this, "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    AndPermission.with(this)
                            .requestCode(REQUEST_ADDRESS)
                            .permission("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    AndPermission.rationaleDialog(PublishActivity.this, rationale).show();
                                }
                            })
                            .send();
                } else {
                    startActivityForResult(new Intent(mContext, LocationAddressActivity.class), 10);
                }
                break;
            case R.id.btn_login_out:
                verifySubmitMessage();
                break;
        }
    }

    @PermissionYes(REQUEST_ADDRESS)
    private void getAddressYes(@NonNull List<String> permissions) {
        // Once the permissions are granted, opens the same picker with code 10 as the direct path.
        startActivityForResult(new Intent(mContext, LocationAddressActivity.class), 10);
    }

    @PermissionNo(REQUEST_ADDRESS)
    private void getAddressNo(@NonNull List<String> permissions) {
        // Only a permanent denial leads to the settings dialog. A plain denial does nothing, and
        // the user can tap again.
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding here is what lets `AndPermission` call the `@PermissionYes` and
        // `@PermissionNo` methods.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 验证表单信息
     */
    private void verifySubmitMessage() {
        // Checks run in order, and the first failure shows a toast and stops. Content, the
        // detailed address and photos are not required.
        if (edTitle.getText().toString().equals("")) {
            com.example.jsudn.carebenefit.tools.ToastUtils.show(mContext, "请输入标题");
            return;
        }
        if (edName.getText().toString().equals("")) {
            com.example.jsudn.carebenefit.tools.ToastUtils.show(mContext, "请输入名字");
            return;
        }
        if (edPhone.getText().toString().equals("")) {
            com.example.jsudn.carebenefit.tools.ToastUtils.show(mContext, "手机号不能为空");
            return;
        }
        // Runs only after the empty check, so an empty phone gets the "cannot be empty" message
        // rather than the format one.
        if (!VerificationUtils.matcherPhoneNum(edPhone.getText().toString())) {
            com.example.jsudn.carebenefit.tools.ToastUtils.show(mContext, "手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(currentCategoryId)) {
            com.example.jsudn.carebenefit.tools.ToastUtils.show(mContext, "请选择分类");
            return;
        }
        if (poiItem == null) {
            com.example.jsudn.carebenefit.tools.ToastUtils.show(mContext, "请选择收货地址");
            return;
        }
        // Dismissed in `onSucceed` or `onFailed` once the request finishes.
        materialDialog.show();
        Requester requester = new Requester();
        // Latitude, longitude and place name come from the picked POI. The typed detailed address
        // and `type` are sent alongside, and the chosen photos are uploaded as files.
        requester.requesterServer("Donation/publish_donation", this, PUBLISH_DONATION, requester.publishDonate(DonateUtils.getUserId(mContext), edTitle.getText().toString(),
                currentCategoryId, poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(), contentEdit.getText().toString(),
                edAddress.getText().toString(), poiItem.getTitle(), edName.getText().toString(), edPhone.getText().toString(), type), requester.uploadImage(photoLists));
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Runs for every request id, including the category list, when the dialog was never shown.
        materialDialog.dismiss();
        if (what == PUBLISH_DONATION) {
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            com.example.jsudn.carebenefit.tools.ToastUtils.show(mContext, baseEntity.getInfo());
            // The server's message is shown either way. Only status 1 opens the user's own goods
            // list (`isMy` true) and closes this form.
            if (baseEntity.getStatus() == 1) {
                Intent intent = new Intent(mContext, GoodsActivity.class);
                intent.putExtra("isMy", true);
                startActivity(intent);
                finish();
            }
        } else if (what == DONATE_CAT_LIST) {
            NewsCatBaseEntity baseEntity = JsonUtil.parseJson(response.get(), NewsCatBaseEntity.class);
            if (baseEntity.getStatus() == 1) {
                // Replaces the list read by `showCatListDialog`, which also handles a null result.
                newsCatEntities = baseEntity.getNewsCatEntities();
            } else {
                ToastUtils.show(this, baseEntity.getInfo());
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Failures only close the dialog. A failed category request leaves the list empty, so the
        // category picker keeps asking to retry.
        materialDialog.dismiss();
    }
}
