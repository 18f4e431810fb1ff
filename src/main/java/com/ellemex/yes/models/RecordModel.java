package com.ellemex.yes.models;

/**
 * One record of getRecord (use_log/index); values are kept as the
 * strings the server sends.
 */
public class RecordModel {
    private String id;
    private String title;
    private String log_time;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLog_time() {
        return log_time;
    }

    public String getContent() {
        return content;
    }
}
