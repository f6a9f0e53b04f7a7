/*
 * Lists ProvinceEntity names in city_choose_item rows. DistrictChooseAdapter and
 * StreetChooseAdapter use the same row layout for CityEntity and StreetEntity names.
 */
package com.example.jsudn.carebenefit.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.address.ProvinceEntity;

import java.util.List;

public class CityChooseAdapter extends BaseQuickAdapter<ProvinceEntity,BaseViewHolder> {
    public CityChooseAdapter(List<ProvinceEntity> data) {
        super(R.layout.city_choose_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProvinceEntity provinceEntity) {
        baseViewHolder.setText(R.id.title,provinceEntity.getName());
    }
}
