/*
 * Keeps the signed-in user's profile as one fastjson string in the "SPUtils" preferences, and
 * every getter parses it again. It also stores voice and location settings as strings. It
 * registers RongIM providers that answer user and group lookups from in-memory lists, and it
 * builds distance text and hash strings. getUserInfo and setUserInfo share the preferences file
 * and key, so each getter reflects only the last setUserInfo call. setUserInfoProvider falls back
 * to a server request through MyHttpLister when a user is not in its list.
 */
package com.example.jsudn.carebenefit.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.example.jsudn.carebenefit.bean.login.UserBaseInfoEntity;
import com.example.jsudn.carebenefit.bean.message.GroupInfo;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.login.LoginActivity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import miuyongjun.utillibrary.SPUtils;

/**
 * SharePreference
 */
public class DonateUtils {

    public static Bitmap getLoacalBitmap(String url) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(url);

            // The whole file is decoded at full size; a missing file prints the stack trace and
            // returns null, and decodeStream also yields null for data it cannot decode.
            bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            fis.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * when log out ,intent login activity
     *
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        // This check has a side effect: an empty user id, including when no profile is stored,
        // starts LoginActivity before returning false.
        if (TextUtils.isEmpty(getUserId(context))) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }


    /**
     * get token
     *
     * @param context
     * @return
     */
    public static String getToken(Context context) {
        // getUserInfo runs twice, so the stored JSON is parsed twice; when it yields null, the
        // result is the empty string rather than null.
        return getUserInfo(context) == null ? "" : getUserInfo(context).getToken();
    }

    /**
     * get token
     *
     * @param context
     * @return
     */
    public static String getJPushToken(Context context) {
        // The push token is stored under its own key, separate from the user profile, and defaults
        // to "".
        return String.valueOf(SPUtils.get(context, DonateConstant.JPUSH_TOKEN, ""));
    }

    /**
     * get userId
     *
     * @param context
     * @return
     */
    public static String getUserId(Context context) {
        return getUserInfo(context) == null ? "" : getUserInfo(context).getUid();
    }

    /**
     * get userName
     *
     * @param context
     * @return
     */
    public static String getUserName(Context context) {
        return getUserInfo(context) == null ? "" : getUserInfo(context).getNickname();
    }

    /**
     * get getSex
     *
     * @param context
     * @return
     */
    public static String getSex(Context context) {
        return getUserInfo(context) == null ? "" : getUserInfo(context).getSex();
    }

    /**
     * get phone
     *
     * @param context
     * @return
     */
    public static String getPhone(Context context) {
        return getUserInfo(context) == null ? "" : getUserInfo(context).getMobile();
    }

    /**
     * get portrait
     *
     * @param context
     * @return
     */
    public static String getPortrait(Context context) {
        // The stored head image path is prefixed with DONATE_IMAGE_DOMAIN, so the path is expected
        // to start with "/".
        return getUserInfo(context) == null ? "" : DonateConstant.DONATE_IMAGE_DOMAIN + getUserInfo(context).getHeadimgurl();
    }

    /**
     * get Voice Notification
     *
     * @param context
     * @return
     */
    public static boolean get_voice_notification(Context context) {
        // The default is "open", and any stored value other than exactly "close" counts as
        // enabled.
        return !"close".equals(String.valueOf(SPUtils.get(context, DonateConstant.VOICE_NOTIFICATION, "open")));
    }

    /**
     * set voice notification string
     *
     * @param voice_notification
     */
    public static void set_voice_notification(Context context, String voice_notification) {
        SPUtils.put(context, DonateConstant.VOICE_NOTIFICATION, String.valueOf(voice_notification));
    }

    /**
     * put lat and lng;
     *
     * @param latLng
     */
    public static void putLatLng(Context context, LatLng latLng) {
        // Both coordinates are stored as strings because getLatLng reads them back as strings and
        // parses them.
        SPUtils.put(context, DonateConstant.LAT, String.valueOf(latLng.latitude));
        SPUtils.put(context, DonateConstant.LNG, String.valueOf(latLng.longitude));
    }

    /**
     * get lat and lng
     *
     * @param context
     * @return
     */
    public static LatLng getLatLng(Context context) {
        String la = String.valueOf(SPUtils.get(context, DonateConstant.LAT, "0.00"));
        String lng = String.valueOf(SPUtils.get(context, DonateConstant.LNG, "0.00"));
        // With nothing stored, both values default to "0.00", giving LatLng(0, 0); a non-numeric
        // stored value throws NumberFormatException.
        return new LatLng(Double.valueOf(la), Double.valueOf(lng));
    }

    /**
     * get userInfo
     *
     * @param context
     * @return
     */
    public static UserInfoEntity getUserInfo(Context context) {
        String json = null;
        // The "SPUtils" file is read directly instead of through SPUtils, and a missing profile
        // yields "" for parseJson.
        SharedPreferences sp = context.getSharedPreferences("SPUtils", Context.MODE_PRIVATE);
        json = sp.getString(DonateConstant.DONAT_USER_INFO, "");

        return JsonUtil.parseJson(json, UserInfoEntity.class);
    }

    /**
     * set UserInfo
     *
     * @param context
     * @param userEntity
     */
    public static void setUserInfo(Context context, UserInfoEntity userEntity) {
        SharedPreferences sp = context.getSharedPreferences("SPUtils", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The entity is serialized with fastjson so that getUserInfo can parse it back into a
        // UserInfoEntity.
        String json = JSON.toJSONString(userEntity);

        editor.putString(DonateConstant.DONAT_USER_INFO, json);

        // apply is used when the Editor has it, and SharedPreferencesCompat falls back to commit
        // otherwise.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * clear userInfo
     *
     * @param context
     */
    public static void clearUserInfo(Context context) {
        // Removal goes through SPUtils under the same "userInfo" key that getUserInfo and
        // setUserInfo use.
        SPUtils.remove(context, DonateConstant.DONAT_USER_INFO);
    }

    /**
     * get GroupInfoByRong
     *
     * @param groupInfoEntities
     */
    public static void setGroupInfoProvider(final List<GroupInfo> groupInfoEntities) {
        // The provider keeps a reference to the given list, so later changes to that list change
        // the answers; an id not found returns null.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                Group group = null;
                for (GroupInfo groupInfo : groupInfoEntities) {

                    if (groupInfo.getId().equals(groupId)) {

                        // A null icon becomes an empty Uri; otherwise the icon path is appended to
                        // DONATE_IMAGE_DOMAIN.
                        group = new Group(groupInfo.getId(), groupInfo.getName(), Uri.parse((groupInfo.getIcon() == null) ? "" : DonateConstant.DONATE_IMAGE_DOMAIN + groupInfo.getIcon()));
                        break;


                    }
                }
                return group;
            }
        }, true);
    }

    /**
     * get UserInfo
     *
     * @param userInfoEntities
     */
    public static void setUserInfoProvider(final List<UserInfoEntity> userInfoEntities) {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                UserInfo info;
                for (UserInfoEntity userInfo : userInfoEntities) {

                    // The search is linear, and the first entry whose uid matches wins.
                    if (userInfo.getUid().equals(userId)) {

                        info = new UserInfo(userInfo.getUid(),userInfo.getNickname(),Uri.parse((userInfo.getHeadimgurl()==null)?"":DonateConstant.DONATE_IMAGE_DOMAIN+userInfo.getHeadimgurl()));
                        return info;

                    }
                }

                //如果找不到，从服务器获取
                Requester request = new Requester();
                // On a miss, a "User/get_info" request is sent with code GET_USER_INFO, and its
                // response is handled by MyHttpLister.onSucceed.
                request.requesterServer("User/get_info", new MyHttpLister(), GET_USER_INFO, request.getUserInfoById(userId));

                // Until that request answers, the SDK receives an entry with the given id, an
                // empty name and an empty portrait Uri.
                info = new UserInfo(userId, "", Uri.parse(""));
                //return the infomation for refresh
                return info;
            }
        }, true);
    }

    private static final int GET_USER_INFO = 1;
    private static final int GET_GROUP_INFO = 2;

    private static class MyHttpLister implements HttpListener<String> {

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only responses tagged GET_USER_INFO are acted on; other codes are ignored.
            if (what == GET_USER_INFO) {
                UserBaseInfoEntity userBaseInfoEntity = JsonUtil.parseJson(response.get(), UserBaseInfoEntity.class);
                if (userBaseInfoEntity.getStatus() == 1) {
                    UserInfoEntity userInfo = userBaseInfoEntity.getUserInfoEntity();
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfo.getUid(), userInfo.getNickname(), Uri.parse((userInfo.getHeadimgurl() == null) ? "" : DonateConstant.DONATE_IMAGE_DOMAIN + userInfo.getHeadimgurl())));
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {

        }
    }


    /**
     * 根据地址得到两点之间的距离
     *
     * @param mContext
     * @param lat
     * @param lng
     * @return
     */
    public static String getMile(Context mContext, String lat, String lng) {
        // The start point is the last location saved by putLatLng, or (0, 0) if none was saved.
        LatLng begin = DonateUtils.getLatLng(mContext);

        // The target coordinates are parsed outside the try, so a non-numeric lat or lng throws
        // instead of yielding "0米".
        LatLng end = new LatLng(Double.valueOf(lat), Double.valueOf(lng));

        String mile = "0";
        float dis = 0;
        try {
            dis = AMapUtils.calculateLineDistance(begin, end);
            DecimalFormat df = new DecimalFormat("##0.00");
            // At or below 1000 m the distance stays in metres; above it, it is divided by 1000.
            // For example, 1534.2 m becomes "1.53" and 850 m becomes "850.00".
            mile = df.format((dis > 1000) ? (double) (dis / 1000) : dis);
        } catch (Exception e) {
            dis = 0;
        }
        // 1534.2 m gives "1.53公里" and 850 m gives "850.00米"; anything over 1,000,000 m gives " >
        // 1000公里", and a failed calculation gives "0米".
        return (dis > 1000) ? ((dis / 1000) > 1000 ? " > 1000公里" : mile + "公里") : mile + "米";
    }


    /**
     * get signal
     *
     * @param times
     * @return
     */
    public static String getSignal(long times) {

        String timeTemp = String.valueOf(times);
        String appToken = "APP_TOKEN_PLACEHOLDER";
        String temp = timeTemp + appToken;
        char[] temps = temp.toCharArray();
        // The characters are sorted by char code, so digits come before letters, and any
        // rearrangement of the same characters gives the same signature.
        Arrays.sort(temps);
        String newTemp = String.valueOf(temps);
        // The signature is the 40-character lowercase hex SHA-1 of the sorted string.
        return SHA1(newTemp);
    }

    /**
     * encrypt
     *
     * @param input
     * @return
     */
    public static String SHA1(String input) {
        MessageDigest digest = null;
        String s;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            digest.update(input.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            // 字节数组转换为 十六进制 数
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0 to 255; a byte of 0x0A gives "a",
                // and the zero added below makes it "0a".
                String shaHex = Integer.toHexString(aMessageDigest & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            s = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If SHA-1 is unavailable the result is the empty string, whereas MD5 returns null
            // when it fails.
            s = "";
        }

        return s;
    }

    public static String MD5(String input) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String s = null;
        try {
            byte[] strTemp = input.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] tmp = mdTemp.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // Each byte gives two hex characters, the high nibble first, so the 16 digest
                // bytes fill all 32 slots; the result is then upper-cased.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            s = new String(str).toUpperCase();
        } catch (Exception e) {

        }
        return s;
    }


    private static class SharedPreferencesCompat {
        /**
         * The reflection lookup runs once, when this class first loads, and its result is reused
         * for every apply call.
         */
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings("unchecked")
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // commit is reached when apply was not found or invoking it threw one of the
            // exceptions caught above; it writes synchronously.
            editor.commit();
        }
    }
}
