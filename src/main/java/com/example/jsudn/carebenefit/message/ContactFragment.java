/*
 * Shows a header of four shortcuts to friend-related screens above the contact list saved after
 * login, and opens a private chat when a contact is tapped. initView builds the adapter once over
 * an empty list. Every onResume reloads the saved list, gives each entry an initial letter through
 * getLetters, sorts it with PinyinComparator and hands it to the adapter.
 */
package com.example.jsudn.carebenefit.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.example.jsudn.carebenefit.tools.PinyinComparator;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 通讯录：新的朋友、群组、手机联系人、发起群聊，下面是登录时保存的好友列表（按昵称拼音首字母排序），点击好友进入私聊
 */
public class ContactFragment extends BaseFragmentWithTitle {

    RecyclerView recyclerView;
    /**
     * Holds the list last passed to the adapter; the click handler reads positions from it, so it
     * is replaced together with the adapter data.
     */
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
        // The header is added before the adapter is attached, and its four rows carry their own
        // click listener.
        adapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the private chat with the contact's uid as the target id and the nickname
                // as the title.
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
        for (UserInfoEntity userInfoEntity : userInfoEntities) {
            userInfoEntity.setLetters(getLetters(userInfoEntity.getNickname()));
        }
        // The list is sorted in place before setNewData, so the list shown and the list the click
        // handler reads are the same object.
        Collections.sort(userInfoEntities, PinyinComparator.getInstance());
        adapter.setNewData(userInfoEntities);
    }

    /**
     * 昵称第一个字的拼音首字母（大写），不是字母的归到 "#"
     */
    private String getLetters(String nickname) {
        // Null or empty nicknames go straight to "#" before charAt(0) could fail.
        if (TextUtils.isEmpty(nickname)) {
            return "#";
        }
        // pinyin4j gives readings such as "wang2" for a Chinese character and null for other
        // characters, so "王" yields "W", "bob" yields "B", and "1abc" yields "1", which fails the
        // pattern and becomes "#".
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(nickname.charAt(0));
        String letter = (pinyins == null ? nickname : pinyins[0]).substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    private View getHeaderView() {
        // Inflated without a parent; the adapter attaches it as a header.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contact_header, null);
        // One listener serves all four header rows and picks the target activity from the clicked
        // view's id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.newFriendTv:
                        startActivity(new Intent(getActivity(), NewFriendActivity.class));
                        break;
                    case R.id.groupTv:
                        startActivity(new Intent(getActivity(), GroupListActivity.class));
                        break;
                    case R.id.phoneContactTv:
                        startActivity(new Intent(getActivity(), PhoneContactActivity.class));
                        break;
                    case R.id.createGroupTv:
                        startActivity(new Intent(getActivity(), SelectFriendsActivity.class));
                        break;
                }
            }
        };
        headerView.findViewById(R.id.newFriendTv).setOnClickListener(onClickListener);
        headerView.findViewById(R.id.groupTv).setOnClickListener(onClickListener);
        headerView.findViewById(R.id.phoneContactTv).setOnClickListener(onClickListener);
        headerView.findViewById(R.id.createGroupTv).setOnClickListener(onClickListener);
        return headerView;
    }
}
