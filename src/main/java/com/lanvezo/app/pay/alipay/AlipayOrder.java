/*
 * Holds one order string that is set in the constructor and only read afterwards.
 */
package com.lanvezo.app.pay.alipay;

/** An order as the server made it for Alipay: the order string that the pay SDK takes. */
public class AlipayOrder {
    private final String payInfo;

    public AlipayOrder(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
