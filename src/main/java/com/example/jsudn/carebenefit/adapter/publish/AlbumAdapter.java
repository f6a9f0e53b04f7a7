/*
 * Lists local photos plus an add tile, choosing each cell's layout from the item's type: type 1
 * loads the image at the item's URL, and type 2 is the add tile. notifyData swaps the list so that
 * the adapter's data and the limit check use the same items.
 */
package com.example.jsudn.carebenefit.adapter.publish;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.publish.ImageItem;
import com.yanzhenjie.album.task.ImageLocalLoader;

import java.util.List;

public class AlbumAdapter extends BaseMultiItemQuickAdapter<ImageItem,BaseViewHolder> {


    private List<ImageItem> photoList;
    private int photoSrc;
    private int limitSize;

    public AlbumAdapter(List<ImageItem> data) {
        this(data, 0);
    }

    public AlbumAdapter(List<ImageItem> data, int src) {
        this(data, src, Integer.MAX_VALUE);
    }

    public AlbumAdapter(List<ImageItem> data, int src, int limitSize) {
        super(data);
        photoList = data;
        this.photoSrc = src;
        this.limitSize = limitSize;
        addItemType(1, R.layout.album_item);
        addItemType(2, R.layout.add_item);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageItem imageItem) {
        switch (baseViewHolder.getItemViewType()){
            case 1:
                ImageLocalLoader.getInstance().loadImage((ImageView)baseViewHolder.getView(R.id.imageView),
                        imageItem.getUrl());
                break;
            case 2:
                if (photoSrc!=0){baseViewHolder.setBackgroundRes(R.id.imageView,photoSrc);}
                // The list holds the add tile too, so with limitSize 9, nine photos plus the tile
                // give size 10 and hide it, while eight photos give 9 and it stays shown. The
                // default Integer.MAX_VALUE never hides it. A recycled tile is shown again below the
                // limit.
                baseViewHolder.setVisible(R.id.imageView,limitSize>=photoList.size());
                break;
        }
    }

    /**
     * 刷新数据
     * @param photoList 设置图片集合
     */
    public void notifyData(List<ImageItem> photoList){
        this.photoList = photoList;
        setNewData(photoList);
    }
}
