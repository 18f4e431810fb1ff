/*
 * Holds one bill entry as seven String fields, each with a getter and setter that store and return
 * the value unchanged, with no parsing, checks or defaults. A new instance starts with every field
 * null, and nothing ties one field to another, so the code that fills it decides which fields are
 * set.
 */
package com.ellemex.yes.models;

public class BillDetailModel {
    /**
     * Kept as text, so sums or comparisons need the caller to parse it first.
     */
    private String money;
    private String create_time;
    private String change_type;
    private String change_type_text;
    private String log_status;
    private String log_status_text;
    private String log_status_color;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getChange_type() {
        return change_type;
    }

    public void setChange_type(String change_type) {
        this.change_type = change_type;
    }

    public String getChange_type_text() {
        return change_type_text;
    }

    public void setChange_type_text(String change_type_text) {
        this.change_type_text = change_type_text;
    }

    public String getLog_status() {
        return log_status;
    }

    public void setLog_status(String log_status) {
        this.log_status = log_status;
    }

    public String getLog_status_text() {
        return log_status_text;
    }

    public void setLog_status_text(String log_status_text) {
        this.log_status_text = log_status_text;
    }

    public String getLog_status_color() {
        return log_status_color;
    }

    public void setLog_status_color(String log_status_color) {
        this.log_status_color = log_status_color;
    }
}
