/*
 * Applies the PinyinComparator ordering to phone contacts: equal letters give 0, "@" sorts ahead
 * of all others, "#" behind all others, and any other pair falls back to String.compareTo, so "A"
 * against "C" is negative. getInstance lazily creates and reuses one comparator. A null letters
 * value on either side throws NullPointerException.
 */
package com.example.jsudn.carebenefit.tools;

import com.example.jsudn.carebenefit.bean.message.PhoneUserEntity;

import java.util.Comparator;

public class PinyinComparatorPhoneUser implements Comparator<PhoneUserEntity> {

    public static PinyinComparatorPhoneUser instance = null;

    public static PinyinComparatorPhoneUser getInstance() {
        if (instance == null) {
            instance = new PinyinComparatorPhoneUser();
        }
        return instance;
    }
    @Override
    public int compare(PhoneUserEntity o1, PhoneUserEntity o2) {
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
