/*
 * Lets the user post an errand request and sends it to the server as the Legwork/publish_legwork
 * call. The user fills in a title, a delivery time, a reward, an optional description and an
 * address picked through AddressActivity. onActivityResult stores the chosen AddressEntity, and
 * verify() will not send until it exists and the three text fields are non-empty. The request
 * carries code 0, and onSucceed handles only that code. When the server returns status 1, the
 * screen opens PickTaskActivity with type 1 and finishes.
 */
package com.example.jsudn.carebenefit.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.me.AddressEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

public class PickPublishActivity extends ToolbarActivity implements HttpListener<String>{

    /**
     * Intent extra key under which a caller passes the donation id; onCreate reads it and verify()
     * forwards it unchanged.
     */
    public static String DONATE_ID="donation_id";

    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_sendTime)
    EditText ed_sendTime;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.selectAddress)
    TextView selectAddress;
    @BindView(R.id.publishButton)
    Button publishButton;

    /**
     * Stays null until an address comes back from AddressActivity, and verify() refuses to publish
     * while it is null.
     */
    AddressEntity addressEntity;
    /**
     * Null when the launching intent has no DONATE_ID extra, and it is sent to the server as-is.
     */
    String donation_id;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish_pick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        donation_id=getIntent().getStringExtra(DONATE_ID);
        toolbar_title.setText("发布跑腿信息");
    }

    /**
     * Checks the fields in order and stops at the first empty one with its own toast. The text is
     * compared to "" without trimming, so whitespace-only input passes, and contentEdit is never
     * checked, so an empty description is allowed.
     */
    private void verify(){
        if(edTitle.getText().toString().equals("")){
            ToastUtils.show(mContext,"请输入标题");
            return ;
        }
        if(ed_sendTime.getText().toString().equals("")){
            ToastUtils.show(mContext,"请输入送达时间");
            return ;
        }
        if(price.getText().toString().equals("")){
            ToastUtils.show(mContext,"请输入悬赏金额");
            return ;
        }
        if(addressEntity==null){
            ToastUtils.show(mContext,"请选择地址");
            return ;
        }
        // Request code 0 routes the server reply to the what==0 branch of onSucceed.
        Requester requester=new Requester();
        requester.requesterServer("Legwork/publish_legwork",this,0
                ,requester.pickPublish(DonateUtils.getUserId(mContext)
                ,edTitle.getText().toString()
                ,contentEdit.getText().toString()
                ,price.getText().toString()
                ,addressEntity.getId()
                ,donation_id
                ,ed_sendTime.getText().toString()));
    }

    @OnClick({R.id.selectAddress, R.id.publishButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectAddress:    //选择地址
                Intent intent = new Intent(mContext, AddressActivity.class);
                intent.putExtra("isSelectAddress", true);
                // Tagging the request with CODE_ADDRESS_REQUEST lets onActivityResult recognise
                // the reply.
                startActivityForResult(intent, AddressActivity.CODE_ADDRESS_REQUEST);
                break;
            case R.id.publishButton:    //发布
                verify();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a matching request code and a non-null data intent are
        // enough to replace the stored address.
        if (requestCode == AddressActivity.CODE_ADDRESS_REQUEST && data != null) {
            addressEntity = data.getParcelableExtra("entity");
            selectAddress.setText(addressEntity.getAddress());
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if(what==0){
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            ToastUtils.show(mContext,baseEntity.getInfo());
            // Only status 1 leaves the screen; any other status just shows the server's info text
            // and keeps the form filled. type 1 selects the list of tasks this user published.
            if(baseEntity.getStatus()==1){
                Intent intentPublish=new Intent(this,PickTaskActivity.class);
                intentPublish.putExtra("type",1);
                startActivity(intentPublish);
                finish();
            }
        }
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
