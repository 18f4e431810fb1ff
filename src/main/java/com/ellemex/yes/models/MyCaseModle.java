/*
 * Describes one case entry with seven String fields, each reached through a getter and setter that
 * add no checks; unset fields read back as null.
 */
package com.ellemex.yes.models;

public class MyCaseModle {
    private String case_id;
    private String case_category_title;
    /**
     * Stored exactly as given; nothing here joins it to a server address such as the one
     * Url.getImgBaseUrl returns.
     */
    private String image_path;
    private String create_time;
    /**
     * The status code, its text and its color are independent fields, so updating one leaves the
     * other two as they were.
     */
    private String case_status;
    private String case_status_text;
    private String case_status_color;

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public String getCase_category_title() {
        return case_category_title;
    }

    public void setCase_category_title(String case_category_title) {
        this.case_category_title = case_category_title;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCase_status() {
        return case_status;
    }

    public void setCase_status(String case_status) {
        this.case_status = case_status;
    }

    public String getCase_status_text() {
        return case_status_text;
    }

    public void setCase_status_text(String case_status_text) {
        this.case_status_text = case_status_text;
    }

    public String getCase_status_color() {
        return case_status_color;
    }

    public void setCase_status_color(String case_status_color) {
        this.case_status_color = case_status_color;
    }
}
