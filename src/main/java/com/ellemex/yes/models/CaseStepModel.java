package com.ellemex.yes.models;

/**
 * One record of caseStepData (law_case/step); values are kept as the
 * strings the server sends.
 */
public class CaseStepModel {
    private String step_name;
    private String id;

    public String getStep_name() {
        return step_name;
    }

    public String getId() {
        return id;
    }
}
