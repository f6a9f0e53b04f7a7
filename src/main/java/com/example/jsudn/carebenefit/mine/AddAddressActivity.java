/*
 * Edits or creates a delivery address. When the intent carries an AddressEntity, the form is
 * prefilled and the delete action is shown; otherwise the form starts empty. City and district are
 * picked in ChooseAddressActivity through startActivityForResult, and onActivityResult stores the
 * returned ids in city_id, provinceId and streetId, which verifyResetData later sends. Saving
 * posts to "Address/update_address" with tag 0 and deleting posts to "Address/del_address" with
 * tag 1. onSucceed tells the two apart by that tag and, on status 1, sets the EDIT_CODE result and
 * closes.
 */
package com.example.jsudn.carebenefit.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.address.StreetEntity;
import com.example.jsudn.carebenefit.bean.me.AddressEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import miuyongjun.utillibrary.VerificationUtils;

public class AddAddressActivity extends ToolbarActivity implements HttpListener<String> {

    /**
     * Each picker code is used both as the request code and as the expected result code, and
     * onActivityResult matches both before reading any extras.
     */
    public static final int CHOOSE_ADDRESS_CODE = 10;
    public static final int CHOOSE_STREET_CODE = 11;
    /**
     * Extra keys shared with ChooseAddressActivity for passing the chosen city, province and
     * district back and forth.
     */
    public static final String CITY_NAME = "cityName";
    public static final String CITY_ID = "city_id";
    public static final String PROVINCE_ID = "province_id";
    public static final String STREET_ID = "street_id";
    public static final String STREET_NAME = "street_name";
    public static final String STREET_LIST = "street_list";
    public static final String ADDRESS_ID = "address_id";

