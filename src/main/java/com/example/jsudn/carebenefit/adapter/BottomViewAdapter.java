/*
 * Binds each BottomViewEntity to a bottom_recy_item row that shows its title and subtitle.
 */
package com.example.jsudn.carebenefit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.BottomViewEntity;

import java.util.List;

public class BottomViewAdapter extends BaseQuickAdapter<BottomViewEntity, BaseViewHolder>{
    public BottomViewAdapter(List<BottomViewEntity> data) {
        super(R.layout.bottom_recy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BottomViewEntity bottomViewEntity) {
        // The subtitle is hidden only when it is exactly the empty string.
        // BaseViewHolder.setVisible uses INVISIBLE, so the row keeps its height. getSubTitle must
        // not return null, because equals is called on it.
        baseViewHolder.setText(R.id.title,bottomViewEntity.getTitle())
                .setText(R.id.subTitle,bottomViewEntity.getSubTitle())
                .setVisible(R.id.subTitle,!bottomViewEntity.getSubTitle().equals(""));

    }
}
