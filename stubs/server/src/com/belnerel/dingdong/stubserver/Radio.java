/*
 * Part of the backend stand-in (see StubServer): the children's radio. The radio page comes from
 * the seed's "pages", anchors, albums and programs from the tables radioanchors, radioalbums and
 * radioprograms; the programs' audio is served by audio.ashx as short WAV tones.
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;

final class Radio {
    /** 节目音频: 8 kHz, 8 bit, mono */
    private static final int RATE = 8000;

    private Radio() {
    }

    static void register(StubServer s) {
        // 电台首页: 推荐专辑取 top 类目的前几张
        s.method("getRadioPage", p -> {
            JSONObject page = Pages.page(s, "getRadioPage");
            JSONObject recommend = page.getJSONObject("recommendalbum");
            JSONArray albums = albums(s, "top");
            JSONArray list = new JSONArray();
            for (int i = 0; i < albums.size() && i < recommend.getIntValue("count"); i++) list.add(albums.get(i));
            recommend.remove("count");
            recommend.put("recommendlist", list);
            return page;
        });
        // 专辑列表: 按类目筛选, pageindex 分页
        s.method("getRadioAblumList", p -> {
            JSONObject data = new JSONObject(true);
            data.put("albumlist", Pages.slice(albums(s, p.get("category")), p.get("pageindex")));
            return data;
        });
        // 主播列表: category 为空或 all 时全部
        s.method("getRadioList", p -> {
            String category = p.get("category");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("radioanchors")) {
                JSONObject anchor = (JSONObject) o;
                if (category == null || category.isEmpty() || "all".equals(category) || category.equals(anchor.getString("category"))) {
                    rows.add(anchor);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("radiolist", Pages.slice(rows, p.get("pageindex")));
            return data;
        });
        // 主播主页: 主播信息和他的专辑
        s.method("getRadioData", p -> {
            JSONObject anchor = anchor(s, StubServer.require(p, "radioid"));
            JSONArray albums = new JSONArray();
            for (Object o : s.table("radioalbums")) {
                if (anchor.getString("anchorid").equals(((JSONObject) o).getString("anchorid"))) albums.add(o);
            }
            JSONObject data = new JSONObject(true);
            data.put("basicinfo", anchor);
            data.put("albumlist", albums);
            return data;
        });
        // 专辑节目: 专辑所属主播的信息加专辑名、播放量; 节目的音频地址指向本服务
        s.method("getRadioAlbumProgramList", p -> {
            JSONObject album = s.find("radioalbums", "albumid", StubServer.require(p, "albumid"));
            if (album == null) throw new StubServer.Refused("未找到该专辑");
            JSONObject info = (JSONObject) anchor(s, album.getString("anchorid")).clone();
            info.put("albumname", album.getString("albumname"));
            info.put("playcount", album.getString("playcount"));
            JSONArray programs = new JSONArray();
            for (Object o : s.table("radioprograms")) {
                JSONObject program = (JSONObject) o;
                if (!album.getString("albumid").equals(program.getString("albumid"))) continue;
                JSONObject song = (JSONObject) program.clone();
                String url = song.getString("programurl");
                if (url != null && url.startsWith("/") && s.origin != null) song.put("programurl", s.origin + url);
                programs.add(song);
            }
            JSONObject data = new JSONObject(true);
            data.put("basicinfo", info);
            data.put("programlist", programs);
            return data;
        });
        // 节目音频: seconds 秒的提示音
        s.method("audio.ashx", p -> {
            JSONObject program = s.find("radioprograms", "programid", StubServer.require(p, "programid"));
            if (program == null) throw new StubServer.Refused("未找到该节目");
            int seconds = program.containsKey("seconds") ? program.getIntValue("seconds") : 2;
            return new StubServer.Raw("audio/wav", wav(seconds));
        });
    }

    /** The albums of a category (all of them for an empty one), in the seed's order. */
    private static JSONArray albums(StubServer s, String category) {
        JSONArray rows = new JSONArray();
        for (Object o : s.table("radioalbums")) {
            JSONArray categories = ((JSONObject) o).getJSONArray("categories");
            if (category == null || category.isEmpty() || (categories != null && categories.contains(category))) rows.add(o);
        }
        return rows;
    }

    private static JSONObject anchor(StubServer s, String anchorid) {
        JSONObject anchor = s.find("radioanchors", "anchorid", anchorid);
        if (anchor == null) throw new StubServer.Refused("未找到该主播");
        return anchor;
    }

    /** A WAV file of a 440 Hz tone. */
    static byte[] wav(int seconds) {
        int n = RATE * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        out.writeBytes("RIFF".getBytes());
        int32(out, 36 + n);
        out.writeBytes("WAVEfmt ".getBytes());
        int32(out, 16);
        out.write(1);
        out.write(0);
        out.write(1);
        out.write(0);
        int32(out, RATE);
        int32(out, RATE);
        out.write(1);
        out.write(0);
        out.write(8);
        out.write(0);
        out.writeBytes("data".getBytes());
        int32(out, n);
        for (int i = 0; i < n; i++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        return out.toByteArray();
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) out.write(v >> (8 * i));
    }
}
