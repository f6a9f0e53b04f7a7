/*
 * Shows phone contacts (PhoneUserEntity) in a ListView with letter headers, an avatar and one
 * action button per row. getView reuses rows through a ViewHolder kept in the view tag, and uses
 * the SectionIndexer methods to decide whether a row starts a letter group. The button reflects
 * whether the contact is a registered user and already a friend. A tap either posts an add-friend
 * request or opens the SMS composer with an invitation. updateListView swaps in new data and
 * redraws.
 */
package com.example.jsudn.carebenefit.adapter.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.message.PhoneUserEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PicassoUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

import miaoyongjun.autil.view.StateButton;

public class PhoneListAdapter extends BaseAdapter implements SectionIndexer {


    private Activity context;
    /**
     * Backing rows, which may be null (getCount then reports 0). A letter header appears only on
     * the first row with that letter, so rows sharing a first letter must sit next to each other
     * to form one group.
     */
    private List<PhoneUserEntity> list;

    public PhoneListAdapter(Activity context, List<PhoneUserEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<PhoneUserEntity> list) {
        // Keeps the passed reference rather than copying it, so the caller's list and this adapter
        // share the same rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or for a position at or past the end, instead of throwing.
        return list != null && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow a contact when updateListView
        // reorders the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PhoneUserEntity mContent = list.get(position);
        ViewHolder viewHolder;
        // Child views are inflated and looked up only for a fresh row. A recycled row reuses the
        // ViewHolder from its tag, which is why every view below is set on both branches.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_item, parent, false);
            viewHolder.tvTitle = convertView.findViewById(R.id.friendname);
            viewHolder.tvLetter = convertView.findViewById(R.id.catalog);
            viewHolder.mImageView = convertView.findViewById(R.id.frienduri);
            viewHolder.stateButton = (StateButton) convertView.findViewById(R.id.stateButton);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Example: for letters "A","A","B", position 1 has section 'A' (65), and
        // getPositionForSection(65) returns 0, so its header is hidden. Position 2 is the first
        // 'B' row, so it shows "B".
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);

        }
        viewHolder.tvTitle.setText(this.list.get(position).getNickname());
        // An empty or null face falls back to the launcher icon. Without that reset, a recycled
        // row would keep the previous contact's picture.
        if (!android.text.TextUtils.isEmpty(list.get(position).getFace()))
            PicassoUtil.loadImage(context, list.get(position).getFace(), viewHolder.mImageView);
        else {
            PicassoUtil.loadRes(viewHolder.mImageView, R.mipmap.ic_launcher);
        }
        // Three states: a registered friend gets a grey, disabled "added" button; a registered
        // non-friend gets a green "add friend" button; a contact who is not a user gets a green
        // "invite" button.
        if (list.get(position).getIs_user() == 1) {
            if (list.get(position).getIs_friend() == 1) {

                setGreyButton(viewHolder.stateButton);
            } else {
                setGreenButton(viewHolder.stateButton, "添加好友");
            }
        } else {
            setGreenButton(viewHolder.stateButton, "邀请");
        }
        // A new listener is set on each bind and captures this row's final position. The user and
        // friend flags are read again from the list at click time.
        viewHolder.stateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getIs_user() == 1) {
                    if (list.get(position).getIs_friend() != 1) {
                        // Posts the current user's id and name, plus the contact's user id, to
                        // User/add_friend. On success it parses the reply as a BaseEntity and
                        // toasts its info text.
                        Requester requester = new Requester();
                        requester.requesterServer("User/add_friend", new HttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
                                ToastUtils.show(context, baseEntity.getInfo());
                            }

                            @Override
                            public void onFailed(int what, Response<String> response) {

                            }
                        }, 0, requester.addFriends(DonateUtils.getUserId(context), DonateUtils.getUserName(context), list.get(position).getUser_id()));
                    }
                } else {
                    //本地号码直接发送信息
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + list.get(position).getPhone()));
                    // The smsto: URI addresses the contact's phone number, and the sms_body extra
                    // pre-fills an invitation that starts with the current user's name.
                    intent.putExtra("sms_body", DonateUtils.getUserName(context) + "邀请您注册《人人慈善》,http://a.app.qq.com/o/simple.jsp?pkgname=com.example.jsudn.carebenefit\n");
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
    /*灰色按钮*/

    private void setGreyButton(StateButton stateButton) {
        // Disabled, with grey text on white and no border in both the normal and pressed states,
        // so it reads as a static label.
        stateButton.setEnabled(false);
        stateButton.setText("已添加");
        stateButton.setNormalTextColor(context.getResources().getColor(R.color.grey));
        stateButton.setNormalBackgroundColor(context.getResources().getColor(R.color.white));
        stateButton.setNormalStrokeWidth(0);
        stateButton.setPressedBackgroundColor(context.getResources().getColor(R.color.white));
        stateButton.setPressedTextColor(context.getResources().getColor(R.color.grey));
        stateButton.setPressedStrokeWidth(0);
    }
    /*绿色按钮*/

    private void setGreenButton(StateButton stateButton, String text) {
        // An outlined button in the accent colour that turns to an accent fill with white text
        // when pressed. It is enabled explicitly because a recycled row may have been greyed out
        // before.
        stateButton.setEnabled(true);
        stateButton.setText(text);
        stateButton.setNormalTextColor(context.getResources().getColor(R.color.colorAccent));
        stateButton.setNormalBackgroundColor(context.getResources().getColor(R.color.white));
        stateButton.setNormalStrokeColor(context.getResources().getColor(R.color.colorAccent));
        stateButton.setNormalStrokeWidth(1);
        stateButton.setPressedBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        stateButton.setPressedStrokeColor(context.getResources().getColor(R.color.colorAccent));
        stateButton.setPressedTextColor(context.getResources().getColor(R.color.white));
        stateButton.setPressedStrokeWidth(1);
    }


    /**
     * Holds a row's child views and is stored as the row's tag so recycled rows skip findViewById.
     */
    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        SimpleDraweeView mImageView;
        StateButton stateButton;
    }


    @Override
    public Object[] getSections() {
        // Returns no section objects. In this code the indexer methods serve getView's header
        // check rather than a section list.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {

        // Scans from the top and returns the first row whose uppercased first letter, as a char
        // code, equals sectionIndex, or -1 if none matches. Each row's getLetters must be
        // non-empty for charAt(0), and every bind costs one scan over the list.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {

        // Returns the raw char code of the first letter, so 'B' gives 66. getPositionForSection
        // compares this against the uppercased letter.
        return list.get(position).getLetters().charAt(0);
    }


}
