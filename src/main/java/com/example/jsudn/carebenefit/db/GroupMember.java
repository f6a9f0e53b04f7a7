/*
 * Holder for one group member: a groupId and a userId, a portrait URI, a name and a separate
 * displayName. It has setters only, so values set here are not read back through this class.
 */
package com.example.jsudn.carebenefit.db;

/**
 * A group member as TestUtils fills it.
 */
public class GroupMember {

    private String groupId;

    private String userId;

    private String portraitUri;

    private String name;

    private String displayName;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
