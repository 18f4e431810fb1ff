/*
 * Holds one company row: id, name, image path and description as strings, plus u_list of nested
 * UListBean people, each with an id, name and avatar. The fields are read-only and filled only by
 * reflective parsing of a reply.
 */
package com.ellemex.yes.models.home;

import java.util.List;

/**
 * One record of getLaw (index/company); values are kept as the
 * strings the server sends.
 */
public class HomeLawerModel {
    private String company_id;
    private String com_name;
    private String image_path;
    private String desc;
    /**
     * Stays null when the reply omits the key.
     */
    private List<UListBean> u_list;

    public String getCompany_id() {
        return company_id;
    }

    public String getCom_name() {
        return com_name;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getDesc() {
        return desc;
    }

    public List<UListBean> getU_list() {
        return u_list;
    }

    public static class UListBean {
        private String id;
        private String realname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
