/*
 * Binds each GroupInfo to an img_text_item row. The group name goes into the title text, and
 * PicassoUtil loads the group's icon address into the round profile image.
 */
package com.example.jsudn.carebenefit.adapter.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.message.GroupInfo;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {

    public GroupListAdapter(List<GroupInfo> data) {
        super(R.layout.img_text_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupInfo groupInfo) {
        // convert runs for each row as it is bound, and mContext is the context that
        // BaseQuickAdapter keeps for image loading.
        baseViewHolder.setText(R.id.titleName, groupInfo.getName());
        PicassoUtil.loadImage(mContext, groupInfo.getIcon(), (ImageView) baseViewHolder.getView(R.id.profile_image));
    }
}
