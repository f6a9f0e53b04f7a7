/*
 * Displays news entries in a list with three layouts, chosen by each entry's item type: text only,
 * one side picture, or a strip of pictures. Every type shows the title and publish time. The
 * single-picture layout sizes its image to a third of the screen width. The multi-picture layout
 * nests a three-column RecyclerView backed by NewsItemAdapter.
 */
package com.example.jsudn.carebenefit.adapter.news;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.news.NewsEntity;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import java.util.List;

import miuyongjun.utillibrary.DensityUtil;

public class NewsAdapter extends BaseMultiItemQuickAdapter<NewsEntity, BaseViewHolder> {

    public NewsAdapter(List<NewsEntity> data) {
        super(data);
        // item types: 0 = text only, 1 = one picture, 2 = several pictures
        addItemType(0, R.layout.news_no_item);
        addItemType(1, R.layout.news_one_item);
        addItemType(2, R.layout.news_more_item);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsEntity newsEntity) {
        // The view type is the item type that BaseMultiItemQuickAdapter reads from each
        // NewsEntity, which maps to one of the three layouts registered in the constructor.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                baseViewHolder.setText(R.id.newsTitle, newsEntity.getTitle())
                        .setText(R.id.dateTime_tv, newsEntity.getPublish_time());
                break;
            case 1:
                baseViewHolder.setText(R.id.newsTitle, newsEntity.getTitle())
                        .setText(R.id.dateTime_tv, newsEntity.getPublish_time());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) baseViewHolder.getView(R.id.profile_image).getLayoutParams();
                // The width is reset on every bind. On a 1080-pixel-wide screen the picture gets
                // 360 pixels. getImageList() must hold at least one URL, because get(0) is read
                // unconditionally.
                params.width = DensityUtil.getScreenW(mContext) / 3;
                baseViewHolder.getView(R.id.profile_image).setLayoutParams(params);
                PicassoUtil.loadImage(mContext, newsEntity.getImageList().get(0), (ImageView) baseViewHolder.getView(R.id.profile_image));
                break;
            case 2:
                baseViewHolder.setText(R.id.newsTitle, newsEntity.getTitle())
                        .setText(R.id.dateTime_tv, newsEntity.getPublish_time());
                RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
                // Three columns, one row: up to the first three images.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                // subList caps the strip at three pictures: five URLs show indices 0–2, and two
                // URLs fill two cells. subList is a view onto the entity's list, not a copy. A new
                // layout manager and adapter are attached on each bind, replacing whatever a
                // recycled row held.
                NewsItemAdapter newsItemAdapter = new NewsItemAdapter(newsEntity.getImageList().subList(0, Math.min(3, newsEntity.getImageList().size())));
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(newsItemAdapter);
                break;
        }
    }
}
