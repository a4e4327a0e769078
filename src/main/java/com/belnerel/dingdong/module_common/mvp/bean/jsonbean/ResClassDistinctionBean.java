/*
 * Response model for a class video list, using public fields: the ResBaseBean status plus data
 * holding items with a cover, titles, views, ids and an int hasnew flag.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

public class ResClassDistinctionBean extends ResBaseBean{

    public ResClassDistinctionData data;

    public static class ResClassDistinctionData{
        public List<ItemlistBean> itemlist;
        public static class ItemlistBean {
            public String coverurl;
            public String subtitle;
            public String actionurl;
            public String views;
            public String title;
            public String videoid;
            public int hasnew;
        }
    }
}
