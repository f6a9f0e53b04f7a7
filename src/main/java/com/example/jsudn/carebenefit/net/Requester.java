/*
 * Builds the form fields for each server call as an IdentityHashMap of field name to text value,
 * then sends them as queued POST requests through CallServer. A caller first gets a map from one
 * of the builder methods. It then passes that map, a relative path, a listener and a request code
 * to requesterServer, requesterServerWithFileList or requesterRongServer. The first two prefix
 * DonateConstant.DONATE_DOMAIN and add a timestamp, an expiry and a signal derived from that
 * timestamp. The last posts to the given URL unchanged with only the caller's fields. The class
 * has no fields, so one instance can serve any number of requests.
 */
package com.example.jsudn.carebenefit.net;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.example.jsudn.carebenefit.bean.me.AddressEntity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every builder returns an IdentityHashMap, which matches keys by reference rather than by equals.
 * Keys written as string literals are the same interned object, so putting one literal twice
 * overwrites the first value. A key made with new String is a distinct object and adds a second
 * entry with the same name. That is the only way a field name can repeat here, and iteration order
 * is not insertion order.
 */
public class Requester {
    /**
     * Group calls in this first group use camel-case keys such as groupId and userId. The later
     * group calls use user_id and group_id, so the two families of maps are not interchangeable.
     */
    public IdentityHashMap<String,String> quitGroup(String groupId, String userId){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("groupId",groupId);
        params.put("userId",userId);
        return params;
    }
    public IdentityHashMap<String,String> dismissGroup(String groupId, String userId){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("groupId",groupId);
        params.put("userId",userId);
        return params;
    }
    public IdentityHashMap<String,String> setGroupDisplayName(String groupId, String displayName){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("groupId",groupId);
        params.put("displayName",displayName);
        return params;
    }
    public IdentityHashMap<String,String> setGroupPortrait(String groupId, String portraitUri) {
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("groupId",groupId);
        params.put("portraitUri",portraitUri);
        return params;
    }
    /**
     * The id is sent under user_id and the value under the field name str.
     */
    public IdentityHashMap<String,String> checkUser(String user_id, String value){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id", user_id);
        params.put("str", value);
        return params;
    }
    public IdentityHashMap<String,String> setGroupName(String groupId,String name){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("groupId",groupId);
        params.put("name",name);
        return params;
    }
    /**
     * Each member gets its own userId entry because new String makes a fresh key object on every
     * pass; with the literal only the last member would remain. For userIds ["7","9"] the map
     * holds groupId plus two userId entries, in no guaranteed order. An empty list leaves only
     * groupId.
     */
    public IdentityHashMap<String,String> addGroupMember(String groupId, List<String> userIds){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("groupId",groupId);
        for(int i=0;i<userIds.size();i++){
            params.put(new String("userId"),userIds.get(i));
        }
        return params;
    }
    public IdentityHashMap<String,String> removeFromBlackList(String userId, String blackUserId) {
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("userId",userId);
        params.put("blackUserId",blackUserId);
        return params;
    }
    public IdentityHashMap<String,String> addToBlackLists(String userId, String blackUserId){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("userId",userId);
        params.put("blackUserId",blackUserId);
        return params;
    }
    /**
     * Sends the id under user_id, while getFriendInfoByID below sends it under userId.
     */
    public IdentityHashMap<String,String> getUserInfoById(String userId){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",userId);
        return params;
    }
    public IdentityHashMap<String,String> getFriendInfoByID(String userId){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("userId",userId);
        return params;
    }
    /**
     * Always asks for page 0 with a page size of 100; these are fixed values, not
     * DonateConstant.PAGE_SIZE.
     */
    public IdentityHashMap<String,String> getFriendsKeyWord(String keyword){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("keyword",keyword);
        params.put("page","0");
        params.put("page_size","100");
        return params;
    }
    public IdentityHashMap<String,String> addFriends(String userId, String nickname, String friendsId){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",userId);
        params.put("nickname",nickname);
        params.put("friend_id",friendsId);
        return params;
    }
    /**
     * Builds exactly the same three fields as addFriends, so the map alone does not tell the two
     * calls apart.
     */
    public IdentityHashMap<String,String> addFriendsAgree(String userId, String nickname, String friendsId){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",userId);
        params.put("nickname",nickname);
        params.put("friend_id",friendsId);
        return params;
    }
    public IdentityHashMap<String,String> getInfo(String userId){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",userId);
        return params;
    }
    public IdentityHashMap<String,String> getAddFriendList(String userId){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",userId);
        return params;
    }
    public IdentityHashMap<String,String> getFriendsList(String userId){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",userId);
        return params;
    }
    /**
     * Fields are passed through as given, including null values, since IdentityHashMap accepts
     * null values.
     */
    public IdentityHashMap<String,String> getNewToken(String userId, String nickname, String headimgurl){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",userId);
        params.put("nickname",nickname);
        params.put("headimgurl",headimgurl);
        return params;
    }
    /**
     * Joins memberIds into one comma-separated field: ["a","b","c"] becomes "a,b,c" with no
     * trailing comma. A single id gives just that id, and an empty list gives an empty string.
     */
    public IdentityHashMap<String,String> createGroup(String userId, List<String> memberIds,String name) {
        String user_list="";
        for(int i=0;i<memberIds.size();i++){
            // Testing for the last index keeps the separator only between ids.
            if(i==memberIds.size()-1){
                user_list+=memberIds.get(i);
            }else{
                user_list+=memberIds.get(i)+",";
            }
        }
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",userId);
        params.put("user_list",user_list);
        params.put("name",name);
        return params;
    }
    /**
     * The given string goes in under download as plain text; nothing here opens a file.
     */
    public IdentityHashMap<String,String> createGroupImage(String file) {
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("download",file);
        return params;
    }

