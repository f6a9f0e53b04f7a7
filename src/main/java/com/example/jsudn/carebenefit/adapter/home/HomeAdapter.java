/*
 * Renders GoodsEntity rows for the home list: title, creation time, content, status, a distance
 * string and the first image of the item.
 */
package com.example.jsudn.carebenefit.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    public HomeAdapter(List<GoodsEntity> data) {
        super(R.layout.home_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsEntity goodsEntity) {
        // The distance text comes from DonateUtils.getMile using the item's lat and lng. It is
        // computed again on every bind, including when a row scrolls back into view.
        String mile = DonateUtils.getMile(mContext, goodsEntity.getLat(), goodsEntity.getLng());
        baseViewHolder.setText(R.id.title, goodsEntity.getTitle())
                .setText(R.id.dateTime, goodsEntity.getCreate_time())
                .setText(R.id.content,goodsEntity.getContent())
                .setText(R.id.status,goodsEntity.getStatus())
                .setText(R.id.mile,mile);
        // Null and empty image lists load no picture, which clears a recycled view's old one.
        String image = null;
        if (goodsEntity.getImageList() != null) {
            if (goodsEntity.getImageList().size() != 0) {
                // Only the first URL is shown; any other images in the list are ignored here.
                image = goodsEntity.getImageList().get(0);
            }
        }
        PicassoUtil.loadImage(mContext, image, (ImageView) baseViewHolder.getView(R.id.imageView));

    }
}
