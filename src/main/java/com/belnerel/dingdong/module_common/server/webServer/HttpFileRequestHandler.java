/*
 * Serves static files from the directory given at construction to an Apache HttpCore server.
 * handle() checks the method, turns the request target into a decoded relative path and resolves
 * it under the root. It then picks 403, 404 or 200 and sets the body. The body is either a short
 * HTML message or a FileEntity whose content type comes from mimeType(). The handler keeps only
 * the root path, so one instance can serve any number of requests.
 */
package com.belnerel.dingdong.module_common.server.webServer;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Locale;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.MethodNotSupportedException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

/**
 * Answers GET and HEAD with the file under webRoot named by the request path (query dropped,
 * %-escapes decoded); a folder answers with its index.html. Missing files get 404.
 */
public class HttpFileRequestHandler implements HttpRequestHandler {

    private final String webRoot;

    public HttpFileRequestHandler(String webRoot) {
        this.webRoot = webRoot;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        // The method is upper-cased with Locale.ROOT so the comparison does not depend on the
        // device locale; "get" is accepted like "GET".
        String method = request.getRequestLine().getMethod().toUpperCase(Locale.ROOT);
        if (!method.equals("GET") && !method.equals("HEAD")) {
            throw new MethodNotSupportedException(method + " method not supported");
        }

        String target = request.getRequestLine().getUri();
        int query = target.indexOf('?');
        if (query >= 0) {
            target = target.substring(0, query);
        }
        // Decoding runs before the root check, so escaped segments such as %2e%2e are checked in
        // their decoded form; URLDecoder also turns '+' into a space.
        String path = URLDecoder.decode(target, "UTF-8");

        File root = new File(webRoot);
        File file = new File(root, path);
        String rootPath = root.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // Both sides are canonical, so ".." and symlinks are already resolved; with root
        // /data/web, "/../etc" gives /etc and is refused. The added separator stops /data/webx
        // from passing as a prefix of /data/web.
        if (!filePath.equals(rootPath) && !filePath.startsWith(rootPath + File.separator)) {
            response.setStatusCode(HttpStatus.SC_FORBIDDEN);
            response.setEntity(new StringEntity("Access denied", ContentType.create("text/html", "UTF-8")));
            return;
        }
        // A request for the root itself, such as "/", passes the check above and lands here,
        // answering with root/index.html.
        if (file.isDirectory()) {
            file = new File(file, "index.html");
        }
        // This also covers a folder without index.html. The path is HTML-escaped because the
        // message is sent as text/html.
        if (!file.isFile()) {
            response.setStatusCode(HttpStatus.SC_NOT_FOUND);
            response.setEntity(new StringEntity("File " + TextUtils.htmlEncode(path) + " not found", ContentType.create("text/html", "UTF-8")));
            return;
        }
        if (!file.canRead()) {
            response.setStatusCode(HttpStatus.SC_FORBIDDEN);
            response.setEntity(new StringEntity("Access denied", ContentType.create("text/html", "UTF-8")));
            return;
        }
        response.setStatusCode(HttpStatus.SC_OK);
        response.setEntity(new FileEntity(file, ContentType.create(mimeType(file.getName()))));
    }

    /**
     * Takes the text after the last dot, lower-cased; "app.JS" gives "js", "a.tar.gz" gives "gz",
     * and a name without a dot gives "". Unknown or empty extensions fall back to
     * application/octet-stream.
     */
    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        // These four types are fixed here, so web pages and scripts never depend on the device's
        // MimeTypeMap table.
        switch (ext) {
            case "html":
            case "htm":
                return "text/html";
            case "js":
                return "application/javascript";
            case "css":
                return "text/css";
            case "json":
                return "application/json";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "application/octet-stream";
    }
}
