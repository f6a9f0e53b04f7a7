/*
 * Renders saved addresses with name, phone and address. It registers child clicks on the default
 * toggle and on the edit and delete icons and labels, so the host can tell which control in a row
 * was tapped.
 */
package com.example.jsudn.carebenefit.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.me.AddressEntity;
import com.example.jsudn.carebenefit.view.AddressView;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity,BaseViewHolder>{
    public AddressAdapter(List<AddressEntity> data) {
        super(R.layout.address_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressEntity addressEntity) {
        baseViewHolder.setText(R.id.name,addressEntity.getName())
                .setText(R.id.phone,addressEntity.getPhone())
                .setText(R.id.address,addressEntity.getAddress())
                .addOnClickListener(R.id.defaultAddress)
                .addOnClickListener(R.id.editImage)
                .addOnClickListener(R.id.editTv)
                .addOnClickListener(R.id.deleteImage)
                .addOnClickListener(R.id.deleteTv);
        AddressView addressView = baseViewHolder.getView(R.id.defaultAddress);
        // The toggle is checked only when status equals the string "1"; every other value leaves
        // it unchecked. It is set on every bind, so a recycled row never keeps the previous row's
        // state. status must not be null.
        addressView.setCheck(addressEntity.getStatus().equals("1"));
    }
}
