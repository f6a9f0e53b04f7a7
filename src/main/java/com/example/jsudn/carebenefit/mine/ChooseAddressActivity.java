/*
 * Lets the user pick an address and returns the choice to the caller through setResult. With no
 * "city_id" extra, it reads a bundled JSON tree from assets and lists the top-level entries.
 * Tapping an entry swaps the list to that entry's districts, and tapping a district returns result
 * code 10. When the caller passes a city_id and a "street_list", the streets are listed instead,
 * and a tap returns result code 11. The back key steps from the district list back to the top
 * level before it closes the screen.
 */
package com.example.jsudn.carebenefit.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.me.CityChooseAdapter;
import com.example.jsudn.carebenefit.adapter.me.DistrictChooseAdapter;
import com.example.jsudn.carebenefit.adapter.me.StreetChooseAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.address.AddressChooseEntity;
import com.example.jsudn.carebenefit.bean.address.CityEntity;
import com.example.jsudn.carebenefit.bean.address.StreetEntity;
import com.example.jsudn.carebenefit.tools.JsonUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends ToolbarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set only by initJsonData; it remains null if reading or parsing the asset throws.
     */
    AddressChooseEntity addressChooseEntity;
    /**
     * Districts of the top-level entry tapped last; filled in the first-level click branch and
     * read in the second-level branch.
     */
    List<CityEntity> cityEntities;
    List<StreetEntity> streetEntities;
    /**
     * Name of the tapped top-level entry, prepended to the district name that is returned. It
     * stays empty in street mode, so "street_name" there is only the street's own name.
     */
    String provinceName = "";
    /**
     * True while the top-level list is shown; both the click handler and onKeyDown branch on it.
     */
    boolean isProvince = true;
    /**
     * -1 means no city was passed in, which selects the province and district flow instead of the
     * street list.
     */
    int city_id = -1;
    int provinceId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar_title.setText("选择地区");
        // The extras are read before initData because the choice of adapter depends on them.
        city_id = getIntent().getIntExtra("city_id", -1);
        streetEntities = getIntent().getParcelableArrayListExtra("street_list");
        initJsonData();
        initData();
    }

    /**
     * 解析json数据
     */
    private void initJsonData() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("address.json");
            int len = -1;
            byte[] buf = new byte[is.available()];
            while ((len = is.read(buf)) != -1) {
                // The bytes are decoded as GB2312, so the asset must be stored in that encoding
                // for names to come out right.
                sb.append(new String(buf, 0, len, "gb2312"));
            }
            is.close();
            addressChooseEntity = JsonUtil.parseJson(sb.toString(), AddressChooseEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        if (city_id == -1) {
            CityChooseAdapter cityChooseAdapter = new CityChooseAdapter(addressChooseEntity.getCityEntities());
            recyclerView.setAdapter(cityChooseAdapter);
        } else {
            StreetChooseAdapter streetChooseAdapter = new StreetChooseAdapter(streetEntities);
            recyclerView.setAdapter(streetChooseAdapter);
        }
        // One listener serves every level. The city_id check comes first, so street mode wins even
        // though isProvince stays true there.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (city_id != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("street_id", streetEntities.get(i).getId());
                    intent.putExtra("street_name", provinceName + streetEntities.get(i).getName());
                    // Result code 11 tells the caller a street was chosen.
                    setResult(AddAddressActivity.CHOOSE_STREET_CODE, intent);
                    finish();
                } else if (!isProvince) {
                    Intent intent = new Intent();
                    intent.putExtra("province_id", provinceId);
                    intent.putExtra("city_id", cityEntities.get(i).getId());
                    intent.putExtra("cityName", provinceName + cityEntities.get(i).getName());
                    // The cast requires the street list to be an ArrayList at runtime; otherwise a
                    // ClassCastException is thrown here.
                    intent.putParcelableArrayListExtra("street_list", (ArrayList<? extends Parcelable>) cityEntities.get(i).getStreetEntities());
                    // Result code 10 tells the caller a district was chosen; the street list
                    // travels with it for a later street pick.
                    setResult(AddAddressActivity.CHOOSE_ADDRESS_CODE, intent);
                    finish();
                } else {
                    isProvince = false;
                    provinceId = Integer.valueOf(addressChooseEntity.getCityEntities().get(i).getId());
                    cityEntities = addressChooseEntity.getCityEntities().get(i).getDistrictEntities();
                    provinceName = addressChooseEntity.getCityEntities().get(i).getName();
                    DistrictChooseAdapter districtChooseAdapter = new DistrictChooseAdapter(cityEntities);
                    recyclerView.setAdapter(districtChooseAdapter);
                }
            }
        });
    }

    /**
     * In street mode isProvince stays true, so back simply finishes. On the district list, back
     * only restores the top-level adapter and keeps the screen open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isProvince) {
                CityChooseAdapter cityChooseAdapter = new CityChooseAdapter(addressChooseEntity.getCityEntities());
                recyclerView.setAdapter(cityChooseAdapter);
                isProvince = true;
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
