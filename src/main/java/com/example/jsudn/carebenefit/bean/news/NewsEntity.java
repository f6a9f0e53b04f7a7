/*
 * Holds one news item and tells a multi-type list adapter which layout to use through getItemType,
 * which looks only at the size of imageList. The other fields are plain getter and setter values.
 */
package com.example.jsudn.carebenefit.bean.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One news item; its layout type follows the number of images: 0 none, 1 one, 2 several.
 */
public class NewsEntity implements MultiItemEntity {

    private String id;

    private String title;

    private String publish_time;

    private List<String> imageList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getItemType() {
        // A null list counts as empty, so a reply without images gives type 0 instead of throwing.
        // One image gives 1, and any larger count, such as 3, gives 2.
        if (imageList == null || imageList.size() == 0) {
            return 0;
        }
        return imageList.size() == 1 ? 1 : 2;
    }
}
