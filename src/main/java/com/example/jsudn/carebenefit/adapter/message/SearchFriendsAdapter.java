/*
 * Fills search_friend_item rows from UserInfoEntity search results. Each row shows the user's
 * nickname, and PicassoUtil loads their head image URL into the search_header view.
 */
package com.example.jsudn.carebenefit.adapter.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import java.util.List;

public class SearchFriendsAdapter extends BaseQuickAdapter<UserInfoEntity, BaseViewHolder> {

    public SearchFriendsAdapter(List<UserInfoEntity> data) {
        super(R.layout.search_friend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserInfoEntity userInfoEntity) {
        // Only the nickname and head image are bound here, and no child views are registered for
        // clicks.
        baseViewHolder.setText(R.id.search_name, userInfoEntity.getNickname());
        PicassoUtil.loadImage(mContext, userInfoEntity.getHeadimgurl(), (ImageView) baseViewHolder.getView(R.id.search_header));
    }
}
