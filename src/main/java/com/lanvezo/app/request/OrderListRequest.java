/*
 * Posts the token read at construction. A null status given to setParams is dropped, which leaves
 * the status filter out.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;

/** The user's orders, all or those of one status. */
public class OrderListRequest extends BaseRequest {
    public OrderListRequest(Context context) {
        super(context, "/vip/orders");
        put("token", UserSession.getToken());
    }

    public void setParams(String status) {
        put("status", status);
    }
}
