package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Reply to a VIP member application: a code and its message.
 */
public class GetAddVipMemberBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
