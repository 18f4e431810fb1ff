/*
 * Carries one order number in a package-visible field with plain accessors.
 */
package com.ellemex.yes.models.pay;

public class BalancePayModel {
    String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
