/*
 * Lists CityEntity names, one title per row, in the city_choose_item layout that CityChooseAdapter
 * and StreetChooseAdapter also use.
 */
package com.example.jsudn.carebenefit.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.address.CityEntity;

import java.util.List;

public class DistrictChooseAdapter extends BaseQuickAdapter<CityEntity,BaseViewHolder> {
    public DistrictChooseAdapter(List<CityEntity> data) {
        super(R.layout.city_choose_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CityEntity cityEntity) {
        baseViewHolder.setText(R.id.title,cityEntity.getName());
    }
}
