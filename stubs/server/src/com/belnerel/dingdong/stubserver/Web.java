/*
 * Part of the backend stand-in (see StubServer): the version check (VersionCheck.ashx, against the
 * seed's "appversion") and the files offered for download ("downloads": the app's and the theme
 * game's APKs, served as bytes), image deletes ("kinder_images"), QR code lookups ("qrcodes") and
 * push client bindings ("push_bindings").
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;

final class Web {
    private Web() {
    }

    static void register(StubServer s) {
        // 版本检查: its own answer shape, versioninfo beside the envelope; update 1 when the seed's
        // version is newer than the asking app's versioncode
        s.method("VersionCheck.ashx", p -> {
            int asking = Integer.parseInt(StubServer.require(p, "versioncode"));
            JSONObject version = s.db.getJSONObject("appversion");
            JSONObject info = new JSONObject(true);
            info.put("versionname", version.getString("versionname"));
            info.put("force", version.getString("force"));
            info.put("updatelog", version.getJSONArray("updatelog"));
            info.put("update", version.getIntValue("versioncode") > asking ? "1" : "0");
            info.put("downloadurl", version.getString("downloadurl"));
            JSONObject state = new JSONObject(true);
            state.put("state", 1);
            state.put("msg", "");
            JSONObject reply = new JSONObject(true);
            reply.put("exeustate", state);
            reply.put("versioninfo", info);
            return new StubServer.Raw("application/json; charset=utf-8",
                    JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        });
        // 下载文件: an APK of the seed's size (a zip's signature, then zeros), by its file name
        for (Object o : s.table("downloads")) {
            JSONObject file = (JSONObject) o;
            s.method(file.getString("name"), p -> {
                byte[] bytes = new byte[file.getIntValue("size")];
                System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, bytes, 0, Math.min(4, bytes.length));
                return new StubServer.Raw("application/vnd.android.package-archive", bytes);
            });
        }
        // 扫码: what a code of the app's scan host leads to
        s.method("getQRCodeInfo", p -> {
            JSONObject code = s.find("qrcodes", "url", StubServer.require(p, "url"));
            if (code == null) throw new StubServer.Refused("无效的二维码");
            JSONObject info = new JSONObject(true);
            info.put("actionurl", code.getString("actionurl"));
            JSONObject data = new JSONObject(true);
            data.put("info", info);
            return data;
        });
        // 个推 clientid 与应用绑定: one binding per clientid, with the signed-in user (if any)
        s.method("PushBindingForAppId", p -> {
            String clientid = StubServer.require(p, "clientid");
            JSONObject binding = s.find("push_bindings", "clientid", clientid);
            if (binding == null) {
                binding = new JSONObject(true);
                s.table("push_bindings").add(binding);
            }
            binding.put("appid", StubServer.require(p, "appid"));
            binding.put("clientid", clientid);
            binding.put("userid", p.containsKey("userid") ? p.get("userid") : "");
            return null;
        });
    }
}
