/*
 * Holder of a friend's user id, name and portrait URI that has setters but no getters, so nothing
 * in this class reads the values back.
 */
package com.example.jsudn.carebenefit.db;

/**
 * A friend as TestUtils fills it.
 */
public class Friend {

    private String userId;

    private String name;

    private String portraitUri;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}
