/*
 * Part of the backend stand-in (see StubServer): the picture books. Series ("drawbookseries",
 * catalogue page 1 Chinese / 2 English), books ("drawbooks", each with an age code and the zip the
 * app downloads for offline reading) and comments ("drawbookcomments", newest first).
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class DrawBooks {
    /** Comments shown on the detail page. */
    static final int DETAIL_COMMENTS = 3;

    private DrawBooks() {
    }

    static void register(StubServer s) {
        // 绘本馆: the series of one catalogue page with their books of the age (agecode 0: all ages)
        s.method("getDrawBookCatalog", p -> {
            String typeid = StubServer.require(p, "typeid");
            String agecode = p.get("agecode");
            JSONArray types = new JSONArray();
            for (Object o : s.table("drawbookseries")) {
                JSONObject series = (JSONObject) o;
                if (!typeid.equals(series.getString("catalog"))) continue;
                JSONArray books = new JSONArray();
                for (JSONObject book : books(s, series.getString("typeid"))) {
                    if (agecode == null || agecode.isEmpty() || "0".equals(agecode)
                            || agecode.equals(book.getString("agecode"))) {
                        books.add(catalogBook(book));
                    }
                }
                if (books.isEmpty()) continue;
                JSONObject type = new JSONObject(true);
                type.put("typeid", series.getString("typeid"));
                type.put("typeimage", series.getString("typeimage"));
                type.put("typecode", series.getString("typecode"));
                type.put("moreactionurl", series.getString("moreactionurl"));
                type.put("booklist", books);
                types.add(type);
            }
            JSONObject data = new JSONObject(true);
            data.put("booktypelist", types);
            return data;
        });
        // 系列的全部绘本
        s.method("getDrawBookMoreList", p -> {
            JSONObject series = series(s, StubServer.require(p, "typeid"));
            JSONArray list = new JSONArray();
            for (JSONObject book : books(s, series.getString("typeid"))) {
                JSONObject row = listBook(series, book);
                row.put("addition", book.getString("addition"));
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("drawbooklist", list);
            return data;
        });
        // 绘本详情: the book, its extra (video, album), first comments, the rest of its series,
        // share and product
        s.method("getDrawBookDetail", p -> {
            JSONObject book = book(s, StubServer.require(p, "bookid"));
            JSONObject series = series(s, book.getString("seriesid"));
            JSONArray comments = comments(s, book.getString("bookid"));
            JSONObject drawbook = new JSONObject(true);
            for (String key : new String[]{"bookname", "coverurl", "bookdescription", "agestage", "read", "version",
                    "downloadurl", "actionurl"}) {
                drawbook.put(key, book.getString(key));
            }
            drawbook.put("reply", String.valueOf(comments.size()));
            drawbook.put("typetitle", series.getString("title"));
            JSONObject extra = new JSONObject(true);
            extra.put("videourl", book.getString("videourl"));
            JSONArray album = book.getJSONArray("albumphotolist");
            extra.put("albumphotolist", album == null ? new JSONArray() : album);
            JSONObject module = new JSONObject(true);
            module.put("modulename", "同系列绘本");
            module.put("actionurl", series.getString("moreactionurl"));
            JSONArray others = new JSONArray();
            for (JSONObject other : books(s, series.getString("typeid"))) {
                if (!other.getString("bookid").equals(book.getString("bookid"))) others.add(listBook(series, other));
            }
            module.put("booklist", others);
            JSONObject share = new JSONObject(true);
            share.put("title", book.getString("bookname"));
            share.put("content", book.getString("bookdescription"));
            share.put("image", book.getString("coverurl"));
            share.put("url", book.getString("shareurl"));
            share.put("category", "drawbook");
            JSONObject data = new JSONObject(true);
            data.put("drawbook", drawbook);
            data.put("drawbookextra", extra);
            data.put("drawbookcommentlist", new JSONArray(comments.subList(0, Math.min(DETAIL_COMMENTS, comments.size()))));
            data.put("module", module);
            data.put("share", share);
            data.put("product", book.getJSONObject("product"));
            return data;
        });
        // 绘本评论, paged by pageindex
        s.method("getPictureBookCommentList", p -> {
            JSONObject book = book(s, StubServer.require(p, "bookid"));
            JSONObject data = new JSONObject(true);
            data.put("drawbookcommentlist", Pages.slice(comments(s, book.getString("bookid")), p.get("pageindex")));
            return data;
        });
        // 发表评论: by the signed-in user, newest first
        s.method("postDrawBookComment", p -> {
            JSONObject user = Account.user(s, p);
            JSONObject book = book(s, StubServer.require(p, "bookid"));
            String content = StubServer.require(p, "content");
            JSONObject comment = new JSONObject(true);
            comment.put("bookid", book.getString("bookid"));
            comment.put("userid", user.getString("userid"));
            comment.put("avatar", user.getString("avatar"));
            comment.put("name", user.getString("nickname"));
            comment.put("content", content);
            comment.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comment.put("userlevel", user.getString("userlevel"));
            s.table("drawbookcomments").add(0, comment);
            return null;
        });
        // 绘本包: each book's zip, under the last part of its download address
        for (Object o : s.table("drawbooks")) {
            JSONObject book = (JSONObject) o;
            String url = book.getString("downloadurl");
            if (url != null && !url.isEmpty()) {
                s.method(url.substring(url.lastIndexOf('/') + 1), p -> zip(book));
            }
        }
    }

    static JSONObject series(StubServer s, String typeid) {
        JSONObject series = s.find("drawbookseries", "typeid", typeid);
        if (series == null) throw new StubServer.Refused("该系列不存在");
        return series;
    }

    static JSONObject book(StubServer s, String bookid) {
        JSONObject book = s.find("drawbooks", "bookid", bookid);
        if (book == null) throw new StubServer.Refused("该绘本不存在");
        return book;
    }

    static List<JSONObject> books(StubServer s, String seriesid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("drawbooks")) {
            JSONObject book = (JSONObject) o;
            if (seriesid.equals(book.getString("seriesid"))) out.add(book);
        }
        return out;
    }

    static JSONArray comments(StubServer s, String bookid) {
        JSONArray out = new JSONArray();
        for (Object o : s.table("drawbookcomments")) {
            if (bookid.equals(((JSONObject) o).getString("bookid"))) out.add(o);
        }
        return out;
    }

    private static JSONObject catalogBook(JSONObject book) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"bookid", "bookname", "coverurl", "cocoscode", "addition"}) {
            row.put(key, book.getString(key));
        }
        row.put("actionurl", book.getString("detailurl"));
        return row;
    }

    private static JSONObject listBook(JSONObject series, JSONObject book) {
        JSONObject row = new JSONObject(true);
        row.put("typetitle", series.getString("title"));
        for (String key : new String[]{"bookname", "bookdescription", "coverurl", "agestage"}) {
            row.put(key, book.getString(key));
        }
        row.put("actionurl", book.getString("detailurl"));
        return row;
    }

    /** The book for offline reading: its index.html in a zip. */
    static byte[] zip(JSONObject book) {
        // The package is generated on each request and holds a single index.html with just the
        // book's name and description as text; it carries none of the book's pages or media, so
        // offline reading shows only that text.
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + book.getString("bookname")
                + "</title></head><body><h1>" + book.getString("bookname") + "</h1><p>"
                + book.getString("bookdescription") + "</p></body></html>";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            zos.putNextEntry(new ZipEntry("index.html"));
            zos.write(page.getBytes(StandardCharsets.UTF_8));
            zos.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bos.toByteArray();
    }
}
