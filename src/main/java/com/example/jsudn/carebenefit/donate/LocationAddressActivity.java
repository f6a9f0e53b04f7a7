/*
 * Lets the user pick a place. onCreate shows the located position as a single row, then
 * searchAddress reverse-geocodes it on a background thread and swaps in the results on the UI
 * thread. A tap returns the PoiItem at that position under the extra key entity and finishes.
 */
package com.example.jsudn.carebenefit.donate;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.publish.PoiAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.tools.DonateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置：第一项为当前位置，其后为附近地点（系统 Geocoder 逆地理编码），点击返回 PoiItem
 */
public class LocationAddressActivity extends ToolbarActivity {

    /**
     * Passed to setResult as the result code, so the calling activity must compare against 10
     * rather than RESULT_OK.
     */
    public static final int RESULT_CODE = 10;
    /**
     * Upper bound handed to Geocoder.getFromLocation; the list may come back shorter or empty.
     */
    private static final int MAX_RESULTS = 10;
    RecyclerView recyclerView;
    List<PoiItem> poiItems;
    PoiAdapter poiAdapter;
    LatLng latLng;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_location_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("选择位置");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        latLng = DonateUtils.getLatLng(mContext);
        // 未查到地址前只显示当前位置
        poiItems = new ArrayList<>();
        // The placeholder row has id 0 and the raw coordinates as its snippet: latitude 31.2 and
        // longitude 121.4 give 31.2,121.4.
        poiItems.add(new PoiItem("0", new LatLonPoint(latLng.latitude, latLng.longitude), "当前位置", latLng.latitude + "," + latLng.longitude));
        poiAdapter = new PoiAdapter(poiItems);
        recyclerView.setAdapter(poiAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent();
                // poiItems is read at click time, so after the geocode update a tap returns the
                // geocoded item, not the placeholder.
                intent.putExtra("entity", poiItems.get(position));
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
        searchAddress();
    }

    /**
     * 在子线程中逆地理编码，第一条作为当前位置，其余为附近地点
     */
    private void searchAddress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    // getFromLocation may block on network work, which is why it runs off the main
                    // thread; an IOException is only printed and leaves addresses null.
                    addresses = new Geocoder(mContext).getFromLocation(latLng.latitude, latLng.longitude, MAX_RESULTS);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // On failure or no results the thread ends without touching the UI, so the single
                // current-position row stays.
                if (addresses == null || addresses.isEmpty()) {
                    return;
                }
                final List<PoiItem> items = new ArrayList<>();
                for (int i = 0; i < addresses.size(); i++) {
                    Address address = addresses.get(i);
                    // 当前位置用定位的坐标
                    double lat = (i == 0 || !address.hasLatitude()) ? latLng.latitude : address.getLatitude();
                    double lng = (i == 0 || !address.hasLongitude()) ? latLng.longitude : address.getLongitude();
                    // The title falls back to the first address line when there is no feature
                    // name, and that first line is always used as the snippet.
                    String title = address.getFeatureName() == null ? address.getAddressLine(0) : address.getFeatureName();
                    items.add(new PoiItem(String.valueOf(i), new LatLonPoint(lat, lng), title, address.getAddressLine(0)));
                }
                // The field and the adapter are changed only on the UI thread; the new list
                // replaces the placeholder row entirely.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        poiItems = items;
                        poiAdapter.setNewData(poiItems);
                    }
                });
            }
        }).start();
    }
}
