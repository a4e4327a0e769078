/*
 * Holds the app's one OkHttpClient and a hook that redirects requests to another server. The
 * client's interceptor passes every URL through rewrite, which reads the dingdong.server property
 * on each request, so setting or clearing it takes effect on the next call without rebuilding the
 * client. The String overload lets code that builds URLs by hand apply the same redirect, and
 * executeHttpReq decodes Base64 reply text.
 */
package com.belnerel.dingdong.module_common.network;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全应用共用的 OkHttpClient（ApiManger 的 Retrofit、上传、下载都从它构建）。
 * 设置了 JVM 系统属性 dingdong.server（如 http://127.0.0.1:8080）时，所有请求改发到该地址，
 * 路径与参数不变；未设置时按代码里的地址发送。
 */
public class OkHttpUtils {

    /**
     * 服务器地址的系统属性名
     */
    public static final String SERVER_PROPERTY = "dingdong.server";

    private static volatile OkHttpClient client;

    private OkHttpUtils() {
    }

    /**
     * 共用的 OkHttpClient，第一次调用时创建
     */
    public static OkHttpClient newInstance() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    // Built once: 15 s to connect, 30 s for each read and write; other callers
                    // derive their clients from it with newBuilder.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Request request = chain.request();
                                    HttpUrl url = rewrite(request.url());
                                    // rewrite returns the same object when nothing changes, so
                                    // this identity check skips rebuilding the request.
                                    if (url != request.url()) {
                                        request = request.newBuilder().url(url).build();
                                    }
                                    return chain.proceed(request);
                                }
                            })
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * dingdong.server 设置时，把 url 的协议、主机、端口换成它的，路径和参数不变；
     * 未设置或 url 无法解析时原样返回。供自己拼地址的上传、下载代码使用。
     */
    public static String rewrite(String url) {
        if (url == null) {
            return null;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        HttpUrl rewritten = rewrite(httpUrl);
        // Returning the caller's own string when nothing changes keeps its exact text, which
        // toString can normalise, for example by adding a trailing slash.
        return rewritten == httpUrl ? url : rewritten.toString();
    }

    private static HttpUrl rewrite(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        HttpUrl origin = HttpUrl.parse(server.trim());
        if (origin == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(origin.scheme())
                .host(origin.host())
                .port(origin.port())
                .build();
    }

    /**
     * 报表导出接口的回复体是 Base64 编码的 JSON 文本，这里解码成 UTF-8 文本
     */
    public static String executeHttpReq(String encodeBase64Str) {
        if (encodeBase64Str == null) {
            return null;
        }
        // Input that is not valid Base64 makes decode throw IllegalArgumentException, which
        // reaches the caller.
        byte[] bytes = Base64.decode(encodeBase64Str.trim(), Base64.DEFAULT);
        return new String(bytes, Charset.forName("UTF-8"));
    }
}
