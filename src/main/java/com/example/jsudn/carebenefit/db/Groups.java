/*
 * Holder for one group's id, portrait URI, name and role, all strings with setters and no getters.
 * role is free text, and no set of allowed values is enforced here.
 */
package com.example.jsudn.carebenefit.db;

/**
 * A group as TestUtils fills it.
 */
public class Groups {

    private String groupsId;

    private String portraitUri;

    private String name;

    private String role;

    public void setGroupsId(String groupsId) {
        this.groupsId = groupsId;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
