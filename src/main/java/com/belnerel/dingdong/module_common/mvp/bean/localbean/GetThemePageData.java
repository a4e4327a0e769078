/*
 * Holds the page of one article theme: a title, a description, images as strings and a list of
 * articles. All of it is wrapped in a ThemeBean that stays null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Page of one garden article theme.
 */
public class GetThemePageData {
    private ThemeBean theme;

    public ThemeBean getTheme() {
        return theme;
    }

    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }

    public static class ThemeBean {
        private String title;
        private String description;
        /**
         * One plain string per image; nothing here checks them.
         */
        private List<String> images;
        /**
         * Stored and returned as the same object, so edits made through the getter change this
         * theme.
         */
        private List<ArticlelistBean> articlelist;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<ArticlelistBean> getArticlelist() {
            return articlelist;
        }

        public void setArticlelist(List<ArticlelistBean> articlelist) {
            this.articlelist = articlelist;
        }
    }
}
