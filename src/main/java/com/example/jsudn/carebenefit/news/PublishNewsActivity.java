/*
 * Form for publishing a news item with either one video or a set of images. setData reads the
 * video path, image paths and category list passed by NewsActivity. It fills photoLists with the
 * file paths to upload and imageItems with grid tiles, and onCreate then adds a trailing add tile.
 * Tapping that tile picks more images, which are merged back through CameraPicUtils.multiPic.
 * Commit sends the title, text, media type, chosen category and files to News/publish_news, and a
 * status 1 reply closes the screen.
 */
package com.example.jsudn.carebenefit.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.publish.AlbumAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.news.NewsCatEntity;
import com.example.jsudn.carebenefit.bean.publish.ImageItem;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.CameraPicUtils;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.view.BottomView;
import com.yanzhenjie.album.Album;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import miuyongjun.utillibrary.ToastUtils;

public class PublishNewsActivity extends ToolbarActivity implements HttpListener<String> {

    private final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.plus_message)
    EditText plusMessage;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.newsTitle)
    EditText newsTitle;
    @BindView(R.id.uploadTxt)
    TextView uploadTxt;
    @BindView(R.id.videoImage)
    ImageView videoImage;
    @BindView(R.id.videoLayout)
    FrameLayout videoLayout;
    @BindView(R.id.category)
    TextView category;


    AlbumAdapter albumAdapter;
    List<ImageItem> imageItems;
    String videoPath;
    List<String> imagePaths;
    /**
     * Intent extra keys shared with NewsActivity. A non-empty VIDEO_CODE value switches the form
     * into video mode.
     */
    public static String VIDEO_CODE = "video";
    public static String IMAGE_CODE = "image";
    public static String CATEGORY = "category";

    /**
     * Paths handed to uploadImage on commit: the video path in video mode, otherwise each image
     * path.
     */
    List<String> photoLists;

    List<NewsCatEntity> newsCatEntities;

    /**
     * Stays null until a category is picked in showCatListDialog.
     */
    private String currentCategoryId;

    private final int PUBLISH_NEWS = 12;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run before the add tile is appended, because setData creates imageItems. Appending
        // the tile last keeps it at index size-1.
        setData();
        toolbar_title.setText("发布新闻");
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        imageItems.add(getAddItem());
        albumAdapter = new AlbumAdapter(imageItems);
        recyclerView.setAdapter(albumAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the last tile reacts. For example, with 3 images plus the add tile, size is
                // 4 and only index 3 opens the album, which allows up to 9 picks.
                if (i == imageItems.size() - 1) {
                    Album.startAlbum(PublishNewsActivity.this, ACTIVITY_REQUEST_SELECT_PHOTO, 9,
                            ContextCompat.getColor(PublishNewsActivity.this, R.color.colorAccent),
                            ContextCompat.getColor(PublishNewsActivity.this, R.color.colorAccent));
                }
            }
        });
    }


    private void setData() {
        photoLists = new ArrayList<>();
        imageItems = new ArrayList<>();
        newsCatEntities = getIntent().getParcelableArrayListExtra(CATEGORY);
        videoPath = getIntent().getStringExtra(VIDEO_CODE);
        imagePaths = getIntent().getStringArrayListExtra(IMAGE_CODE);
        // Video mode shows the thumbnail frame and hides the image grid; image mode does the
        // reverse.
        uploadTxt.setText(TextUtils.isEmpty(videoPath) ? "上传图片" : "上传视频");
        videoLayout.setVisibility(TextUtils.isEmpty(videoPath) ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(!TextUtils.isEmpty(videoPath) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(videoPath)) {
            videoImage.setImageBitmap(CameraPicUtils.getVideoThumbnail(videoPath));
            photoLists.add(videoPath);
        }
        if (imagePaths != null) {
            for (int i = 0; i < imagePaths.size(); i++) {
                // Picked images use item type 1, unlike the type 2 used for the add tile.
                ImageItem imageItem = new ImageItem(1);
                imageItem.setUrl(imagePaths.get(i));
                imageItems.add(imageItem);
                photoLists.add(imagePaths.get(i));
            }
        }
    }


    private void showCatListDialog() {
        // A null or empty list only shows a retry toast. An empty list can arrive when
        // NewsActivity had not yet loaded its categories.
        if (newsCatEntities == null || newsCatEntities.size() == 0) {
            ToastUtils.show(mContext, "请重新尝试");
        } else {
            final String title[] = new String[newsCatEntities.size()];
            for (int i = 0; i < newsCatEntities.size(); i++) {
                title[i] = newsCatEntities.get(i).getTitle();
            }
            BottomView.showDialog(mContext, title, new BottomView.setOnItemClick() {
                @Override
                public void click(View view, int position) {
                    // position indexes both newsCatEntities and title, which were filled in the
                    // same order.
                    currentCategoryId = newsCatEntities.get(position).getId();
                    category.setText(title[position]);
                }
            });
        }

    }

    private ImageItem getAddItem() {
        return new ImageItem(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO && resultCode == RESULT_OK) {
            // Only a successful album result is merged. photoLists, imageItems and the adapter are
            // passed so the helper can update them.
            CameraPicUtils.multiPic(photoLists, imageItems, data, albumAdapter, mContext);
        }
    }

    @OnClick({R.id.commit, R.id.videoImage, R.id.category})
    public void onClick(View view) {
        if (view.getId() == R.id.commit) {
            // Only an empty title blocks the request, and the text may be empty. The media flag is
            // 1 when a video path is present, otherwise 0.
            if (newsTitle.getText().toString().equals("")) {
                com.example.jsudn.carebenefit.tools.ToastUtils.show(mContext, "请输入标题");
            } else {
                Requester requester = new Requester();
                requester.requesterServer("News/publish_news", this, PUBLISH_NEWS,
                        requester.publishNews(DonateUtils.getUserId(mContext), newsTitle.getText().toString(), plusMessage.getText().toString(),
                                TextUtils.isEmpty(videoPath) ? 0 : 1, currentCategoryId), requester.uploadImage(photoLists));
            }
        } else if (view.getId() == R.id.videoImage) {
            // Opens videoPath in an external viewer as video/mp4.
            Uri uri = Uri.parse(videoPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            startActivity(intent);
        } else if (view.getId() == R.id.category) {
            showCatListDialog();

        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // The server's info text is shown whatever the status; only status 1 closes the form.
        if (what == PUBLISH_NEWS) {
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            com.example.jsudn.carebenefit.tools.ToastUtils.show(mContext, baseEntity.getInfo());
            if (baseEntity.getStatus() == 1) {
                finish();
            }
        }

    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
