/*
 * Shows one errand task, looked up by the "pickId" extra, with its people and actions. onCreate
 * sends Legwork/get_detail with code 0. onSucceed stores the task and up to three user records,
 * then updateView fills the screen. updateView checks whether the current user published the task
 * to decide who shows in the second person slot and whether the grab button ("pay") is visible.
 * The click handler opens private chats through RongIM, confirms and dials phone numbers, or sends
 * Legwork/robbed_legwork with code 1 and closes the screen when it succeeds. The phone and chat-id
 * fields are null until updateView has run.
 */
package com.example.jsudn.carebenefit.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.example.jsudn.carebenefit.bean.me.PickDetailEntity;
import com.example.jsudn.carebenefit.bean.me.PickEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PicassoUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

public class TaskDetailActivity extends ToolbarActivity implements HttpListener<String>{

    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.profile_image2)
    CircleImageView profileImage2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.message2)
    ImageView message2;
    @BindView(R.id.call2)
    ImageView call2;
    @BindView(R.id.reward)
    TextView reward;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.getGoodsAddress)
    TextView getGoodsAddress;
    @BindView(R.id.payAddress)
    TextView payAddress;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.secondName)
    TextView secondName;
    @BindView(R.id.mile)
    TextView mile;
    @BindView(R.id.secondLayout)
    RelativeLayout secondLayout;
    @BindView(R.id.marks)
    TextView marks;

    /**
     * Read once in onCreate and reused for both the detail request and the grab request.
     */
    String pickId;

    /**
     * Set only by a status-1 detail reply. updateView dereferences it without a check, so it must
     * run after this assignment.
     */
    private PickEntity pickEntity;
    private UserInfoEntity donateUserInfoEntity;
    private UserInfoEntity pickUserInfoEntity;
    private UserInfoEntity legWorkUserInfoEntity;

    /**
     * The first slot always holds the donor's contact; the second holds the runner or the
     * publisher, depending on who is viewing.
     */
    String firstPhone;
    String secondPhone;

    /**
     * User ids passed to RongIM when opening a private chat with the first or second person.
     */
    String firstMessageId;
    String secondMessageId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        pickId=getIntent().getStringExtra("pickId");
        toolbar_title.setText("取送任务详情");

        Requester requester=new Requester();
        requester.requesterServer("Legwork/get_detail",this,0,requester.pickDetail(pickId));
    }

    private void updateView() {

        // Without a donor record the first phone and chat id stay null. The empty check in the
        // call branch then makes the first call button do nothing.
        if(donateUserInfoEntity!=null){
            PicassoUtil.loadImage(mContext, donateUserInfoEntity.getHeadimgurl(),profileImage);
            name.setText(donateUserInfoEntity.getNickname());
            firstPhone=donateUserInfoEntity.getMobile();
            firstMessageId= donateUserInfoEntity.getUid();
        }

        // If the task's uid equals the logged-in user id, the viewer published the task; otherwise
        // the viewer is treated as a potential runner.
        if(pickEntity.getUid().equals(DonateUtils.getUserId(mContext))){ //发布人

            // A publisher cannot grab their own task, so the grab button is removed from the
            // layout.
            pay.setVisibility(View.GONE);

            // A runner record exists only after someone has accepted the task. Without one, the
            // second section is hidden and its phone and chat id stay null.
            if (legWorkUserInfoEntity != null) {
                secondName.setText("跑腿人信息");
                secondLayout.setVisibility(View.VISIBLE);
                PicassoUtil.loadImage(mContext, legWorkUserInfoEntity.getHeadimgurl(), profileImage2);
                name2.setText(legWorkUserInfoEntity.getNickname());
                secondPhone = legWorkUserInfoEntity.getMobile();
                secondMessageId = legWorkUserInfoEntity.getUid();
            }else{
                secondName.setText("跑腿人信息:暂无");
                secondLayout.setVisibility(View.GONE);
            }

        }else{  //接单人

            // Non-publishers get the grab button and see the publisher in the second slot.
            // secondLayout visibility is not set here, so it keeps the layout's value.
            pay.setVisibility(View.VISIBLE);
            secondName.setText("发布跑腿人信息");
            //显示发布人
            if(pickUserInfoEntity!=null){
                PicassoUtil.loadImage(mContext,pickUserInfoEntity.getHeadimgurl(),profileImage2);
                name2.setText(pickUserInfoEntity.getNickname());
                secondPhone=pickUserInfoEntity.getMobile();
                secondMessageId=pickUserInfoEntity.getUid();
            }

        }

        //共有部分
        reward.setText("￥ "+pickEntity.getMoney());
        title.setText(pickEntity.getTitle());
        // Distance text is computed only when both coordinates are present; otherwise mile keeps
        // its layout text.
        if(pickEntity.getLat()!=null&& pickEntity.getLng()!=null) {
            String result=DonateUtils.getMile(mContext, pickEntity.getLat(), pickEntity.getLng());
            mile.setText(result);
        }
        getGoodsAddress.setText("取货地点:"+pickEntity.getDetail_position());
        // Joins the province, city and area ids with the street address directly, with no
        // separators.
        payAddress.setText("交付地点:"+pickEntity.getProvince_id()+pickEntity.getCity_id()
        +pickEntity.getArea_id()+pickEntity.getAddress());
        dateTime.setText("要求时间:"+pickEntity.getSend_time());
        // The remark is shown only when non-null; an empty string is still set.
        if(!(pickEntity.getRemark()==null))
            marks.setText(pickEntity.getRemark());

    }

    @OnClick({R.id.message2, R.id.call2, R.id.pay, R.id.message, R.id.call})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.message2:  //第二聊天
                // secondMessageId is null when no second person was loaded.
                RongIM.getInstance().startPrivateChat(mContext,secondMessageId,name2.getText().toString());
                break;
            case R.id.call2:    //第二打电话
                // Asks for confirmation with the number shown before dialling. ACTION_CALL places
                // the call directly, which needs the CALL_PHONE permission on Android.
                if(!TextUtils.isEmpty(secondPhone)) {
                    new MaterialDialog.Builder(this)
                            .title("是否要拨打该电话？")
                            .content(secondPhone)
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + secondPhone));
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
                break;
            case R.id.pay:  //抢单
                // Code 1 routes the grab reply to the what==1 branch of onSucceed.
                Requester requester=new Requester();
                requester.requesterServer("Legwork/robbed_legwork",this,1,requester.pickRobbed(DonateUtils.getUserId(mContext),pickId));
                break;
            case R.id.message:  //第一聊天
                RongIM.getInstance().startPrivateChat(mContext,firstMessageId, name.getText().toString());
                break;
            case R.id.call:     //第一打电话
                if(!TextUtils.isEmpty(firstPhone)) {
                    new MaterialDialog.Builder(this)
                            .title("是否要拨打该电话？")
                            .content(firstPhone)
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + firstPhone));
                                    startActivity(intent);
                                }
                            })
                            .show();
                }

                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if(what==0){    //页面显示
            PickDetailEntity pickDetailEntity = JsonUtil.parseJson(response.get(), PickDetailEntity.class);
            // All four fields are replaced before updateView runs, because it reads every one of
            // them.
            if(pickDetailEntity.getStatus()==1){
                pickEntity=pickDetailEntity.getPickEntity();
                donateUserInfoEntity=pickDetailEntity.getDonateUserInfoEntity();
                pickUserInfoEntity=pickDetailEntity.getPickUserInfoEntity();
                legWorkUserInfoEntity=pickDetailEntity.getLegWorkUserInfoEntity();
                updateView();
            }else{
                ToastUtils.show(mContext,pickDetailEntity.getInfo());
            }
        }else if(what==1){  //抢单后
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            ToastUtils.show(mContext,baseEntity.getInfo());
            // A successful grab closes the detail screen; on failure the server's info toast is
            // the only feedback.
            if(baseEntity.getStatus()==1) {
                finish();
            }
        }
    }

    /**
     * A failed request leaves the screen unchanged.
     */
    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