    /**
     * Same two fields as groupInfo, groupDissovle and groupQuit; only the URL the caller sends
     * them to separates these calls.
     */
    public IdentityHashMap<String, String> groupUserList(String user_id, String group_id) {
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("group_id",group_id);
        return params;
    }

    public IdentityHashMap<String, String> groupInfo(String user_id, String group_id) {
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("group_id",group_id);
        return params;
    }

    public IdentityHashMap<String, String> groupList(String  user_id) {
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        return params;
    }

    public IdentityHashMap<String, String> groupDissovle(String user_id, String group_id) {
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("group_id",group_id);
        return params;
    }

    public IdentityHashMap<String, String> groupModify(String userId, String group_id,String name) {
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",userId);
        params.put("group_id",group_id);
        params.put("name",name);
        return params;
    }

    public IdentityHashMap<String, String> groupQuit(String user_id, String group_id) {
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("group_id",group_id);
        return params;
    }

    /**
     * Uses the same comma join as createGroup and adds the target group_id.
     */
    public IdentityHashMap<String, String> groupJoin(String userId, List<String> memberIds,String name,String group_id) {
        String user_list="";
        for(int i=0;i<memberIds.size();i++){
            if(i==memberIds.size()-1){
                user_list+=memberIds.get(i);
            }else{
                user_list+=memberIds.get(i)+",";
            }
        }
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",userId);
        params.put("user_list",user_list);
        params.put("name",name);
        params.put("group_id",group_id);
        return params;
    }

    /**
     * The code field is optional: an empty code leaves it out of the map entirely. code must be
     * non-null, because equals is called on it and a null would throw NullPointerException.
     */
    public IdentityHashMap<String,String> donateRegister(String username,
                                                           String mobile_code,
                                                           String mobile,
                                                           String password,
                                                           String code){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("username",username);
        params.put("mobile_code",mobile_code);
        params.put("mobile",mobile);
        params.put("password",password);
        if(!code.equals("")){
            params.put("code",code);
        }
        return params;
    }

