package com.example.jsudn.carebenefit.adapter.me;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import java.util.List;

/**
 * Goods rows showing the title, creation time and first image as the profile picture.
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    public GoodsAdapter(List<GoodsEntity> data) {
        super(R.layout.good_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsEntity goodsEntity) {
        baseViewHolder.setText(R.id.title, goodsEntity.getTitle())
                .setText(R.id.dateTime, goodsEntity.getCreate_time());
        // The image is skipped when the list is null or empty, so a recycled row may keep an old
        // image.
        if (goodsEntity.getImageList() != null) {
            if (goodsEntity.getImageList().size() != 0) {
                PicassoUtil.loadImage(mContext, goodsEntity.getImageList().get(0), (ImageView) baseViewHolder.getView(R.id.profileImage));

            }
        }

    }
}
