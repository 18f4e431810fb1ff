/*
 * Holds one financial service detail as ten strings (number, title, content, review switch, review
 * status, category title and id, review text, process status and message) plus one list of image
 * links. The fields are read-only here and filled only by reflective parsing, so any absent key
 * stays null.
 */
package com.ellemex.yes.models.home;

import java.util.List;

/**
 * One record of ecno_detail (financial_service/recep_detail); values are kept as the
 * strings the server sends.
 */
public class EcnomoicDetailModel {
    private String financial_service_number;
    private String title;
    private String content;
    /**
     * The switch and status values are raw strings that nothing here decodes, so compare them as
     * text.
     */
    private String switch_review;
    private String review_status;
    private String review_category_title;
    private String review_category_id;
    private String review;
    private String process_status;
    private String process_msg;
    private List<UrlBean> image_path_url;

    public String getFinancial_service_number() {
        return financial_service_number;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSwitch_review() {
        return switch_review;
    }

    public String getReview_status() {
        return review_status;
    }

    public String getReview_category_title() {
        return review_category_title;
    }

    public String getReview_category_id() {
        return review_category_id;
    }

    public String getReview() {
        return review;
    }

    public String getProcess_status() {
        return process_status;
    }

    public String getProcess_msg() {
        return process_msg;
    }

    public List<UrlBean> getImage_path_url() {
        return image_path_url;
    }

    /**
     * This is a separate nested type from the other models' UrlBean classes, so their lists are
     * not interchangeable.
     */
    public static class UrlBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
