package com.example.jsudn.carebenefit.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.address.StreetEntity;

import java.util.List;

/**
 * Street list rows that show only the name, using the shared city_choose_item layout.
 */
public class StreetChooseAdapter extends BaseQuickAdapter<StreetEntity,BaseViewHolder> {
    public StreetChooseAdapter(List<StreetEntity> data) {
        super(R.layout.city_choose_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StreetEntity streetEntity) {
        baseViewHolder.setText(R.id.title,streetEntity.getName());
    }
}
