package com.example.jsudn.carebenefit.bean.publish;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of the photo grid: type 1 a photo at url, type 2 the add tile.
 */
public class ImageItem implements MultiItemEntity {

    private int type;

    private String url;

    public ImageItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
