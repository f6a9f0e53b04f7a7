/*
 * Returns fixed sample friend, group and member objects, each with the same portrait URI. The two
 * list builders loop ten times and append the index to their strings, so user ids run "1110" to
 * "1119" and group ids "2220" to "2229".
 */
package com.example.jsudn.carebenefit.tools;

import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.db.Friend;
import com.example.jsudn.carebenefit.db.GroupMember;
import com.example.jsudn.carebenefit.db.Groups;

import java.util.ArrayList;
import java.util.List;

public class TestUtils {
    public static Friend getFriend(){
        Friend friend = new Friend();
        friend.setUserId("111");
        friend.setName("tester");
        friend.setPortraitUri("http://www.rongcloud.cn/docs/assets/img/logo_s.png");

        return friend;
    }

    public static Groups getGroups(){
        Groups groups = new Groups();
        groups.setGroupsId("111");
        groups.setPortraitUri("http://www.rongcloud.cn/docs/assets/img/logo_s.png");
        groups.setName("this is group");
        // The role is stored as the string "0".
        groups.setRole("0");

        return groups;
    }

    public static GroupMember getGroupMember(){
        GroupMember item = new GroupMember();
        // This single member gets a group id and a name but no user id.
        item.setGroupId("111");
        item.setPortraitUri("http://www.rongcloud.cn/docs/assets/img/logo_s.png");
        item.setName("this is group");

        return item;
    }

    public static List<GroupMember> getGroupMemberList(){
        List<GroupMember> groupMemberList = new ArrayList<>();
        for (int i=0 ;i<10 ;i++){
            GroupMember item = new GroupMember();
            item.setUserId("111"+i);
            item.setGroupId("222"+i);
            item.setPortraitUri("http://www.rongcloud.cn/docs/assets/img/logo_s.png");
            item.setName("this is group"+i);
            // Display name and name get the same indexed text.
            item.setDisplayName("this is group"+i);

            groupMemberList.add(item);
        }


        return groupMemberList;
    }

    public static List<UserInfoEntity> getFriendList(){
        List<UserInfoEntity> friendArrayList = new ArrayList<>();
        for (int i=0 ;i<10 ;i++){
            // Only uid, nickname and head image URL are set on each entry.
            UserInfoEntity item = new UserInfoEntity();
            item.setUid("111"+i);
            item.setNickname("tester"+i);
            item.setHeadimgurl("http://www.rongcloud.cn/docs/assets/img/logo_s.png");

            friendArrayList.add(item);
        }


        return friendArrayList;
    }




}
