/*
 * Holds a payment response as two nested layers of public fields, data and then order, with no
 * accessors, so callers read data.order fields directly and must check each layer for null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

public class ResWechatPayBean extends ResBaseBean {

    public ResWechatPayData data;

    public static class ResWechatPayData {
        public WechatPayData order;
    }

    public static class WechatPayData {
        public String appid;
        public String noncestr;
        public String ordernumber;
        public String packagevalue;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
