/*
 * Reads the phone's contacts once READ_CONTACTS is granted, sends the normalized numbers to the
 * server's checkUser call, and shows the returned entries sorted by initial letter. contactNames
 * is filled while the cursor is read and supplies a display name for entries that come back
 * without a nickname. Each step waits on the one before: the contact read starts only in the grant
 * callback, and the list is rebuilt only when the server reply has status 1.
 */
package com.example.jsudn.carebenefit.message;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ListView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.message.PhoneListAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.message.PhoneUserBaseEntity;
import com.example.jsudn.carebenefit.bean.message.PhoneUserEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PinyinComparatorPhoneUser;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yolanda.nohttp.rest.Response;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机联系人：读取通讯录，查询哪些号码已注册，按首字母分组显示，可添加好友或短信邀请
 */
public class PhoneContactActivity extends ToolbarActivity implements HttpListener<String> {

    /**
     * Request code passed to requesterServer and checked in onSucceed to route the reply.
     */
    private final int CHECK_USER = 10;
    private static final int REQUEST_CONTACTS = 100;
    ListView listView;
    List<PhoneUserEntity> phoneUserEntities;
    PhoneListAdapter phoneListAdapter;
    /**
     * 号码 -> 通讯录中的名字
     */
    Map<String, String> contactNames = new HashMap<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_phone_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("手机联系人");
        listView = (ListView) findViewById(R.id.listView);
        phoneUserEntities = new ArrayList<>();
        phoneListAdapter = new PhoneListAdapter(this, phoneUserEntities);
        listView.setAdapter(phoneListAdapter);
        // There is no rationale or pre-check here: the list stays empty until the grant callback
        // below runs.
        AndPermission.with(this)
                .requestCode(REQUEST_CONTACTS)
                .permission(Manifest.permission.READ_CONTACTS)
                .send();
    }

    @PermissionYes(REQUEST_CONTACTS)
    private void getContactsYes(@NonNull List<String> permissions) {
        StringBuilder str = new StringBuilder();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Numbers are reduced to digits and plus signs and the +86 prefix is removed, e.g.
                // "+86 138-0000-0000" becomes "13800000000".
                String phone = cursor.getString(1).replaceAll("[^+0-9]", "").replace("+86", "");
                // The map is keyed by the normalized number, so a number listed under two names
                // keeps the later name.
                contactNames.put(phone, cursor.getString(0));
                // Builds a comma-separated list with no leading comma, e.g.
                // "13800000000,13900000000".
                str.append(str.length() == 0 ? "" : ",").append(phone);
            }
            cursor.close();
        }
        Requester requester = new Requester();
        // The request is sent even when no contacts were read, with an empty number list.
        requester.requesterServer("User/checkUser", this, CHECK_USER, requester.checkUser(DonateUtils.getUserId(mContext), str.toString()));
    }

    @PermissionNo(REQUEST_CONTACTS)
    private void getContactsNo(@NonNull List<String> permissions) {
        // Only a permanent denial opens the settings dialog; a plain denial leaves the list empty.
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets AndPermission call the annotated grant and denial methods.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 名字拼音的大写首字母，其它为 "#"
     */
    private String getLetters(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        // Same mapping as in the contact list, e.g. "王" to "W"; an empty reading array also falls
        // back to the name itself.
        String letter = (pinyin != null && pinyin.length > 0 ? pinyin[0] : name).substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (what == CHECK_USER) {
            PhoneUserBaseEntity phoneUserBaseEntity = JsonUtil.parseJson(response.get(), PhoneUserBaseEntity.class);
            if (phoneUserBaseEntity.getStatus() == 1) {
                phoneUserEntities = phoneUserBaseEntity.getPhoneUserEntities();
                for (PhoneUserEntity phoneUserEntity : phoneUserEntities) {
                    // 未注册的号码用通讯录中的名字
                    if (TextUtils.isEmpty(phoneUserEntity.getNickname())) {
                        // The lookup hits only when the server echoes the number in the normalized
                        // form that was sent; otherwise the nickname stays null and its letter
                        // becomes "#".
                        phoneUserEntity.setNickname(contactNames.get(phoneUserEntity.getPhone()));
                    }
                    phoneUserEntity.setLetters(getLetters(phoneUserEntity.getNickname()));
                }
                Collections.sort(phoneUserEntities, PinyinComparatorPhoneUser.getInstance());
                // The field now holds the server list, which is sorted in place and then handed to
                // the adapter.
                phoneListAdapter.updateListView(phoneUserEntities);
            } else {
                ToastUtils.show(mContext, phoneUserBaseEntity.getInfo());
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
