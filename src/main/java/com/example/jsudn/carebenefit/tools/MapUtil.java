/*
 * Hands navigation off to external map apps by turning their URI schemes into Intents, and
 * converts coordinates between the offset systems those apps use. isAvilible gates the Baidu and
 * Amap launches on the package being installed; the Tencent route goes out as a web URL with no
 * such check. The two conversion methods apply the same offsets and small sine/cosine corrections
 * with opposite signs.
 */
package com.example.jsudn.carebenefit.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.amap.api.maps2d.model.LatLng;

import java.net.URISyntaxException;

public class MapUtil {
    /** 检查是否安装了指定应用 */
    public static boolean isAvilible(Context context, String packageName){
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // is the only case that returns false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 跳转到百度地图并实现导航
     * @param context
     * @param start
     * @param end
     */
    public static void goBaidu(Context context ,LatLng start ,LatLng end){
        if (isAvilible(context, "com.baidu.BaiduMap"))   //传入指定应用包名
        {
            Intent intent = null;
            try {
                // Origin and destination are each written latitude first, then longitude, from the
                // LatLng fields.
                intent = Intent.getIntent("baidumap://map/direction?origin="+start.latitude+","+start.longitude+"&destination="+end.latitude+","+end.longitude);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            context.startActivity(intent); //启动调用
        }else{//未安装
            Toast.makeText(context,"您尚未安装百度地图",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳转到高德地图并实现导航
     * @param context
     * @param start
     * @param end
     */
    public static void goAmap(Context context , LatLng start , LatLng end){
        // When the app is absent nothing happens, unlike goBaidu, which shows a toast; the URI
        // carries only the destination.
        if (isAvilible(context, "com.autonavi.minimap")){
            try {
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication="+"welf"+"&&lat="+end.latitude+"&lon="+end.longitude+"&dev=0");
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转到腾讯地图并实现导航
     * @param context
     * @param start
     * @param end
     */
    public static void goTencent(Context context , LatLng start , LatLng end){
        // With no install check, the Intent goes to whatever handles this web route-plan URL, with
        // start and end as latitude,longitude pairs.
        String url = "http://apis.map.qq.com/uri/v1/routeplan?type=drive&fromcoord="+start.latitude+","+start.longitude+"&tocoord="+end.latitude+","+end.longitude+"&referer="+ "welfare";
        try {
            Intent intent = Intent.getIntent(url);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * 百度地图转高德地图
     *
     * @param bd_lat
     * @param bd_lon
     * @return
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gd_lat_lon = new double[2];
        double X_PI = 52.35987755982988;
        // x comes from longitude, so element 0 of the result (z·cos θ) lies on the longitude axis
        // and element 1 on the latitude axis.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }


    /**
     * 高德地图转百度地图
     *
     * @param gd_lon
     * @param gd_lat
     * @return
     */
    public static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {

        double[] bd_lat_lon = new double[2];
        double X_PI = 52.35987755982988;
        // Parameters are longitude then latitude; element 0 gets 0.0065 added and element 1 gets
        // 0.006, mirroring the subtraction in bdToGaoDe.
        double x = gd_lon, y = gd_lat;

        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);

        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }
}
