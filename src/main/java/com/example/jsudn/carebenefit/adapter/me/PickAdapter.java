/*
 * Renders pickup tasks with title, creation time, status text, pickup location, delivery address,
 * distance, required time and reward. It registers child clicks on goPay and cancelPick for the
 * host. The constructor's type controls whether each row's bottom layout is shown.
 */
package com.example.jsudn.carebenefit.adapter.me;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.me.PickEntity;
import com.example.jsudn.carebenefit.tools.DonateUtils;

import java.util.List;

public class PickAdapter extends BaseQuickAdapter<PickEntity,BaseViewHolder>{
    /**
     * Stays 0 when the one-argument constructor is used, which hides bottomLayout in every row;
     * any non-zero value shows it.
     */
    private int type;
    public PickAdapter(List<PickEntity> data) {
        super(R.layout.fragment_pick_item, data);
    }
    public PickAdapter(List<PickEntity> data,int type) {
        super(R.layout.fragment_pick_item, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PickEntity pickEntity) {
        // Set on every bind, so a recycled row always matches this adapter's type.
        baseViewHolder.getView(R.id.bottomLayout).setVisibility(type == 0?View.GONE:View.VISIBLE);
        String mile = DonateUtils.getMile(mContext, pickEntity.getLat(), pickEntity.getLng());
        baseViewHolder.setText(R.id.title, pickEntity.getTitle())
                .setText(R.id.beTime,"生成时间:"+pickEntity.getCreate_time())
                .setText(R.id.statusTv,pickEntity.getStatus_txt())
                .setText(R.id.getGoodsAddress,"取货地点:"+pickEntity.getDetail_position())
                .setText(R.id.payAddress,"交付地点:"+pickEntity.getProvince_id()+pickEntity.getCity_id()+pickEntity.getArea_id()+pickEntity.getAddress())
                .setText(R.id.mile,mile)
                .setText(R.id.dateTime,"要求时间:"+pickEntity.getSend_time())
                .setText(R.id.reward,pickEntity.getMoney())
                .addOnClickListener(R.id.goPay)
                .addOnClickListener(R.id.cancelPick);

    }
}
