/*
 * Lists LogisticEntity items in logistic_item rows, each showing only the entity's title in the
 * title view.
 */
package com.example.jsudn.carebenefit.adapter.donation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.donation.LogisticEntity;

import java.util.List;

public class LogisticAdapter extends BaseQuickAdapter<LogisticEntity, BaseViewHolder> {
    public LogisticAdapter(List<LogisticEntity> data) {
        super(R.layout.logistic_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LogisticEntity logisticEntity) {
        baseViewHolder.setText(R.id.title,logisticEntity.getTitle());
    }
}
