/*
 * Holds one titled group with a list of nested ListBean entries, each with title, image path, url
 * and mark strings. The fields are read-only and set only by reflective parsing.
 */
package com.ellemex.yes.models.home;

import java.util.List;

/**
 * One record of function_tab (index/functions_tab); values are kept as the
 * strings the server sends.
 */
public class NewInfoModel {
    private String title;
    /**
     * Null, not empty, when the reply omits the key.
     */
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String image_path;
        private String url;
        private String mark;

        public String getTitle() {
            return title;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getUrl() {
            return url;
        }

        public String getMark() {
            return mark;
        }
    }
}
