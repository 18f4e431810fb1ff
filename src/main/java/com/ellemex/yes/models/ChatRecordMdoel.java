package com.ellemex.yes.models;

/**
 * One record of case_recep_visit_index (law_case/talk_history); values are kept as the
 * strings the server sends.
 */
public class ChatRecordMdoel {
    private String resume;
    private String talk_time;
    private String law_case_history_id;

    public String getResume() {
        return resume;
    }

    public String getTalk_time() {
        return talk_time;
    }

    public String getLaw_case_history_id() {
        return law_case_history_id;
    }
}
