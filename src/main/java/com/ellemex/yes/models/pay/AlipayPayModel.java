package com.ellemex.yes.models.pay;

/**
 * One record of aliPay (pay/alipay); values are kept as the
 * strings the server sends.
 */
public class AlipayPayModel {
    private String order_no;
    private String orderstr;

    public String getOrder_no() {
        return order_no;
    }

    public String getOrderstr() {
        return orderstr;
    }
}
