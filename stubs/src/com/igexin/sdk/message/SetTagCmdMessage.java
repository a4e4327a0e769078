// Stands in for Getui's com.igexin.sdk.message.SetTagCmdMessage (Getui push is not served): the
// result of setting tags (action 10009), with the request's serial number and a result code.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

    public static final int ACTION = 10009;

    private final String sn;
    private final String code;

    public SetTagCmdMessage(String appid, String clientId, String sn, String code) {
        super(appid, clientId, ACTION);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
