/*
 * Carries one case id, stored in a package-visible field with plain accessors.
 */
package com.ellemex.yes.models.pay;

public class EnTrustResultModel {
    String law_case_id;

    public String getLaw_case_id() {
        return law_case_id;
    }

    public void setLaw_case_id(String law_case_id) {
        this.law_case_id = law_case_id;
    }
}
