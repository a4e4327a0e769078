/*
 * One comment row of a picture book: the author's avatar and name, the comment text, a time and
 * the user's level, all strings stored as set. GetDrawBookDetailData keeps a list of these in
 * drawbookcommentlist.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One comment on a picture book.
 */
public class DrawBookCommentData {
    private String avatar;
    private String name;
    private String content;
    /**
     * time and userlevel are plain strings, so no date or number parsing happens in this class.
     */
    private String time;
    private String userlevel;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }
}