    /**
     * The number and new password go out under phone and newPassword here, unlike donateRegister,
     * which uses mobile and password. code follows the same empty-means-omitted rule and must also
     * be non-null.
     */
    public IdentityHashMap<String,String> donateResetPassword(String mobile_code, String mobile, String password, String code){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("mobile_code",mobile_code);
        params.put("phone",mobile);
        params.put("newPassword",password);
        if(!code.equals("")){
            params.put("code",code);
        }
        return params;
    }

    /**
     * The device type is always sent as android.
     */
    public IdentityHashMap<String,String> donateLogin(String mobile,
                                                      String password,
                                                      String deviceToken){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("mobile",mobile);
        params.put("password",password);
        params.put("device_type","android");
        params.put("device_token",deviceToken);
        return params;
    }

    public IdentityHashMap<String,String> donateYzm(String mobile){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("mobile",mobile);
        return params;
    }

    /**
     * Takes the same input as donateYzm but sends the number under phone instead of mobile.
     */
    public IdentityHashMap<String,String> donateForgetYzm(String mobile){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("phone",mobile);
        return params;
    }

    /**
     * All three values are passed through as given.
     */
    public IdentityHashMap<String,String> donateLogout(String token,String user_id,String device_token){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("token",token);
        params.put("user_id",user_id);
        params.put("device_token",device_token);
        return params;
    }



    /**
     * Sends only what changed. user_id is always read from DonateUtils, and nickname and sex are
     * added only when they differ from the values DonateUtils returns for the context. If nothing
     * changed, the map holds just user_id.
     */
    public IdentityHashMap<String,String> modifyUser(Context mContext,String nickname,int sex){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id", DonateUtils.getUserId(mContext));
        if(!nickname.equals(DonateUtils.getUserName(mContext))){
            params.put("nickname",nickname);
        }
        // Sex is compared as text: sex 1 against a stored "1" is omitted, while a stored "0" adds
        // sex "1".
        if(!Integer.toString(sex).equals(DonateUtils.getSex(mContext))){
            params.put("sex",Integer.toString(sex));
        }
        return params;
    }

    /**
     * page is sent as given and page_size comes from DonateConstant.PAGE_SIZE. The category goes
     * out under the key categroy_id.
     */
    public IdentityHashMap<String,String> getNewsList(int page,String keyword,String category_id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("page",String.valueOf(page));
        params.put("page_size",String.valueOf(DonateConstant.PAGE_SIZE));
        params.put("keyword",keyword);
        params.put("categroy_id",category_id);
        return params;
    }

    /**
     * Passes a null user_id, so the result carries no user field and the isMy flag has no effect.
     */
    public IdentityHashMap<String,String> getGoodsList(int page,String keyword,int type){
        return getGoodsList(null,true,page,keyword,type);
    }

    /**
     * user_id selects the owner filter: with isMy true it goes under user_id, otherwise under
     * robbeb_id. A null user_id adds neither field. type is sent as decimal text, so 2 becomes
     * "2".
     */
    public IdentityHashMap<String,String> getGoodsList(String user_id,boolean isMy,int page,String keyword,int type){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        if(user_id!=null){
            if(isMy){
                params.put("user_id",user_id);
            }else{
                params.put("robbeb_id",user_id);
            }
        }
        params.put("page",String.valueOf(page));
        params.put("page_size",String.valueOf(DonateConstant.PAGE_SIZE));
        params.put("keyword",keyword);
        params.put("type",String.valueOf(type));
        return params;
    }

    /**
     * Returns null, not an empty map, when mList is empty, so callers must check before using the
     * result; requesterServer treats a null fileMaps as having no files. Otherwise each path gets
     * a numbered key: two paths give download0 and download1. The map is created as a raw type, so
     * the compiler does not check what is put in it.
     */
    public IdentityHashMap<String,String> uploadImage(List<String> mList){
        IdentityHashMap params=null;
        if(mList.size()==0){
            return params;
        }
        params=new IdentityHashMap<>();
        for(int i=0;i<mList.size();i++){
            // The index suffix makes every key name different, so entries never overwrite one
            // another even though each key is a separate object.
            params.put("download"+i,mList.get(i));
        }
        return params;
    }

