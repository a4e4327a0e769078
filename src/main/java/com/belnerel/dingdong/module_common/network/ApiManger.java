/*
 * Builds one Retrofit service and one OkHttp client for server calls, both sharing an interceptor
 * that adds login and device parameters to each request. The client comes from the shared
 * OkHttpUtils client, so its address-rewriting interceptor runs before the parameter one. getApi
 * serves Retrofit callers, and getClient serves hand-built requests such as ApiRequest, which then
 * get the same parameters.
 */
package com.belnerel.dingdong.module_common.network;

import android.content.Context;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.constant.URL;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * ApiService 的唯一入口：Retrofit 建在 URL.BaseUrl 上，走 OkHttpUtils 的共用 client，
 * 每个请求都带上公共参数 token、udid、userid、babyid、platform、version
 * （GET 放在查询串，POST 放在表单字段）。
 */
public class ApiManger {

    /**
     * Volatile so that a thread reading it non-null outside the lock also sees a fully built
     * object.
     */
    private static volatile ApiManger instance;

    private final OkHttpClient client;
    private final ApiService api;

    private ApiManger() {
        // newBuilder keeps the shared client's timeouts and interceptors and adds the parameter
        // one only to this copy, leaving the shared client without it.
        client = OkHttpUtils.newInstance().newBuilder()
                .addInterceptor(new CommonParamsInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL.BaseUrl)
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(ApiService.class);
    }

    public static ApiManger getInstance() {
        if (instance == null) {
            synchronized (ApiManger.class) {
                if (instance == null) {
                    instance = new ApiManger();
                }
            }
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }

    /**
     * 带公共参数的 client，给不经 ApiService 的服务器方法（如 ApiRequest）使用
     */
    OkHttpClient getClient() {
        return client;
    }

    /**
     * 公共参数，取值与网页地址拼接时相同：token、userid、babyid 来自偏好设置，
     * udid 为设备 id，version 为版本名，platform 为 android
     */
    static Map<String, String> commonParams() {
        // Insertion order fixes the order the parameters are sent in: token, udid, userid, babyid,
        // platform, version.
        Map<String, String> params = new LinkedHashMap<>();
        Context context = BaseApplication.getInstance();
        // Without an application context the preference values become empty strings instead of
        // failing.
        params.put("token", context == null ? "" : BaseApplication.spUtil.getStrPreferenceByParamName(context, "token"));
        params.put("udid", BaseApplication.deviceId == null ? "" : BaseApplication.deviceId);
        params.put("userid", context == null ? "" : BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid"));
        params.put("babyid", context == null ? "" : BaseApplication.spUtil.getStrPreferenceByParamName(context, "babyid"));
        params.put("platform", "android");
        params.put("version", BaseApplication.versionCode == null ? "" : BaseApplication.versionCode);
        return params;
    }

    /**
     * GET（及带非表单请求体的请求）把公共参数加进查询串；POST 表单或空请求体加进表单字段
     */
    private static class CommonParamsInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Map<String, String> params = commonParams();
            RequestBody body = request.body();
            // A POST with a JSON body, or with a body whose length is unknown (-1), takes the
            // query branch, so its body is never rebuilt.
            if ("POST".equals(request.method()) && (body == null || body instanceof FormBody || body.contentLength() == 0)) {
                FormBody.Builder builder = new FormBody.Builder();
                if (body instanceof FormBody) {
                    FormBody formBody = (FormBody) body;
                    for (int i = 0; i < formBody.size(); i++) {
                        // addEncoded copies existing pairs as already encoded so they are not
                        // encoded twice; the common values go through add, which encodes them.
                        builder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                }
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Appended, not replaced: a form that already has a token field ends up with
                    // two token fields.
                    builder.add(entry.getKey(), entry.getValue());
                }
                request = request.newBuilder().post(builder.build()).build();
            } else {
                HttpUrl.Builder urlBuilder = request.url().newBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Example: GET /x?a=1 becomes /x?a=1&token=…&udid=…&…&platform=android,
                    // keeping any same-named parameter already there.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                request = request.newBuilder().url(urlBuilder.build()).build();
            }
            return chain.proceed(request);
        }
    }
}
