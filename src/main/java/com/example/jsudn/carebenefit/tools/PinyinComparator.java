/*
 * Orders users by their letters string for an alphabetical index: "@" sorts before every other
 * value, "#" after every other value, and any other pair compares by String.compareTo. getInstance
 * creates one shared comparator lazily. For example, "B" against "#" returns -1, so "B" comes
 * first.
 */
package com.example.jsudn.carebenefit.tools;

import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<UserInfoEntity> {

    public static PinyinComparator instance = null;

    public static PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }
    @Override
    public int compare(UserInfoEntity o1, UserInfoEntity o2) {
        //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
