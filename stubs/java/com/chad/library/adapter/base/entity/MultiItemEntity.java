/*
 * Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity of the
 * BaseRecyclerViewAdapterHelper 2.x library: an item that names the layout type it is shown with.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
