/*
 * Holds one financial service list row as read-only strings: id, creation time, title, content,
 * and a process status given as text with a color string. Only reflective filling of a parsed
 * reply sets them.
 */
package com.ellemex.yes.models.home;

/**
 * One record of ecnomoic_index (financial_service/index); values are kept as the
 * strings the server sends.
 */
public class EcnomoicItemModel {
    private String financial_service_id;
    private String create_time;
    private String title;
    private String content;
    private String process_status_text;
    /**
     * The color is kept as text, and nothing here checks its format.
     */
    private String process_status_color;

    public String getFinancial_service_id() {
        return financial_service_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getProcess_status_text() {
        return process_status_text;
    }

    public String getProcess_status_color() {
        return process_status_color;
    }
}
