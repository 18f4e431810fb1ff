/*
 * Holds a computed total as text plus a list of result rows, each a nested ListBean of three title
 * strings. The fields are read-only and filled only by reflective parsing.
 */
package com.ellemex.yes.models.home;

import java.util.List;

/**
 * One record of getCompute (tools/law_compute); values are kept as the
 * strings the server sends.
 */
public class ComputeModel {
    /**
     * The total is text, so parse it before any arithmetic.
     */
    private String total_amount;
    private List<ListBean> list;

    public String getTotal_amount() {
        return total_amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String top_title;
        private String middle_title;
        private String bottom_title;

        public String getTop_title() {
            return top_title;
        }

        public String getMiddle_title() {
            return middle_title;
        }

        public String getBottom_title() {
            return bottom_title;
        }
    }
}
