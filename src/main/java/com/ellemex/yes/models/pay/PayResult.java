package com.ellemex.yes.models.pay;

import java.util.Map;

/**
 * Reads the result map that Alipay's PayTask.payV2 returns (keys resultStatus, result, memo).
 * Status "9000" means paid; a missing map or key reads as null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