    public IdentityHashMap<String,String> publishNews(String uid,String title,String content,int type,String category_id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("uid",uid);
        params.put("title",title);
        params.put("content",content);
        params.put("type",String.valueOf(type));
        params.put("category_id",category_id);
        return params;
    }

    /**
     * Coordinates are sent in two forms. lat and lng are the doubles as Double.toString text, so
     * 31.23 becomes "31.23". lat_lng is the caller's own string, and this method does not compare
     * it with the numbers.
     */
    public IdentityHashMap<String,String> publishDonate(String uid, String title, String category_id, double lat, double lng, String content, String detail_position, String lat_lng,String nickname, String mobile, int type){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("uid",uid);
        params.put("title",title);
        params.put("category_id",category_id);
        params.put("lat",Double.toString(lat));
        params.put("lng",Double.toString(lng));
        params.put("content",content);
        params.put("detail_position",detail_position);
        params.put("lat_lng",lat_lng);
        params.put("nickname",nickname);
        params.put("mobile",mobile);
        params.put("type", String.valueOf(type));
        return params;
    }

    /**
     * Reads latitude and longitude straight from latLng, so latLng must be non-null; 31.23 is sent
     * as "31.23".
     */
    public IdentityHashMap<String,String> publishActivity(String uid, String title, String donation_number, String content, String nickname, String mobile, LatLng latLng){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("uid",uid);
        params.put("title",title);
        params.put("donation_number",donation_number);
        params.put("content",content);
        params.put("nickname",nickname);
        params.put("mobile",mobile);
        params.put("lat",Double.toString(latLng.latitude));
        params.put("lng",Double.toString(latLng.longitude));
        return params;
    }

    /**
     * Unlike getNewsList there is no category field, only page, the shared page size and keyword.
     */
    public IdentityHashMap<String,String> getCouponList(int page,String keyword){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("page",String.valueOf(page));
        params.put("page_size",String.valueOf(DonateConstant.PAGE_SIZE));
        params.put("keyword",keyword);
        return params;
    }

    /**
     * gain_type is sent as decimal text. address_id and logistic_id are put in the map as given,
     * null included.
     */
    public IdentityHashMap<String,String> getRobbed(String user_id,String id,int gain_type,String address_id,String logistic_id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("id",id);
        params.put("gain_type",String.valueOf(gain_type));
        params.put("address_id",address_id);
        params.put("logistic_id",logistic_id);
        return params;
    }

    /**
     * The good id is sent under the generic key id.
     */
    public IdentityHashMap<String,String> getDoanteDetail(String good_id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("id",good_id);
        return params;
    }

    public IdentityHashMap<String,String> getAddressList(String user_id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        return params;
    }

    public IdentityHashMap<String,String> getLogisticList(String user_id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        return params;
    }

    public IdentityHashMap<String,String> getPersonalInfo(String user_id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        return params;
    }

    /**
     * id is already a String, so String.valueOf leaves it unchanged, except that a null id becomes
     * the text "null". The three region ids are ints and become decimal text.
     */
    public IdentityHashMap<String,String> updateAddress(String user_id,String id,String name,String phone,int province_id,int city_id,int district_id,String address,String status){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("id",String.valueOf(id));
        params.put("name",name);
        params.put("phone",phone);
        params.put("province_id",String.valueOf(province_id));
        params.put("city_id",String.valueOf(city_id));
        params.put("district_id",String.valueOf(district_id));
        params.put("address",address);
        params.put("status",status);
        return params;
    }