    @BindView(R.id.addressMoreDetail)
    EditText addressMoreDetail;
    @BindView(R.id.city_layout)
    RelativeLayout cityLayout;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.deleteAddressTv)
    TextView deleteAddressTv;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.reduce_sw_btn)
    SwitchCompat reduceSwBtn;
    @BindView(R.id.street_layout)
    RelativeLayout streetLayout;
    @BindView(R.id.street_tv)
    TextView streetTv;

    //一级地址id
    int city_id = -1;
    // 省份id
    int provinceId = -1;
    // 地址id
    String addressId="";
    //二级地址id
    int streetId = -1;
    //  是否默认
    boolean isCheck = false;
    /**
     * Set only by setData when an entity arrived; it decides whether the delete button is visible.
     */
    boolean isEdit = false;
    // 二级地址列表
    List<StreetEntity> streetEntities;
    /**
     * Null in add mode, because getParcelableExtra finds no such extra when the list screen opens
     * this for a new address.
     */
    AddressEntity addressEntity;

    public static final String ADDRESS_ENTITY = "addressEntity";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before setData runs, since setData writes into the bound views.
        ButterKnife.bind(this);
        toolbar_title.setText("添加新地址");
        right_title.setText("保存");

        addressEntity = getIntent().getParcelableExtra(ADDRESS_ENTITY);
        // Runs before the visibility line below because it is setData that sets isEdit.
        setData();
        //设置删除按钮是否显示
        deleteAddressTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Keeps isCheck in step with the switch, so the save request sends the latest toggle as
        // "1" or "0".
        reduceSwBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
    }

    /**
     * Copies the passed entity into the form and into the id fields. The ids arrive as strings,
     * and Integer.parseInt throws NumberFormatException if one is not numeric.
     */
    private void setData() {
        if (addressEntity != null) {
            isEdit = true;
            nameEdit.setText(addressEntity.getName());
            phoneEdit.setText(addressEntity.getPhone());
            cityTv.setText(addressEntity.getProvince() + addressEntity.getCity());
            streetTv.setText(addressEntity.getDistrict());
            addressMoreDetail.setText(addressEntity.getAddress());
            // Status "1" marks the default address; the switch itself is updated from isCheck in
            // onResume, not here.
            isCheck = addressEntity.getStatus().equals("1");
            city_id = Integer.parseInt(addressEntity.getCity_id());
            provinceId = Integer.parseInt(addressEntity.getProvince_id());
            streetId = Integer.parseInt(addressEntity.getDistrict_id());
            // In add mode addressId stays the empty string and is sent as is by both requests.
            addressId=addressEntity.getId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so a prefilled default status reaches the switch; it also
        // reapplies the same value after returning from a picker.
        reduceSwBtn.setChecked(isCheck);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new city sets fresh province and city ids and clears the district of the old city.
        if (resultCode == CHOOSE_ADDRESS_CODE && requestCode == CHOOSE_ADDRESS_CODE) {
            // The city id comes back as a string extra and is parsed, while the province id is an
            // int extra that falls back to 0 when absent.
            city_id = Integer.parseInt(data.getStringExtra(CITY_ID));
            provinceId = data.getIntExtra(PROVINCE_ID, 0);
            cityTv.setText(data.getStringExtra(CITY_NAME));
            //存储二级列表
            streetEntities = data.getParcelableArrayListExtra(STREET_LIST);
            streetId = -1;
            streetTv.setText("");
        } else if (resultCode == CHOOSE_STREET_CODE && requestCode == CHOOSE_STREET_CODE) {
            streetTv.setText(data.getStringExtra(STREET_NAME));
            // The district id also arrives as a string and must be parsed before verifyResetData
            // checks it against -1.
            streetId = Integer.parseInt(data.getStringExtra(STREET_ID));
        }
    }

    /**
     * All five views are routed here and told apart by id.
     */
    @OnClick({R.id.reduce_sw_btn, R.id.city_layout, R.id.street_layout, R.id.right_title, R.id.deleteAddressTv})
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the switch needs no work here because the checked-change listener already
            // records the new state.
            case R.id.reduce_sw_btn:
                break;
            case R.id.city_layout:
                Intent intent = new Intent(this, ChooseAddressActivity.class);
                startActivityForResult(intent, CHOOSE_ADDRESS_CODE);
                break;
            case R.id.street_layout:
                // -1 means no city has been chosen yet, so a dialog asks for one instead of
                // opening the district picker.
                if (city_id == -1) {
                    MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                            .title("你需要先选择城市")
                            .positiveText("确定").show();
                } else {
                    Intent intent1 = new Intent(this, ChooseAddressActivity.class);
                    intent1.putExtra(CITY_ID, city_id);
                    // Hands over the street list stored from the last city choice; the cast is
                    // needed because putParcelableArrayListExtra takes an ArrayList.
                    intent1.putParcelableArrayListExtra(STREET_LIST, (ArrayList<StreetEntity>) streetEntities);
                    startActivityForResult(intent1, CHOOSE_STREET_CODE);
                }
                break;
            case R.id.deleteAddressTv:
                new MaterialDialog.Builder(this)
                        .title("确定要删除该地址吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Requester requester = new Requester();
                                // Tag 1 is what onSucceed matches to treat the reply as a delete.
                                requester.requesterServer("Address/del_address", AddAddressActivity.this, 1
                                        , requester.deleteAddress(DonateUtils.getUserId(AddAddressActivity.this), addressId));
                                dialog.dismiss();
                            }
                        })
                        .show();

                break;
            case R.id.right_title:
                verifyResetData();
                break;
            default:
                break;
        }
    }

    /**
     * 验证数据后，上传数据
     */
    public void verifyResetData() {
        // Checks run in order and only the first failing one shows a toast; for example, a filled
        // name with an empty phone shows the empty-phone message and sends nothing. The request
        // goes out only when every check passes.
        if (nameEdit.getText().toString().equals("")) {
            ToastUtils.show(mContext, "收货人不能为空");
        } else if (phoneEdit.getText().toString().equals("")) {
            ToastUtils.show(mContext, "手机号不能为空");
        } else if (!VerificationUtils.matcherPhoneNum(phoneEdit.getText().toString())) {
            ToastUtils.show(mContext, "手机号码格式不正确");
        } else if (provinceId == -1 || city_id == -1) {
            ToastUtils.show(mContext, "请选择地区");
        } else if (streetId == -1) {
            ToastUtils.show(mContext, "请选择区县");
        } else if (addressMoreDetail.getText().toString().equals("")) {
            ToastUtils.show(mContext, "请输入详细地址");
        } else {
            Requester requester = new Requester();
            // Tag 0 marks a save. isCheck is encoded as "1" or "0", the same encoding setData
            // reads from the status.
            requester.requesterServer("Address/update_address", AddAddressActivity.this, 0,
                    requester.updateAddress(DonateUtils.getUserId(this), addressId, nameEdit.getText().toString(),
                            phoneEdit.getText().toString(),
                            provinceId, city_id, streetId, addressMoreDetail.getText().toString(), isCheck ? "1" : "0"));
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Both branches parse a BaseEntity and act only on status 1; any other status leaves the
        // screen open without a message.
        if (what == 0) {
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            if (baseEntity.getStatus() == 1) {
                miuyongjun.utillibrary.ToastUtils.show(this,"保存成功");
                // The list screen only checks the request code, not this result code, before it
                // refreshes.
                setResult(AddressActivity.EDIT_CODE);
                finish();
            }
        }else if(what==1){
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            if (baseEntity.getStatus() == 1) {
                miuyongjun.utillibrary.ToastUtils.show(this,"删除成功");
                setResult(AddressActivity.EDIT_CODE);
                finish();
            }
        }
    }

    /**
     * Failures of either request are not handled, so the screen stays open as it was.
     */
    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
