/*
 * Renders friend-request entries (UserInfoEntity) into new_friend_item rows, each with nickname,
 * avatar and an agree button. The button's label, background, colour and enabled state all follow
 * getActive(). The agree view is registered with addOnClickListener, so the hosting screen
 * receives its clicks through the adapter's item-child click listener.
 */
package com.example.jsudn.carebenefit.adapter.message;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import java.util.List;

public class NewFriendAdapter extends BaseQuickAdapter<UserInfoEntity, BaseViewHolder> {

    public NewFriendAdapter(List<UserInfoEntity> data) {
        super(R.layout.new_friend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserInfoEntity newFriendEntity) {
        // The message text is set to an empty string on every bind, so a recycled row never keeps
        // text from an earlier entry.
        baseViewHolder.setText(R.id.name, newFriendEntity.getNickname())
                .setText(R.id.message, "")
                .addOnClickListener(R.id.agree);
        TextView agreeTv = baseViewHolder.getView(R.id.agree);
        // Active 1 gives a grey, disabled "verifying" label on a transparent shape; active 0 gives
        // a white "accept" label on a green round shape that stays clickable. Any other value gets
        // the accept look but is disabled, because enabling checks == 0 only.
        agreeTv.setText(newFriendEntity.getActive() == 1 ? "验证中" : "接受");
        agreeTv.setBackgroundResource(newFriendEntity.getActive() == 1 ? R.drawable.trans_shape : R.drawable.round_in_green_shape);
        agreeTv.setTextColor(newFriendEntity.getActive() == 1 ? Color.GRAY : Color.WHITE);
        agreeTv.setEnabled(newFriendEntity.getActive() == 0);
        PicassoUtil.loadImage(mContext, newFriendEntity.getHeadimgurl(), (ImageView) baseViewHolder.getView(R.id.profileImage));
    }
}
