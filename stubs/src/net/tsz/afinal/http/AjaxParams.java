// Stands in for afinal's net.tsz.afinal.http.AjaxParams (the library is not served). The
// parameters of a FinalHttp post: text fields, and files that make the post multipart.
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds a url-encoded form from the text fields, or a multipart form once any file is added, with
 * files sent as octet-stream. Fields keep insertion order, and null keys or values are dropped.
 */
public class AjaxParams {

    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public AjaxParams() {
    }

    /**
     * 文本参数；key 或 value 为空时不加
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /**
     * 文件参数，按文件名上传
     */
    public void put(String key, File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        if (key != null) {
            fileParams.put(key, file);
        }
    }

    /**
     * 请求体：有文件时为 multipart/form-data，否则为 UTF-8 表单
     */
    public RequestBody getEntity() {
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        MediaType octetStream = MediaType.parse("application/octet-stream");
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            File file = entry.getValue();
            multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(octetStream, file));
        }
        return multipart.build();
    }
}
