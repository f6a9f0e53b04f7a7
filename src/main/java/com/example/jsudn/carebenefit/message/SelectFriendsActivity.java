/*
 * Lets the user tick friends from the contact list saved locally under
 * DonateConstant.CONTRACT_ENTITY, then hands the ticked entities to CreateGroupActivity. The list
 * adapter and the toolbar's right_title click share selectList. Each checkbox click adds or
 * removes its row's entity, and the confirm click reads the list and will not go on while it is
 * empty.
 */
package com.example.jsudn.carebenefit.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PicassoUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起群聊：勾选好友，确定后进入创建群组
 */
public class SelectFriendsActivity extends ToolbarActivity {

    RecyclerView recyclerView;
    List<UserInfoEntity> userInfoEntities;
    /**
     * Ticked entities. Rows are recycled, so each bound row reads its tick from this list and not
     * from the CheckBox. The list is declared as ArrayList so putExtra takes it as a Serializable.
     */
    ArrayList<UserInfoEntity> selectList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_select_friends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("发起群聊");
        right_title.setText("确定");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 登录后保存的好友列表
        userInfoEntities = JsonUtil.getEntityList(mContext, DonateConstant.CONTRACT_ENTITY, UserInfoEntity.class);
        // getEntityList returns an empty list, not null, when nothing is stored, so the adapter
        // always gets a list. With no saved contacts the screen shows no rows.
        recyclerView.setAdapter(new BaseQuickAdapter<UserInfoEntity, BaseViewHolder>(R.layout.select_friend_item, userInfoEntities) {
            @Override
            protected void convert(BaseViewHolder helper, final UserInfoEntity item) {
                helper.setText(R.id.titleName, item.getNickname());
                PicassoUtil.loadImage(mContext, item.getHeadimgurl(), (ImageView) helper.getView(R.id.profile_image));
                final CheckBox checkBox = helper.getView(R.id.checkbox);
                // The tick must be reset on every bind, or a reused row would show the previous
                // item's state. contains compares entries with UserInfoEntity.equals.
                checkBox.setChecked(selectList.contains(item));
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs after the CheckBox has toggled itself, so isChecked
                        // already holds the new state.
                        if (checkBox.isChecked()) {
                            selectList.add(item);
                        } else {
                            selectList.remove(item);
                        }
                    }
                });
            }
        });
        right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing ticked only shows a toast and stays on this screen.
                if (selectList.isEmpty()) {
                    ToastUtils.show(mContext, "请选择好友");
                    return;
                }
                Intent intent = new Intent(mContext, CreateGroupActivity.class);
                intent.putExtra("GroupMember", selectList);
                startActivity(intent);
                // Closes the picker, so going back from group creation does not return here.
                finish();
            }
        });
    }
}
