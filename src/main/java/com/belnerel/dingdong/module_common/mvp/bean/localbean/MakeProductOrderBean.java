/*
 * Wraps one order object holding an order number and the values a WeChat payment call takes: app
 * id, nonce string, package, partner id, prepay id, signature and timestamp. The outer class only
 * carries that nested object, which stays null until setOrder is called, so callers read
 * getOrder() and then its fields. Nothing here builds or checks the signature; the values are
 * stored as received.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * A new product order with the WeChat pay parameters.
 */
public class MakeProductOrderBean {
    /**
     * Null until set, so reading fields through getOrder() before then throws
     * NullPointerException.
     */
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Every value, timestamp included, is a String as the pay SDK takes it.
     */
    public static class OrderBean {
        private String ordernumber;
        private String appid;
        private String noncestr;
        /**
         * Named packageValue because package is a reserved Java word and cannot be a field name.
         */
        private String packageValue;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
