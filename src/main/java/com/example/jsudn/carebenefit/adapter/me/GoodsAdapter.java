/*
 * Renders GoodsEntity rows in good_item with the title, the creation time and the first image in
 * profileImage. Unlike HomeAdapter, it binds no content, status or distance.
 */
package com.example.jsudn.carebenefit.adapter.me;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    public GoodsAdapter(List<GoodsEntity> data) {
        super(R.layout.good_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsEntity goodsEntity) {
        baseViewHolder.setText(R.id.title, goodsEntity.getTitle())
                .setText(R.id.dateTime, goodsEntity.getCreate_time());
        // Null and empty image lists load no picture, which clears a recycled view's old one.
        String image = null;
        if (goodsEntity.getImageList() != null) {
            if (goodsEntity.getImageList().size() != 0) {
                // Only the first image in the list is used as the row picture.
                image = goodsEntity.getImageList().get(0);
            }
        }
        PicassoUtil.loadImage(mContext, image, (ImageView) baseViewHolder.getView(R.id.profileImage));

    }
}
