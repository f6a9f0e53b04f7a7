/*
 * Lists map points of interest as a title and a snippet. The row at position 0 is treated as the
 * current location: it shows the location icon, prefixes the title with a marker and draws it in
 * fake bold.
 */
package com.example.jsudn.carebenefit.adapter.publish;

import android.text.TextPaint;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jsudn.carebenefit.R;

import java.util.List;

public class PoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public PoiAdapter(List<PoiItem> datas){
        super(R.layout.poi_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        boolean first = helper.getLayoutPosition()==0;
        // The icon and the bold flag are set to true or false on every bind, so a recycled
        // first-row view does not pass its look to other rows.
        helper.setVisible(R.id.locationImage, first);
        helper.setText(R.id.title, first ?"[当前位置]"+ item.getTitle() : item.getTitle())
                .setText(R.id.detail, item.getSnippet());
        TextView textView = helper.getView(R.id.title);
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(first);
    }
}
