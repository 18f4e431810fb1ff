package com.ellemex.yes.models.pay;

import java.io.Serializable;

/**
 * One record of checkPay (pay/check_order); values are kept as the
 * strings the server sends. Serializable: passed through an Intent extra.
 */
public class PayResultModel implements Serializable {
    private String pay_status;
    private String order_no;
    private String pay_amount;
    private String title;

    public String getPay_status() {
        return pay_status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getTitle() {
        return title;
    }
}
