/*
 * Holds the detail of one case as a mutable bean: the names of the people tied to it, its status,
 * current step, fees and payment state, plus a list of step entries. Every field is a String, or a
 * list of the nested step type. Each is read and written only through plain getter and setter
 * pairs, with no checks, parsing or defaults. A field that was never set reads back as null, and
 * nothing here derives one field from another.
 */
package com.ellemex.yes.models.home;

import java.util.List;

public class CaseDetailModel {
    private String profile;
    private String create_time;
    private String law_case_status_text;
    private String adviser_user_realname;
    private String content;
    private String step_name;
    private String server_name;
    private String user_realname;
    private String lawyer_user_realname;
    /**
     * The status code and its text are stored apart, and each setter writes only its own field, so
     * nothing here keeps the two in step.
     */
    private String law_case_status;
    /**
     * Both fee amounts are kept as text, so any arithmetic or formatting needs the caller to parse
     * them first, and a value that is not a number is stored as is.
     */
    private String fee;
    private String payment_fee;
    /**
     * As with the case status, the payment code and its text are two independent fields.
     */
    private String pay_status;
    private String pay_status_text;


    public String getPay_status() {
        return pay_status;
    }

    public String getPay_status_text() {
        return pay_status_text;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_status_text(String pay_status_text) {
        this.pay_status_text = pay_status_text;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getFee() {
        return fee;
    }

    public String getPayment_fee() {
        return payment_fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setPayment_fee(String payment_fee) {
        this.payment_fee = payment_fee;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLaw_case_status() {
        return law_case_status;
    }

    public void setLaw_case_status(String law_case_status) {
        this.law_case_status = law_case_status;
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

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public String getAdviser_user_realname() {
        return adviser_user_realname;
    }

    public void setAdviser_user_realname(String adviser_user_realname) {
        this.adviser_user_realname = adviser_user_realname;
    }

    public String getLawyer_user_realname() {
        return lawyer_user_realname;
    }

    public void setLawyer_user_realname(String lawyer_user_realname) {
        this.lawyer_user_realname = lawyer_user_realname;
    }

    public String getLaw_case_status_text() {
        return law_case_status_text;
    }

    public void setLaw_case_status_text(String law_case_status_text) {
        this.law_case_status_text = law_case_status_text;
    }

    /**
     * Declared after the other accessors, but it is an ordinary field like the rest and stays null
     * until set.
     */
    private List<StepListBean> step_list;

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result also
     * show up in this object.
     */
    public List<StepListBean> getStep_list() {
        return step_list;
    }

    public void setStep_list(List<StepListBean> step_list) {
        this.step_list = step_list;
    }

    /**
     * Static nested class, so entries can be made without a CaseDetailModel instance. Its
     * step_name and create_time are separate from the outer fields of the same names.
     */
    public static class StepListBean {
        private String law_case_log_id;
        private String step_name;
        private String create_time;
        private String log_status;

        public String getLaw_case_log_id() {
            return law_case_log_id;
        }

        public void setLaw_case_log_id(String law_case_log_id) {
            this.law_case_log_id = law_case_log_id;
        }

        public String getStep_name() {
            return step_name;
        }

        public void setStep_name(String step_name) {
            this.step_name = step_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLog_status() {
            return log_status;
        }

        public void setLog_status(String log_status) {
            this.log_status = log_status;
        }
    }
}
