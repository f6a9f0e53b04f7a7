/*
 * Binds each image URL string to a news_item cell and loads it into its image view through
 * PicassoUtil. NewsAdapter uses it for the picture strip in multi-image news rows.
 */
package com.example.jsudn.carebenefit.adapter.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import java.util.List;

public class NewsItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewsItemAdapter(List<String> data) {
        super(R.layout.news_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String imageUrl) {
        PicassoUtil.loadImage(mContext, imageUrl, (ImageView) baseViewHolder.getView(R.id.profile_image));
    }
}
