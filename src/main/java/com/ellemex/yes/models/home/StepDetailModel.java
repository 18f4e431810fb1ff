/*
 * Holds the detail of one case step: its name, content, an image path, a group id and two status
 * fields. Each is a String with a plain getter and setter and no checks, so unset fields read
 * null.
 */
package com.ellemex.yes.models.home;

public class StepDetailModel {

    private String image_path;
    private String content;
    private String belong_group_id;
    private String step_name;
    /**
     * is_show_execute and log_status are text, not booleans or numbers, so callers must compare
     * the exact strings.
     */
    private String is_show_execute;
    private String log_status;

    public String getLog_status() {
        return log_status;
    }

    public void setLog_status(String log_status) {
        this.log_status = log_status;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStep_name() {
        return step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }

    public String getBelong_group_id() {
        return belong_group_id;
    }

    public void setBelong_group_id(String belong_group_id) {
        this.belong_group_id = belong_group_id;
    }

    public String getIs_show_execute() {
        return is_show_execute;
    }

    public void setIs_show_execute(String is_show_execute) {
        this.is_show_execute = is_show_execute;
    }
}
