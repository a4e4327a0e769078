// Stands in for Getui's com.igexin.sdk.message.GTCmdMessage (Getui push is not served): the
// result of a command, told apart by its action (10009 set-tag, 10006 feedback).
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {

    private final String appid;
    private final String clientId;
    private final int action;

    public GTCmdMessage(String appid, String clientId, int action) {
        this.appid = appid;
        this.clientId = clientId;
        this.action = action;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{appid=" + appid + ", clientId=" + clientId + ", action=" + action + "}";
    }
}
