/*
 * Lists generated spreadsheet files as ListBean entries, each a file name and a time string; the
 * outer bean only holds the list.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Excel files made from training records.
 */
public class GetTrainingRecordExcelListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String filename;
        /**
         * Stored as plain text, so sorting by it is a string comparison unless the caller parses
         * it.
         */
        private String time;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
