// Stands in for afinal's net.tsz.afinal.FinalHttp (the library is not served). Runs get, post and
// download requests on OkHttp's background threads with the app's shared client
// (OkHttpUtils.newInstance(), so the dingdong.server setting applies) and delivers the
// AjaxCallBack calls on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import com.belnerel.dingdong.module_common.network.OkHttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests asynchronously through the client from OkHttpUtils.newInstance() and posts every
 * AjaxCallBack call to the main looper, so callbacks run in the order they are posted: onStart
 * always comes before the outcome. An unparsable URL reports onFailure without sending anything. A
 * non-2xx status also becomes a failure. Downloads stream into the target file, creating missing
 * parent folders. Progress is reported at most once per second plus once at the end, and only when
 * the length is known. A null callback is simply skipped.
 */
public class FinalHttp {

    /**
     * 下载进度最多每隔这么多毫秒回调一次
     */
    private static final long LOADING_RATE = 1000;

    public FinalHttp() {
    }

    /**
     * GET 请求，成功时回调回复文本
     */
    public void get(String url, final AjaxCallBack<String> callBack) {
        onStart(callBack);
        Request request = newRequest(url, null, callBack);
        if (request != null) {
            sendText(request, callBack);
        }
    }

    /**
     * POST 请求：有文件参数时以 multipart 提交，否则以表单提交；成功时回调回复文本
     */
    public void post(String url, AjaxParams params, final AjaxCallBack<String> callBack) {
        onStart(callBack);
        Request request = newRequest(url, params.getEntity(), callBack);
        if (request != null) {
            sendText(request, callBack);
        }
    }

    /**
     * 把 url 下载到 target 文件，下载中回调进度，成功时回调该文件
     */
    public void download(String url, String target, final AjaxCallBack<File> callBack) {
        onStart(callBack);
        Request request = newRequest(url, null, callBack);
        if (request == null) {
            return;
        }
        final File file = new File(target);
        OkHttpUtils.newInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FinalHttp.onFailure(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    checkStatus(response);
                    ResponseBody body = response.body();
                    long count = body.contentLength();
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        long lastUpdate = System.currentTimeMillis();
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - lastUpdate >= LOADING_RATE) {
                                lastUpdate = now;
                                onLoading(callBack, count, current);
                            }
                        }
                        onLoading(callBack, count, current);
                    } finally {
                        out.close();
                    }
                    onSuccess(callBack, file);
                } catch (IOException e) {
                    FinalHttp.onFailure(callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * body 为空时是 GET；url 无法解析时回调失败并返回 null
     */
    private static Request newRequest(String url, RequestBody body, AjaxCallBack<?> callBack) {
        try {
            Request.Builder builder = new Request.Builder().url(url);
            return body == null ? builder.get().build() : builder.post(body).build();
        } catch (IllegalArgumentException e) {
            onFailure(callBack, e);
            return null;
        }
    }

    private static void sendText(Request request, final AjaxCallBack<String> callBack) {
        OkHttpUtils.newInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FinalHttp.onFailure(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    checkStatus(response);
                    onSuccess(callBack, response.body().string());
                } catch (IOException e) {
                    FinalHttp.onFailure(callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * 非 2xx 的回复算失败
     */
    private static void checkStatus(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void onStart(final AjaxCallBack<?> callBack) {
        if (callBack == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    /**
     * 只在知道总长度时回调进度
     */
    private static void onLoading(final AjaxCallBack<?> callBack, final long count, final long current) {
        if (callBack == null || count <= 0) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(count, current);
            }
        });
    }

    private static <T> void onSuccess(final AjaxCallBack<T> callBack, final T t) {
        if (callBack == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(t);
            }
        });
    }

    private static void onFailure(final AjaxCallBack<?> callBack, final Throwable t) {
        if (callBack == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, t.getMessage());
            }
        });
    }
}
