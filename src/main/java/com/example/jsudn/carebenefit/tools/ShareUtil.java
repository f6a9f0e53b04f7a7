/*
 * Shows a bottom-sheet picker for five share targets and sends a ShareEntity to the chosen one
 * through the Umeng ShareAction builder. execute inflates share_dialog, wires each layout's click
 * to share with that layout's SHARE_MEDIA constant, and stores the dialog in mDialog. share
 * replaces null text, URL and title with empty strings and a null image URL with the launcher
 * icon. It then reports the outcome through a toast from its callback.
 */
package com.example.jsudn.carebenefit.tools;

import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.share.ShareEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {
    /**
     * Backs getInstance, so mDialog on this object is shared by every caller.
     */
    public static ShareUtil instance;

    /**
     * The one shared ShareUtil, made on the first call.
     */
    public static ShareUtil getInstance() {
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the dialog from the latest execute call; each call overwrites it.
     */
    BottomSheetDialog mDialog;

    public void execute(final AppCompatActivity activity, final ShareEntity shareEntity) {
        // The activity passed in parents the dialog and is captured by the click listeners for
        // share.
        mDialog = new BottomSheetDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.share_dialog,null);
        LinearLayout wxFriendLayout = (LinearLayout) contentView.findViewById(R.id.wxFriendLayout);
        LinearLayout wxCircleLayout = (LinearLayout) contentView.findViewById(R.id.wxCircleLayout);
        LinearLayout qqLayout = (LinearLayout) contentView.findViewById(R.id.qqLayout);
        LinearLayout qqCircleLayout = (LinearLayout) contentView.findViewById(R.id.qqCircleLayout);
        LinearLayout weiboLayout = (LinearLayout) contentView.findViewById(R.id.weiboLayout);
        wxFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(activity,shareEntity, SHARE_MEDIA.WEIXIN);
            }
        });
        wxCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(activity,shareEntity,SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(activity,shareEntity,SHARE_MEDIA.QQ);
            }
        });
        qqCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(activity,shareEntity,SHARE_MEDIA.QZONE);
            }
        });
        weiboLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(activity,shareEntity,SHARE_MEDIA.SINA);
            }
        });

        mDialog.setContentView(contentView);
        mDialog.show();
    }

    private void share(final AppCompatActivity activity , ShareEntity shareEntity, SHARE_MEDIA media_type) {
        new ShareAction(activity).withText(shareEntity.getText() ==null ? "" : shareEntity.getText())
                .withMedia(shareEntity.getImageUrl() == null ? new UMImage(activity,R.mipmap.ic_launcher) : new UMImage(activity,shareEntity.getImageUrl()))
                .withTargetUrl(shareEntity.getUrl() == null ? "" : shareEntity.getUrl())
                .withTitle(shareEntity.getTitle() == null ? "" : shareEntity.getTitle())
                .setPlatform(media_type)
                .setCallback(new UMShareListener() {
            // Each callback shows a long toast on the same activity; onError appends the
            // throwable's message.
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(activity,"成功了",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(activity,"失败" + throwable.getMessage(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(activity,"取消了",Toast.LENGTH_LONG).show();
            }
        }).share();
    }
}
