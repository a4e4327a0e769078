/*
 * Holds one page of payment records, each with a title, a time, what was paid for, a price and a
 * status text, all kept as strings.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A page of the payment record.
 */
public class GetOrderListBean {
    private List<OrderlistBean> orderlist;

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderlistBean> orderlist) {
        this.orderlist = orderlist;
    }

    public static class OrderlistBean {
        private String title;
        private String time;
        private String payfor;
        /**
         * Price is text, so totals across rows need parsing first. A value such as "9.90" has to
         * become a number before it can be added.
         */
        private String price;
        /**
         * Status is ready-to-show text, not a code, and nothing here maps it to states.
         */
        private String statustext;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPayfor() {
            return payfor;
        }

        public void setPayfor(String payfor) {
            this.payfor = payfor;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatustext() {
            return statustext;
        }

        public void setStatustext(String statustext) {
            this.statustext = statustext;
        }
    }
}