    /**
     * Builds the same fields as the other updateAddress, but reads them from addressEntity, which
     * must be non-null. status is still a separate argument.
     */
    public IdentityHashMap<String,String> updateAddress(String user_id,AddressEntity addressEntity,String status){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("id",String.valueOf(addressEntity.getId()));
        params.put("name",addressEntity.getName());
        params.put("phone",addressEntity.getPhone());
        params.put("province_id",String.valueOf(addressEntity.getProvince_id()));
        params.put("city_id",String.valueOf(addressEntity.getCity_id()));
        params.put("district_id",String.valueOf(addressEntity.getDistrict_id()));
        params.put("address",addressEntity.getAddress());
        params.put("status",status);
        return params;
    }

    public IdentityHashMap<String,String> deleteAddress(String user_id,String id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("id",id);
        return params;
    }

    /**
     * latLng must be non-null because its coordinates are read for lat and lng. order and keyword
     * are passed through as given.
     */
    public IdentityHashMap<String,String> getActivityList(String user_id,int page,String keyword,String order,LatLng latLng){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("keyword",keyword);
        params.put("page",String.valueOf(page));
        params.put("page_size",String.valueOf(DonateConstant.PAGE_SIZE));
        params.put("order",order);
        params.put("lat", Double.toString(latLng.latitude));
        params.put("lng",Double.toString(latLng.longitude));
        return params;
    }

    public IdentityHashMap<String,String> getActivityDetail(String id, String user_id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("id",id);
        params.put("user_id",user_id);
        return params;
    }

    /**
     * The contact number goes out under telephone, unlike the mobile key used by the publish
     * calls.
     */
    public IdentityHashMap<String,String> activitySign(String user_id,String id,String nickname,String telephone){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("id",id);
        params.put("nickname",nickname);
        params.put("telephone",telephone);
        return params;
    }

    /**
     * content is sent twice, under both content and remark, so the two fields always carry the
     * same text. money and send_time are passed through as strings and are not parsed.
     */
    public IdentityHashMap<String,String> pickPublish(String uid, String title, String content, String money, String address_id, String donation_id, String send_time){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("uid",uid);
        params.put("title", title);
        params.put("content", content);
        params.put("remark", content);
        params.put("money",money);
        params.put("address_id",address_id);
        params.put("donation_id",donation_id);
        params.put("send_time",send_time);
        return params;
    }

    /**
     * type picks the field that uid goes under: 1 sends user_id, 2 sends logwork_uid, and any
     * other value sends no user field at all. The keyword is always empty.
     */
    public IdentityHashMap<String,String> pickList(String uid,int type,int page){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        if(type==1){
            params.put("user_id",uid);
        }else if(type==2) {
            params.put("logwork_uid", uid);
        }
        params.put("page",String.valueOf(page));
        params.put("page_size",String.valueOf(DonateConstant.PAGE_SIZE));
        params.put("keyword","");
        return params;
    }

    public IdentityHashMap<String,String> pickDetail(String id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("id",id);
        return params;
    }

    public IdentityHashMap<String,String> pickHomeList(String user_id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        return params;
    }

    public IdentityHashMap<String,String> pickRobbed(String user_id,String id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("id",id);
        return params;
    }

    /**
     * Pages through the list with the shared DonateConstant.PAGE_SIZE; page is sent as decimal
     * text.
     */
    public IdentityHashMap<String,String> integralList(String user_id,int page){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("page",String.valueOf(page));
        params.put("page_size",String.valueOf(DonateConstant.PAGE_SIZE));
        return params;
    }

    /**
     * Only user_id and order_id vary between calls; pay_code is fixed to wechat_app and recharge
     * to "0".
     */
    public IdentityHashMap<String,String> payWx(String user_id,String order_id){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("order_id",order_id);
        params.put("pay_code","wechat_app");
        params.put("recharge","0");
        return params;
    }

    /**
     * status is sent as decimal text, so 3 becomes "3".
     */
    public IdentityHashMap<String,String> pickUpdate(String user_id,String id,int status){
        IdentityHashMap<String,String> params=new IdentityHashMap<>();
        params.put("user_id",user_id);
        params.put("id",id);
        params.put("status",String.valueOf(status));
        return params;
    }

