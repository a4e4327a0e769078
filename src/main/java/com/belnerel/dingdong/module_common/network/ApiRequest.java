/*
 * Sends one-off POST requests whose outcome only goes to the log. Each method builds its own form
 * request and enqueues it on ApiManger's client, so the common parameters and the server rewriting
 * still apply.
 */
package com.belnerel.dingdong.module_common.network;

import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.module_common.constant.URL;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 不需要回调页面的服务器请求，后台发出，结果只记日志
 */
public class ApiRequest {

    private static final String TAG = "ApiRequest";

    /**
     * 将个推推送 id（clientid）与应用（appid）绑定到当前用户，公共参数由 ApiManger 的 client 加上
     */
    public static void pushBindingForAppId(String appid, String clientid) {
        // Null ids are sent as empty fields, so the form builder never receives null.
        FormBody formBody = new FormBody.Builder()
                .add("appid", appid == null ? "" : appid)
                .add("clientid", clientid == null ? "" : clientid)
                .build();
        Request request = new Request.Builder()
                .url(URL.BaseUrl + URL.PUSHBINDINGFORAPPID)
                .post(formBody)
                .build();
        // enqueue returns at once; both callbacks run later on OkHttp's threads, not on the
        // caller's.
        ApiManger.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "PushBindingForAppId failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the response is closed; a reply that is not
                // valid JSON is logged raw and leaves result null.
                String body = response.body() != null ? response.body().string() : "";
                response.close();
                ResBaseBean result = null;
                try {
                    result = JSON.parseObject(body, ResBaseBean.class);
                } catch (RuntimeException e) {
                    LogUtil.e(TAG, "PushBindingForAppId unreadable reply: " + body);
                }
                // Only a reply carrying exeustate is logged with its state and message; any other
                // reply ends without a log line.
                if (result != null && result.getExeustate() != null) {
                    LogUtil.d(TAG, "PushBindingForAppId state=" + result.getExeustate().getState() + " " + result.getMessage());
                }
            }
        });
    }
}
