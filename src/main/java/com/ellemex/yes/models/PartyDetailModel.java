/*
 * Holds the full record of one party as eleven String fields, each with a getter and setter that
 * store the value unchanged. Several codes come with a display text beside them, litigant_type_id
 * with litigant_type_text, name_type with name_type_text and is_self with is_self_text, and
 * nothing here keeps each pair in step. The class implements Serializable and every field is a
 * String, so an instance can go through Java serialization whole.
 */
package com.ellemex.yes.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and forms serialized before the change will no longer read back.
 */
public class PartyDetailModel implements Serializable {
    private String law_case_id;
    private String litigant_type_id;
    private String litigant_type_text;
    private String litigant_name;
    private String name_type;
    /**
     * Stored as given, with no format check.
     */
    private String litigant_phone;
    private String image_path;
    private String litigant_ex;
    private String is_self;// 是否自己
    private String name_type_text;
    private String is_self_text;

    public String getLitigant_name() {
        return litigant_name;
    }

    public void setLitigant_name(String litigant_name) {
        this.litigant_name = litigant_name;
    }

    public String getName_type() {
        return name_type;
    }

    public void setName_type(String name_type) {
        this.name_type = name_type;
    }

    public String getLitigant_phone() {
        return litigant_phone;
    }

    public void setLitigant_phone(String litigant_phone) {
        this.litigant_phone = litigant_phone;
    }

    public String getLitigant_ex() {
        return litigant_ex;
    }

    public void setLitigant_ex(String litigant_ex) {
        this.litigant_ex = litigant_ex;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getLaw_case_id() {
        return law_case_id;
    }

    public void setLaw_case_id(String law_case_id) {
        this.law_case_id = law_case_id;
    }

    public String getLitigant_type_id() {
        return litigant_type_id;
    }

    public void setLitigant_type_id(String litigant_type_id) {
        this.litigant_type_id = litigant_type_id;
    }

    public String getLitigant_type_text() {
        return litigant_type_text;
    }

    public void setLitigant_type_text(String litigant_type_text) {
        this.litigant_type_text = litigant_type_text;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getName_type_text() {
        return name_type_text;
    }

    public void setName_type_text(String name_type_text) {
        this.name_type_text = name_type_text;
    }

    public String getIs_self_text() {
        return is_self_text;
    }

    public void setIs_self_text(String is_self_text) {
        this.is_self_text = is_self_text;
    }
}
