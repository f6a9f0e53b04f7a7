/*
 * Hosts the app's four tab fragments in one container, plus a centre button that opens the publish
 * screen for logged-in users; a first launch, detected through a stored flag, goes to
 * LoderActivity instead. setSelect hides every created tab, adds or shows the chosen one under a
 * "tab"+index tag and recolours the bottom bar, and those tags let a recreated activity find
 * existing fragments. On creation it also connects the chat client when a user is stored and, once
 * location permission is held, saves and broadcasts the freshest fix and then each new one.
 */
package com.example.jsudn.carebenefit.main;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.BaseActivity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.donate.PublishActivity;
import com.example.jsudn.carebenefit.event.LocationEvent;
import com.example.jsudn.carebenefit.home.HomeFragment;
import com.example.jsudn.carebenefit.message.ContactFragment;
import com.example.jsudn.carebenefit.message.MessageListFragment;
import com.example.jsudn.carebenefit.mine.MineFragment;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import miuyongjun.utillibrary.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页：首页、消息、通讯录、我的 四个 tab，中间按钮发布捐赠；首次启动先进入引导页。
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.homeIv)
    ImageView homeIv;
    @BindView(R.id.homeTv)
    TextView homeTv;
    @BindView(R.id.homeLayout)
    LinearLayout homeLayout;
    @BindView(R.id.messageIv)
    ImageView messageIv;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    @BindView(R.id.contactIv)
    ImageView contactIv;
    @BindView(R.id.contactTv)
    TextView contactTv;
    @BindView(R.id.contactLayout)
    LinearLayout contactLayout;
    @BindView(R.id.meIv)
    ImageView meIv;
    @BindView(R.id.meTv)
    TextView meTv;
    @BindView(R.id.meLayout)
    LinearLayout meLayout;
    @BindView(R.id.donate_iv)
    ImageView mDonate;

    /**
     * Fragment tags are this prefix plus the tab index, e.g. "tab2" for the contacts tab; the add
     * in setSelect and the lookup in onCreate share it.
     */
    private static final String TAB_TAG = "tab";
    private final int REQUEST_LOCATION = 100;
    /**
     * Slot i holds the fragment for tab i (0 home, 1 messages, 2 contacts, 3 mine), or null until
     * that tab is first shown.
     */
    Fragment[] fragments = new Fragment[4];
    int currentPosition = 0;
    Context mContext;
    LocationManager locationManager;

    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            putLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // 第一次启动进入引导页
        if ((int) SPUtils.get(this, "isFirst", 0) != 1) {
            startActivity(new Intent(this, LoderActivity.class));
            finish();
            return;
        }
        ButterKnife.bind(this);
        // 恢复时找回已添加的 tab
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the tabs, so they are found by tag
        // instead of being added a second time.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(TAB_TAG + i);
        }
        // The position extra must be 0 to 3; any other value overflows the fragments array in
        // setSelect.
        setSelect(getIntent().getIntExtra("position", 0));
        connectRongIM();
        requestLocation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Falls back to currentPosition, so an intent without a position keeps the tab that is
        // showing.
        setSelect(intent.getIntExtra("position", currentPosition));
    }

    @OnClick({R.id.homeLayout, R.id.messageLayout, R.id.contactLayout, R.id.meLayout, R.id.donate_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homeLayout:
                setSelect(0);
                break;
            case R.id.messageLayout:
                setSelect(1);
                break;
            case R.id.contactLayout:
                setSelect(2);
                break;
            case R.id.meLayout:
                setSelect(3);
                break;
            case R.id.donate_iv:
                // Only a logged-in user reaches PublishActivity, which is opened with TYPE 0.
                if (DonateUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, PublishActivity.class);
                    intent.putExtra(PublishActivity.TYPE, 0);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 显示第 position 个 tab，第一次显示时才创建
     */
    private void setSelect(int position) {
        currentPosition = position;
        // All created tabs are hidden first, so only the chosen one is visible after the single
        // commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // A tab is built only on its first selection; later selections show the kept instance,
        // which keeps its state.
        if (fragments[position] == null) {
            fragments[position] = newFragment(position);
            transaction.add(R.id.main_container, fragments[position], TAB_TAG + position);
        } else {
            transaction.show(fragments[position]);
        }
        transaction.commit();

        ImageView[] icons = {homeIv, messageIv, contactIv, meIv};
        TextView[] texts = {homeTv, messageTv, contactTv, meTv};
        // Index i of icons and texts is tab i, so the selected tab takes colorAccent and the other
        // three take grey.
        for (int i = 0; i < icons.length; i++) {
            int color = ContextCompat.getColor(mContext, i == position ? R.color.colorAccent : R.color.grey);
            icons[i].setColorFilter(color);
            texts[i].setTextColor(color);
        }
    }

    private Fragment newFragment(int position) {
        switch (position) {
            case 1:
                return new MessageListFragment();
            case 2:
                return new ContactFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 已登录时连接融云，并用本地保存的好友列表提供用户信息
     */
    private void connectRongIM() {
        // With no stored user there is nothing to connect, so the chat client stays disconnected.
        if (DonateUtils.getUserInfo(mContext) == null) {
            return;
        }
        List<UserInfoEntity> userInfoEntities = JsonUtil.getEntityList(mContext, DonateConstant.CONTRACT_ENTITY, UserInfoEntity.class);
        // The user info provider is set from the locally saved contact list before the connection
        // is opened.
        DonateUtils.setUserInfoProvider(userInfoEntities);
        RongIM.connect(DonateUtils.getToken(mContext), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
                // On success, the id the client returns is cached together with the locally stored
                // name and portrait URI.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, DonateUtils.getUserName(mContext), Uri.parse(DonateUtils.getPortrait(mContext))));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void requestLocation() {
        // When both permissions are already held, tracking starts at once; otherwise the request
        // goes out and startLocation waits for the grant callback, with a rationale dialog if the
        // system asks for one.
        if (!AndPermission.hasPermission(this, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            AndPermission.with(this)
                    .requestCode(REQUEST_LOCATION)
                    .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(MainActivity.this, rationale).show();
                        }
                    })
                    .send();
        } else {
            startLocation();
        }
    }

    /**
     * AndPermission calls this for REQUEST_LOCATION when the grant arrives; on denial nothing
     * starts and no location is stored.
     */
    @PermissionYes(REQUEST_LOCATION)
    private void getLocationYes(@NonNull List<String> permissions) {
        startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets AndPermission dispatch to the annotated grant method.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 先用最近一次的位置，再持续定位
     */
    @SuppressWarnings("MissingPermission")
    private void startLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are used, so with none enabled there is neither a fix nor any
        // updates.
        List<String> providers = locationManager.getProviders(true);
        Location lastLocation = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Keeps the newest fix by timestamp and skips null fixes: with a GPS fix at time 1000
            // and a network fix at 2000, the network fix wins.
            if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                lastLocation = location;
            }
        }
        if (lastLocation != null) {
            putLocation(lastLocation);
        }
        for (String provider : providers) {
            // Each enabled provider is asked for updates with a minimum interval of 10000 ms and a
            // minimum distance of 10 metres.
            locationManager.requestLocationUpdates(provider, 10000, 10, locationListener);
        }
    }

    private void putLocation(Location location) {
        // The latitude and longitude are stored first and the event is posted after, so
        // subscribers can read the saved value when they receive it.
        DonateUtils.putLatLng(mContext, new LatLng(location.getLatitude(), location.getLongitude()));
        EventBus.getDefault().post(new LocationEvent("location"));
    }

    @Override
    protected void onDestroy() {
        // locationManager stays null when location never started, for example on the first-launch
        // redirect or without permission.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }
}
