/*
 * Lets the user publish an activity with a title, a volunteer count, an optional message and
 * photos picked from an album. onCreate binds the views, builds a progress dialog the user cannot
 * cancel, and fills a four-column grid with a single add tile. Tapping the last tile opens the
 * album picker. Its result returns through onActivityResult, which passes photoLists, imageItems,
 * the returned data and the adapter to CameraPicUtils.multiPic. onClick checks the form and sends
 * one request that carries the text fields and photoLists. Both callbacks dismiss the dialog, and
 * a reply status of 1 closes the screen.
 */
package com.example.jsudn.carebenefit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.publish.AlbumAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.publish.ImageItem;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.CameraPicUtils;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yanzhenjie.album.Album;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class PublishActivitiesActivity extends ToolbarActivity implements HttpListener<String> {
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.volunteerNum)
    EditText volunteerNum;
    @BindView(R.id.plus_message)
    EditText plusMessage;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Request code passed to the album picker and matched again in onActivityResult.
     */
    private final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;
    /**
     * Passed as the request's what value; onSucceed parses the reply only when what equals this.
     */
    private final int PUBLISH_ACTIVITY = 12;
    /**
     * Filled through CameraPicUtils.multiPic on each album result, and sent through
     * requester.uploadImage on submit.
     */
    List<String> photoLists;
    /**
     * The same list instance backs albumAdapter, so any change to it shows in the grid once the
     * adapter is notified.
     */
    List<ImageItem> imageItems;
    MaterialDialog materialDialog;
    AlbumAdapter albumAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish_activities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before recyclerView and the EditTexts are used, because ButterKnife assigns
        // those fields here.
        ButterKnife.bind(this);
        toolbar_title.setText("发布活动");
        // The dialog cannot be cancelled, so it stays up until onSucceed or onFailed dismisses it.
        materialDialog = new MaterialDialog.Builder(this)
                .content(R.string.is_upLoad)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(false)
                .build();
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        photoLists = new ArrayList<>();
        imageItems = new ArrayList<>();
        // At start the add tile is the only item, so position 0 equals size minus 1 and tapping it
        // opens the picker.
        imageItems.add(getAddItem());
        albumAdapter = new AlbumAdapter(imageItems);
        recyclerView.setAdapter(albumAdapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The last position is treated as the add tile; taps on earlier tiles do nothing
                // here.
                if (position == imageItems.size() - 1) {
                    Album.startAlbum(PublishActivitiesActivity.this,
                            ACTIVITY_REQUEST_SELECT_PHOTO, 9,
                            ContextCompat.getColor(PublishActivitiesActivity.this, R.color.colorAccent),
                            ContextCompat.getColor(PublishActivitiesActivity.this, R.color.colorAccent));
                }
            }
        });
    }

    /**
     * 获得一个增加的item
     */
    private ImageItem getAddItem() {
        return new ImageItem(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, and picks the user cancelled, leave the photo lists
        // unchanged.
        if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                CameraPicUtils.multiPic(photoLists, imageItems, data, albumAdapter, mContext);
            }
        }
    }

    @OnClick(R.id.commit)
    public void onClick() {
        // Only the first empty field is reported, title before volunteer count. The test is an
        // exact empty-string match, so text made only of spaces passes. plusMessage is not checked
        // at all.
        if (edTitle.getText().toString().equals("")) {
            ToastUtils.show(mContext, "请填写标题");
        } else if (volunteerNum.getText().toString().equals("")) {
            ToastUtils.show(mContext, "请填写志愿者人数");
        } else {
            // Shown before the request is sent, so it covers the whole round trip.
            materialDialog.show();
            Requester requester = new Requester();
            // Along with the form text, the request carries the user id, name, phone and location
            // read through DonateUtils, and the photos collected in photoLists.
            requester.requesterServer("Activity/publish", this, PUBLISH_ACTIVITY, requester.publishActivity(DonateUtils.getUserId(mContext), edTitle.getText().toString(), volunteerNum.getText().toString(),
                    plusMessage.getText().toString(), DonateUtils.getUserName(mContext),
                    DonateUtils.getPhone(mContext), DonateUtils.getLatLng(mContext)),requester.uploadImage(photoLists));
        }
    }


    @Override
    public void onSucceed(int what, Response<String> response) {
        // Dismissed for every what value, before the reply is parsed.
        materialDialog.dismiss();
        if (what == PUBLISH_ACTIVITY){
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            ToastUtils.show(mContext,baseEntity.getInfo());
            // Any status other than 1 keeps the form open after the server's info text is shown,
            // so the user can submit again.
            if (baseEntity.getStatus() == 1){
                finish();
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // On failure the dialog closes and nothing else happens; the form keeps its input.
        materialDialog.dismiss();

    }
}
