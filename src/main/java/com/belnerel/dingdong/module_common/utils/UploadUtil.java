/*
 * The three public methods differ only in the one extra form field they pass to upload(). upload()
 * checks the file, builds the multipart form from stored login values, sends it with a blocking
 * OkHttp call and reads the JSON reply. Every failure along the way ends in "" rather than an
 * exception.
 */
package com.belnerel.dingdong.module_common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.network.OkHttpUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传（阻塞，须在子线程调用）。
 * Each upload is a multipart POST to an .ashx address with the file under "file" and the user's
 * userid, babyid, token, udid, platform and version. The server answers
 * {"exeustate":{"state":1,"msg":"<attachment id or url>"}}; the methods return that msg, or ""
 * when the file is missing, the request fails or state is not 1.
 */
public class UploadUtil {
    /**
     * Log tag for every message from this class.
     */
    private static final String TAG = "UploadUtil";

    /**
     * 社区帖子图片，modularId 为板块 id（回复时为 ""），返回附件 id
     */
    public static String uploadPic(String url, String path, String modularId) {
        return upload(url, path, "modularid", modularId);
    }

    /**
     * 通用图片上传，type 为用途（如 "training"），返回图片地址
     */
    public static String commonUploadPic(String url, String path, String type) {
        return upload(url, path, "type", type);
    }

    /**
     * 上传一个文件，返回文件地址
     */
    public static String upLoadFile(String url, String path) {
        return upload(url, path, null, null);
    }

    /**
     * extraName null means no extra field is sent; a non-null name is sent even when its value is
     * "" or null.
     */
    private static String upload(String url, String path, String extraName, String extraValue) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        // isFile is false for a missing path and for a folder, so neither is sent.
        if (!file.isFile()) {
            LogUtil.d(TAG, "file not found: " + path);
            return "";
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The login values are read again on every upload, so the latest stored user, baby and
        // token are sent.
        addPart(builder, "userid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid"));
        addPart(builder, "babyid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "babyid"));
        addPart(builder, "token", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "token"));
        addPart(builder, "udid", BaseApplication.deviceId);
        addPart(builder, "platform", "ANDROID");
        addPart(builder, "version", BaseApplication.versionCode);
        if (extraName != null) {
            addPart(builder, extraName, extraValue);
        }
        // The file part goes last, after all text fields; its content type depends only on the
        // file's extension.
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse(mimeType(file.getName())), file));
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // execute blocks until the reply arrives; try-with-resources closes the response and its
        // body on every path.
        try (Response response = OkHttpUtils.newInstance().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtil.d(TAG, "upload failed: " + response.code());
                return "";
            }
            String body = response.body().string();
            LogUtil.d(TAG, "upload result: " + body);
            // A reply that is not JSON throws and is caught below. A missing "exeustate" gives
            // null and so "".
            JSONObject state = JSON.parseObject(body).getJSONObject("exeustate");
            // getString turns a number into text, so state 1 and "1" both match.
            if (state != null && "1".equals(state.getString("state"))) {
                String msg = state.getString("msg");
                return msg == null ? "" : msg;
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "upload error", e);
        }
        return "";
    }

    /**
     * Null values become empty strings, so every field is always present in the form.
     */
    private static void addPart(MultipartBody.Builder builder, String name, String value) {
        builder.addFormDataPart(name, value == null ? "" : value);
    }

    /**
     * Recognises only png, jpg, jpeg and gif, in any letter case; "a.JPEG" gives image/jpeg, and
     * anything else gives application/octet-stream.
     */
    private static String mimeType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }
}