    // Adds the signed timestamp and a two-minute expiry to every request
    private void addParameter(Request mRequest){
        // The current time is read once and used for both the signal and the timestamp, so the
        // signal always matches the timestamp sent with it.
        Calendar rightNow = Calendar.getInstance();
        long nowTimeTemp=rightNow.getTimeInMillis();
        // Calendar.add changes rightNow in place, so nowTimeTemp must be read before this line.
        // Adding 120000 ms to a start of 1,000,000 gives 1,120,000 as overTimeIvalStr.
        rightNow.add(Calendar.MILLISECOND,120000);
        long overTimeTemp=rightNow.getTimeInMillis();
        mRequest.add("signal",DonateUtils.getSignal(nowTimeTemp));
        mRequest.add("timestamp",nowTimeTemp);
        mRequest.add("overTimeIvalStr",overTimeTemp);
    }

    /**
     * Sends maps with no file parts by delegating with a null fileMaps.
     */
    public void requesterServer(String url,HttpListener<String> callback,int what,IdentityHashMap<String,String> maps){
        requesterServer(url,callback,what,maps,null);
    }

    /**
     * Builds a POST string request to DonateConstant.DONATE_DOMAIN plus url, and adds the time
     * fields before the caller's fields. It then attaches one file part for each fileMaps entry:
     * the key is the form field name and the value is a local file path. Either map may be null.
     * The request goes onto CallServer's shared instance together with what and callback.
     */
    public void requesterServer(String url,HttpListener<String> callback,int what,IdentityHashMap<String,String> maps,IdentityHashMap<String,String> fileMaps){
        Request<String> mRequest = NoHttp.createStringRequest(DonateConstant.DONATE_DOMAIN+url, RequestMethod.POST);
        addParameter(mRequest);
        if(maps!=null){
            mRequest.add(maps);
        }
        if(fileMaps!=null){
            File file=null;
            BasicBinary binary=null;
            // Because fileMaps is an IdentityHashMap, two entries with equal but distinct key
            // strings both become parts under the same field name.
            for(Map.Entry<String, String> entry:fileMaps.entrySet()){
                file=new File(entry.getValue());
                binary=new FileBinary(file);
                mRequest.add(entry.getKey(),binary);
            }
        }
        CallServer.getRequestInstance().add(what, mRequest, callback);
    }

    /**
     * Attaches every path in pathList, in list order, as one list under the single field key,
     * rather than one field per file as requesterServer does. pathList must be non-null. An empty
     * list still leads to add being called with key and an empty list.
     */
    public void requesterServerWithFileList(String url,HttpListener<String> callback,int what, IdentityHashMap<String,String> maps,List<String> pathList,String key){
        Request<String> mRequest = NoHttp.createStringRequest(DonateConstant.DONATE_DOMAIN+url, RequestMethod.POST);
        addParameter(mRequest);
        if(maps!=null){
            mRequest.add(maps);
        }
        List<Binary> binaries=new ArrayList<>();
        File file=null;
        BasicBinary binary=null;
        for(int i=0;i<pathList.size();i++){
            file=new File(pathList.get(i));
            binary=new FileBinary(file);
            binaries.add(binary);
        }
        mRequest.add(key, binaries);
        CallServer.getRequestInstance().add(what, mRequest, callback);
    }

    /**
     * Posts to url exactly as given, without the DONATE_DOMAIN prefix and without the signal,
     * timestamp and expiry that addParameter adds. Only the caller's map is sent, and only if it
     * is non-null.
     */
    public void requesterRongServer(String url, HttpListener<String> callback, int what, IdentityHashMap<String,String> maps){
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        if(maps!=null){
            request.add(maps);
        }
        CallServer.getRequestInstance().add(what, request, callback);
    }
}
