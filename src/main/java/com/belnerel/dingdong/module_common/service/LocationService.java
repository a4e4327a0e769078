/*
 * Obtains the device location through the location client library and stores province, city,
 * district, address, latitude and longitude as string preferences through BaseApplication.spUtil.
 * requestPeriodLocationUpdate builds the client on first use, then starts it and asks for a fix.
 * The listener stops the client after the first successful fix. When a result has an unaccepted
 * type, the listener clears the stored values and the client keeps running at the scan interval.
 */
package com.belnerel.dingdong.module_common.service;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.LogUtil;

public class LocationService {

    private Context context;
    private LocationClient locationClient;
    /**
     * 5*60*1000 = 300,000 ms, so a running client requests a fix every five minutes.
     */
    private int scanTime = 5 * 60 * 1000;

    public LocationService(Context context) {
        this.context = context;
    }

    /**
     * Later calls reuse the same client, so the listener is registered only once even after
     * stopLocation.
     */
    public void requestPeriodLocationUpdate() {
        if (null == locationClient)
            initLocationManager();

        locationClient.start();
        locationClient.requestLocation();
    }

    public void stopLocation(){
        // Does nothing if requestPeriodLocationUpdate has never run.
        if (null != locationClient){
            locationClient.stop();
            LogUtil.e("LocationService", "取消定位");
        }
    }

    private void initLocationManager() {
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式为高精度
        option.setCoorType("bd09ll"); //设置返回经纬度坐标类型
        option.setProdName("PublishTopicLocation"); //设置产品线名称
        option.setScanSpan(scanTime); //设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true); //设置需要地址信息

        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location ) {
                // Null results are ignored and leave the stored values unchanged.
                if (location == null) {
                    return;
                }
                LogUtil.e("LocationService", "location.getLocType():" + location.getLocType());
                // Only GPS, network and offline result types count as success; any other type code
                // takes the else branch.
                if ((location.getLocType() == BDLocation.TypeGpsLocation)
                        || (location.getLocType() == BDLocation.TypeNetWorkLocation)
                        || (location.getLocType() == BDLocation.TypeOffLineLocation)) {
                    LogUtil.i("定位成功 "
                            + "City " + location.getCity() + "addr "
                            + location.getAddrStr() + " loc:" + location.getLongitude() + " lat:" + location.getLatitude());
                    BaseApplication.spUtil.setStrPreference(context, "loc_province", location.getProvince()); //获取省份
                    BaseApplication.spUtil.setStrPreference(context, "loc_city", location.getCity()); //获取城市
                    BaseApplication.spUtil.setStrPreference(context, "loc_district", location.getDistrict()); //获取区县
                    BaseApplication.spUtil.setStrPreference(context, "loc_address", location.getAddrStr()); //获取地址信息
                    // Coordinates are stored as strings by concatenating them with "".
                    BaseApplication.spUtil.setStrPreference(context, "loc_latitude", location.getLatitude() + ""); //获取纬度信息
                    BaseApplication.spUtil.setStrPreference(context, "loc_longitude", location.getLongitude() + ""); //获取经度信息
                    // Stopping after a success means each request call stores at most one
                    // successful fix.
                    stopLocation();
                }else {
                    // On failure, five keys are cleared; loc_district keeps the value from the
                    // last successful fix.
                    BaseApplication.spUtil.setStrPreference(context, "loc_province", "");
                    BaseApplication.spUtil.setStrPreference(context, "loc_city", "");
                    BaseApplication.spUtil.setStrPreference(context, "loc_address", "");
                    BaseApplication.spUtil.setStrPreference(context, "loc_latitude", "");
                    BaseApplication.spUtil.setStrPreference(context, "loc_longitude", "");
                }
            }
        });
    }
}
