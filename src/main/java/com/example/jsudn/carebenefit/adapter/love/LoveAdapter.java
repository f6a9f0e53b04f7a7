/*
 * Renders LoveEntity rows in activity_list_item: title, creation time, status, a labelled
 * volunteer count, a distance string from DonateUtils.getMile, and the first image URL.
 */
package com.example.jsudn.carebenefit.adapter.love;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.love.LoveEntity;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import java.util.List;

public class LoveAdapter extends BaseQuickAdapter<LoveEntity, BaseViewHolder> {
    public LoveAdapter(List<LoveEntity> data) {
        super(R.layout.activity_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LoveEntity loveEntity) {
        String mile = DonateUtils.getMile(mContext, loveEntity.getLat(), loveEntity.getLng());
        baseViewHolder.setText(R.id.title, loveEntity.getTitle())
                .setText(R.id.dateTime, loveEntity.getCreate_time())
                .setText(R.id.status, loveEntity.getStatus())
                .setText(R.id.volunteerNum, "志愿者人数" + loveEntity.getDonation_number())
                .setText(R.id.mile,mile);
        // Null and empty image lists load no picture, which clears a recycled view's old one.
        String image = null;
        if (loveEntity.getImageUrls() != null) {
            if (loveEntity.getImageUrls().size() > 0) {
                // Only the first URL is loaded; any further images in the list are not shown in
                // the row.
                image = loveEntity.getImageUrls().get(0);
            }
        }
        PicassoUtil.loadImage(mContext, image, (ImageView) baseViewHolder.getView(R.id.imageView));
    }
}
