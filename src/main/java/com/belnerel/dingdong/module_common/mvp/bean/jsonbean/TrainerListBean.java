/*
 * Models the trainer list response: data holds a list of trainers, each with a user id, name and
 * phone plus a local check flag. A picking screen can mark trainers by calling setCheck on the
 * list items themselves, so the selection lives in the same objects that getList returns.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Trainer (teacher) list, used to pick the main and the other speakers.
 */
public class TrainerListBean extends ResBaseBean {
    private TrainerListData data;

    public TrainerListData getData() {
        return data;
    }

    public void setData(TrainerListData data) {
        this.data = data;
    }

    public static class TrainerListData {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String userid;
            private String name;
            private String phone;
            /**
             * False by default, so a freshly loaded list starts with nothing picked. Replacing the
             * list through setList drops any earlier picks.
             */
            private boolean check; // picked in the dialog; not from the server

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
