/*
 * Holds one visit record as five read-only strings and two lists of image links. Values come only
 * from reflective filling of a parsed reply.
 */
package com.ellemex.yes.models;

import java.io.Serializable;
import java.util.List;

/**
 * One record of recep_visit_index (adviser/recep_visit_index); values are kept as the
 * strings the server sends. Serializable: passed through an Intent extra.
 */
public class ReceptionRecordModel implements Serializable {
    private String recep_visit_id;
    private String real_name;
    private String visit_time;
    private String next_visit_time;
    private String resume;
    /**
     * The list object itself must also be serializable for a record to be written.
     */
    private List<UrlBean> image_path;
    private List<UrlBean> image_path_url;

    public String getRecep_visit_id() {
        return recep_visit_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public String getNext_visit_time() {
        return next_visit_time;
    }

    public String getResume() {
        return resume;
    }

    public List<UrlBean> getImage_path() {
        return image_path;
    }

    public List<UrlBean> getImage_path_url() {
        return image_path_url;
    }

    /**
     * Must stay Serializable: serializing a record whose image lists hold elements of a
     * non-serializable type throws NotSerializableException.
     */
    public static class UrlBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
