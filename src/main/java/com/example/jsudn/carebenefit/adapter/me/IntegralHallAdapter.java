/*
 * Renders redeemable items with their title, their score followed by the redeem label, and the
 * image loaded from img_url.
 */
package com.example.jsudn.carebenefit.adapter.me;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.me.IntegralHallEntity;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import java.util.List;

public class IntegralHallAdapter extends BaseQuickAdapter<IntegralHallEntity, BaseViewHolder> {
    public IntegralHallAdapter(List<IntegralHallEntity> data) {
        super(R.layout.fragment_integral_hall_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralHallEntity integralHallEntity) {
        baseViewHolder.setText(R.id.title, integralHallEntity.getTitle())
                .setText(R.id.integralNum, integralHallEntity.getScore() + "积分兑换");
        PicassoUtil.loadImage(mContext, integralHallEntity.getImg_url(), (ImageView) baseViewHolder.getView(R.id.profileImage));
    }
}
