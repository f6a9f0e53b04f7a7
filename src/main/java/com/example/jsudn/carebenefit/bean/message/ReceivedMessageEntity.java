/*
 * Holds a received message as three plain strings, commit, friend and info. Unlike its sibling
 * beans it does not extend BaseEntity, so it carries none of the shared base fields.
 */
package com.example.jsudn.carebenefit.bean.message;

public class ReceivedMessageEntity {

    String commit;

    String friend;

    String info;

    public String getCommit() {
        return commit;
    }

    public void setCommit(String commit) {
        this.commit = commit;
    }

    public String getFriend() {
        return friend;
    }

    public void setFriend(String friend) {
        this.friend = friend;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
