package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Status of a server reply: state above 0 is success, msg is the server message.
 */
public class Exeustate {
    private int state;
    private String msg;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
