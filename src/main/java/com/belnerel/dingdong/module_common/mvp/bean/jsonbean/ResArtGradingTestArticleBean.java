/*
 * Response model for an article list, using public fields with no accessors: the ResBaseBean
 * status, then data holding articlelist entries.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

public class ResArtGradingTestArticleBean extends ResBaseBean{
    public ResArtGradingTestArticleData data;
    public static class ResArtGradingTestArticleData{
        public List<ArticlelistBean> articlelist;
        public static class ArticlelistBean {
            public String category; //种类
            public String description; //描述
            public String themetag;
            public String id; //文章id

            public String actionurl; //跳转
            public String type;
            /**
             * ischarge, read and type are Strings, so the 1/0 charge values must be compared as
             * text; images and tags are lists of strings.
             */
            public String ischarge;//1：收费   0：未收费
            public String read;//阅读数
            public String time;
            public List<String> images; //图片
            public List<String> tags;  //是否是新文章
            public String title;
        }
    }
}
