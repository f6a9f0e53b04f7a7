package com.example.jsudn.carebenefit.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.BaseFragmentWithTitle;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录：登录时保存的好友列表，点击好友进入私聊
 */
public class ContactFragment extends BaseFragmentWithTitle {

    RecyclerView recyclerView;
    List<UserInfoEntity> userInfoEntities;
    BaseQuickAdapter<UserInfoEntity, BaseViewHolder> adapter;

    @Override
    public int setLayout() {
        return R.layout.fragment_contact;
    }

    @Override
    public void initView(View view) {
        toolbar_title.setText("通讯录");
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        userInfoEntities = new ArrayList<>();
        adapter = new BaseQuickAdapter<UserInfoEntity, BaseViewHolder>(R.layout.img_text_item, userInfoEntities) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfoEntity item) {
                helper.setText(R.id.titleName, item.getNickname());
                PicassoUtil.loadImage(mContext, item.getHeadimgurl(), (ImageView) helper.getView(R.id.profile_image));
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                UserInfoEntity userInfoEntity = userInfoEntities.get(position);
                RongIM.getInstance().startPrivateChat(getActivity(), userInfoEntity.getUid(), userInfoEntity.getNickname());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录后保存的好友列表
        userInfoEntities = JsonUtil.getEntityList(getActivity(), DonateConstant.CONTRACT_ENTITY, UserInfoEntity.class);
        adapter.setNewData(userInfoEntities);
    }
}
