/*
 * Lists the user's addresses and either hands a picked one back to the caller or opens
 * AddAddressActivity to edit it. The isSelectAddress extra decides what an item tap does. Child
 * buttons on each row toggle the default flag, delete after a confirmation, or edit. Every network
 * call carries a tag (0 for the list, 11 for the default toggle, 13 for delete) that
 * requestSuccess dispatches on. Coming back from AddAddressActivity under EDIT_CODE reloads the
 * list.
 */
package com.example.jsudn.carebenefit.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.me.AddressAdapter;
import com.example.jsudn.carebenefit.base.RecyclerViewActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.me.AddressBaseEntity;
import com.example.jsudn.carebenefit.bean.me.AddressEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class AddressActivity extends RecyclerViewActivity<AddressEntity, AddressAdapter> {

    @BindView(R.id.addAddress)
    TextView addAddress;



    public static final String ENTITY = "entity";
    /**
     * Used as the result code in select mode, with the entity stored under ENTITY.
     */
    public static final int CODE_ADDRESS_REQUEST = 20;
    /**
     * Request code for the add/edit screen, which also returns it as its result code.
     */
    public static final int EDIT_CODE = 12;
    //设置默认地址
    private final int DEFAULT_ADDRESS = 11;
    //删除地址
    private final int DELETE_ADDRESS = 13;
    /**
     * Read from the launching intent; true makes item taps return an address instead of opening
     * the editor.
     */
    boolean isSelectAddress = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_address;
    }

    @OnClick(R.id.addAddress)
    public void onClick() {
        // No entity extra is added, so AddAddressActivity opens in add mode.
        Intent i = new Intent(this, AddAddressActivity.class);
        startActivityForResult(i, EDIT_CODE);
    }

    @Override
    protected void initAdapter() {
        isSelectAddress = getIntent().getBooleanExtra("isSelectAddress", false);
        toolbar_title.setText("收货地址");
        adapter = new AddressAdapter(tList);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                if (isSelectAddress) {
                    Intent intent = new Intent();
                    // The AddressEntity at the tapped position goes back as a parcelable extra.
                    intent.putExtra(ENTITY, tList.get(position));
                    setResult(CODE_ADDRESS_REQUEST, intent);
                    finish();
                } else {
                    goToEdit(position);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.defaultAddress:
                        Requester requester = new Requester();
                        // Sends the opposite of the row's current status; for example, a status of
                        // "0" sends "1" and makes it the default. The reply only triggers a
                        // reload.
                        requester.requesterServer("Address/update_address", AddressActivity.this, DEFAULT_ADDRESS
                                , requester.updateAddress(DonateUtils.getUserId(AddressActivity.this), tList.get(position), tList.get(position).getStatus().equals("1") ? "0" : "1"));
                        break;
                    case R.id.deleteTv:
                    case R.id.deleteImage:
                        new MaterialDialog.Builder(AddressActivity.this)
                                .title("确定要删除该地址吗？")
                                .positiveText("确定")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Requester requester = new Requester();
                                        requester.requesterServer("Address/del_address", AddressActivity.this, DELETE_ADDRESS
                                                , requester.deleteAddress(DonateUtils.getUserId(AddressActivity.this), tList.get(position).getId()));
                                        dialog.dismiss();
                                    }
                                })
                                .show();

                        break;
                    case R.id.editTv:
                    case R.id.editImage:
                        goToEdit(position);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the list also reloads when the editor was left
        // without saving.
        if (requestCode == EDIT_CODE) {
            onRefresh();
        }
    }

    private void goToEdit(int position) {
        Intent i = new Intent(AddressActivity.this, AddAddressActivity.class);
        i.putExtra(AddAddressActivity.ADDRESS_ENTITY, tList.get(position));
        startActivityForResult(i, EDIT_CODE);
    }

    @Override
    protected void requestData() {
        Requester requester = new Requester();
        // Tag 0 marks the list reply in requestSuccess.
        requester.requesterServer("Address/get_address_list", this, 0, requester.getAddressList(DonateUtils.getUserId(this)));
    }

    @Override
    protected void requestSuccess(int what, Response<String> response) {
        if (what == 0) {
            AddressBaseEntity addressBaseEntity = JsonUtil.parseJson(response.get(), AddressBaseEntity.class);
            // A status other than 1 shows the server's info text; a null list with status 1 is
            // skipped without a message.
            if (addressBaseEntity.getStatus() == 1) {
                //因为可能此时null值会崩溃
                if (addressBaseEntity.getAddressEntities() != null) {
                    List<AddressEntity> l = addressBaseEntity.getAddressEntities();
                    // The received page is appended to tList and the whole list is handed to the
                    // adapter.
                    tList.addAll(l);
                    adapter.setNewData(tList);
                    // A page shorter than PAGE_SIZE is taken as the last one, so loadMoreEnd stops
                    // further loading.
                    if (l.size() < DonateConstant.PAGE_SIZE) {
                        adapter.loadMoreEnd();
                    }
                }
            } else {
                ToastUtils.show(mContext, addressBaseEntity.getInfo());
            }
        } else if (what == DEFAULT_ADDRESS) {
            // The toggle reply is not parsed; the list is reloaded whatever the server answered.
            onRefresh();
        } else if (what == DELETE_ADDRESS) {
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            if (baseEntity.getStatus() == 1) {
                miuyongjun.utillibrary.ToastUtils.show(this,"删除成功");
                onRefresh();
            }
        }

    }

}
