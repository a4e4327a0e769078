/*
 * Stand-in for the app's backend (the ASMX web service under /web/service.asmx/<method> and its
 * .ashx endpoints), which can't be had. It runs on the JDK's com.sun.net.httpserver on 127.0.0.1,
 * keeps its data in memory seeded from seed.json beside it, and answers in the app's envelope
 * {"exeustate":{"state":1,"msg":""},"data":{...}}; a refused request answers state 0 and a message.
 * Reads come from that data, writes change it. SMS codes are made here and can be read by a test.
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** A refused request: answered with state 0 and this message. */
    public static class Refused extends RuntimeException {
        public Refused(String msg) {
            super(msg);
        }
    }

    /** A reply whose envelope carries a message beside the data (the app shows it). */
    public static class WithMsg {
        final Object data;
        final String msg;

        public WithMsg(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /** A reply whose envelope carries only this text as msg (an .ashx upload answers its new id so). */
    public static class Msg extends WithMsg {
        public Msg(String text) {
            super(null, text);
        }
    }

    /** A reply sent as it is instead of the envelope (a file an .ashx endpoint serves). */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One server method: takes the request's parameters, returns the envelope's data. */
    public interface Method {
        Object call(Map<String, String> p);
    }

    private final Map<String, Method> methods = new HashMap<>();
    /** The data, seeded from seed.json; methods read and change it. */
    public final JSONObject db;
    /** Every request's method name and parameters, in order. */
    public final java.util.List<Map<String, String>> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** SMS codes sent, by phone number and code type ("phone|type"). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Files uploaded in multipart requests, by their file name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    /** Where it listens once started (http://127.0.0.1:PORT), for the addresses of the files it serves. */
    public String origin;

    public StubServer() throws IOException {
        this(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")).toString());
    }

    public StubServer(String seedPath) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        Account.register(this);
        Pages.register(this);
        Answer.register(this);
        Community.register(this);
        Garden.register(this);
        Homework.register(this);
        More.register(this);
        Vip.register(this);
        DrawBooks.register(this);
        Radio.register(this);
        Classes.register(this);
        Workspace.register(this);
        Web.register(this);
        Live.register(this);
        WorkspaceDeclare.register(this);
    }

    public void method(String name, Method m) {
        methods.put(name, m);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) and returns the origin. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        return origin;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The last SMS code made for a phone and code type. */
    public String smsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    public String newSmsCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, code);
        return code;
    }

    public JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    /** The first row of a table whose field equals the value, or null. */
    public JSONObject find(String table, String field, String value) {
        if (value == null) return null;
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value.equals(row.getString(field))) return row;
        }
        return null;
    }

    public static String require(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Refused("缺少参数" + key);
        return v;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body, params);
        if (type != null && type.startsWith("multipart/form-data")) parseMultipart(raw, type, params);
        String name = path.substring(path.lastIndexOf('/') + 1);
        params.put("method", name);
        calls.add(params);
        JSONObject reply = new JSONObject(true);
        JSONObject state = new JSONObject(true);
        Method m = methods.get(name);
        int status = 200;
        if (m == null) {
            status = 404;
            state.put("state", 0);
            state.put("msg", "unknown method " + name);
        } else {
            try {
                Object data = m.call(params);
                // a file goes out as it is
                if (data instanceof byte[]) data = new Raw("application/octet-stream", (byte[]) data);
                if (data instanceof Raw) {
                    ex.getResponseHeaders().set("Content-Type", ((Raw) data).type);
                    ex.sendResponseHeaders(200, ((Raw) data).body.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(((Raw) data).body);
                    }
                    return;
                }
                state.put("state", 1);
                state.put("msg", "");
                if (data instanceof WithMsg) {
                    state.put("msg", ((WithMsg) data).msg);
                    data = ((WithMsg) data).data;
                }
                reply.put("exeustate", state);
                if (data != null) reply.put("data", data);
            } catch (Refused r) {
                state.put("state", 0);
                state.put("msg", r.getMessage());
            }
        }
        reply.put("exeustate", state);
        byte[] out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file's bytes, outside the envelope. */
    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; a file part's parameter is the name its bytes are kept under in files. */
    private void parseMultipart(byte[] raw, String type, Map<String, String> into) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (filename.find()) {
                files.put(filename.group(1), bytes);
                into.put(name.group(1), filename.group(1));
                into.put(name.group(1) + ".size", String.valueOf(bytes.length));
            } else {
                into.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** Runs the stand-in alone: java ... StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer();
        System.out.println(s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
