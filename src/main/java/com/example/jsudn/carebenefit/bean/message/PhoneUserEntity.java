/*
 * Plain holder for one contact row, pairing local phone data with the server's lookup results. It
 * has no logic, so the meaning of each value lives with the code that fills and reads it.
 */
package com.example.jsudn.carebenefit.bean.message;

/**
 * A phone contact with what the server knows of it (is_user, is_friend: 1 = yes); letters is a local
 * sort letter.
 */
public class PhoneUserEntity {

    /**
     * letters is never computed here from nickname or phone; it holds whatever the setter was
     * given.
     */
    private String letters;

    private String nickname;

    private String face;

    private String user_id;

    private String phone;

    /**
     * is_user and is_friend are ints, not booleans. An unset value reads 0, so a contact never
     * filled from the server looks like neither a user nor a friend.
     */
    private int is_user;

    private int is_friend;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_user() {
        return is_user;
    }

    public void setIs_user(int is_user) {
        this.is_user = is_user;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }
}
