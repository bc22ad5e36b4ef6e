/*
 * VIP screen. onCreate wires the listeners, registers the WeChat API and a receiver for WeChat pay
 * results, then refresh loads data through VipLoadTask unless isLoading is set. handleVipData
 * stores the user in UserSession, sets RESULT_OK and rebuilds one row per package. queryOrder
 * opens PayTypeDialog, reqCreateOrder starts CreateOrderTask unless isRequesting is set, and
 * startAlipay or startWeixinPay take the order data. Alipay results come back through handler and
 * WeChat results through payReceiver, and both go to showPayResult, which reloads the VIP state
 * after a payment.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.bean.UserInfo;
import com.lanvezo.app.dialog.PayTypeDialog;
import com.lanvezo.app.pay.alipay.AlipayOrder;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.ToastUtil;
import com.lanvezo.app.wxapi.WxPayChecker;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 会员: the user's VIP state and the packages to buy (Alipay or WeChat), codes and orders. */
public class VipActivity extends Activity {
    static Context sContext;
    /** what=1: the Alipay SDK's result string. */
    Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            String result = (String) msg.obj;
            // Only a string starting with that exact prefix counts as paid (0). Anything else,
            // including null, becomes -2 and is shown as not completed rather than failed.
            showPayResult(result != null && result.startsWith("resultStatus={9000}") ? 0 : -2);
        }
        // Returning true marks every message handled, so messages with other what values are
        // silently dropped.
        return true;
    });
    TaskResult taskResult;
    /**
     * isRequesting guards reqCreateOrder and isLoading guards refresh. Neither is set in this
     * class.
     */
    boolean isRequesting;
    boolean isLoading;
    View errorLayout;
    View contentLayout;
    IWXAPI wxApi;
    private TextView stateView;
    private TextView actionView;
    private LinearLayout packagesView;
    /**
     * Id of the first package from the last successful load, or null when there were none.
     * handleActionClick buys this package.
     */
    private String firstPackage;
    /** WeChat's pay result, from WXPayEntryActivity. */
    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra yields -1, which showPayResult reports as failed.
            showPayResult(intent.getIntExtra("pay_result_code", -1));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        sContext = this;
        errorLayout = findViewById(R.id.vip_error);
        contentLayout = findViewById(R.id.vip_content);
        stateView = (TextView) findViewById(R.id.vip_state);
        actionView = (TextView) findViewById(R.id.vip_action);
        packagesView = (LinearLayout) findViewById(R.id.vip_packages);
        findViewById(R.id.vip_agreement).setOnClickListener(new VipAgreementListener(this));
        errorLayout.setOnClickListener(new VipRefreshListener(this));
        findViewById(R.id.vip_exchange).setOnClickListener(new ExchangeListener(this));
        // Request code 1 is the one onActivityResult checks to reload the VIP data after card
        // exchange.
        findViewById(R.id.vip_card).setOnClickListener(v -> startActivityForResult(new Intent(this, CardExchangeActivity.class), 1));
        actionView.setOnClickListener(new VipActionClickListener(this));
        findViewById(R.id.vip_orders).setOnClickListener(new OpenOrderListListener(this));
        findViewById(R.id.vip_close).setOnClickListener(v -> finish());
        wxApi = WXAPIFactory.createWXAPI(this, WxPayChecker.APP_ID);
        // The app is registered with the same APP_ID before any PayReq can be sent in
        // startWeixinPay.
        wxApi.registerApp(WxPayChecker.APP_ID);
        IntentFilter filter = new IntentFilter("PayResultBroadcastAction");
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // cannot reach payReceiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, filter);
        }
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. Registering more than once per instance would
        // leave this single call unbalanced.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    void refresh() {
        if (!isLoading) {
            new VipLoadTask(this).execute();
        }
    }

    void handleVipData(JsonNode data) {
        // Failure hides the content and shows the error layout, whose click listener is
        // VipRefreshListener.
        if (data == null) {
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            return;
        }
        UserInfo user = new UserInfo(data);
        UserSession.setUserInfo(user);
        // RESULT_OK is set on every successful load, so the caller sees OK even if the user buys
        // nothing.
        setResult(RESULT_OK);
        stateView.setText(user.isVip() ? getString(R.string.account_vip_until, user.getVipEnd()) : getString(R.string.vip_not_vip));
        actionView.setText(user.isVip() ? R.string.vip_renew : R.string.vip_open);
        // Old rows are removed first, so each refresh shows exactly the packages of the latest
        // response.
        packagesView.removeAllViews();
        // path() never returns null: with no packages array, or an empty one, the missing node's
        // asText(null) leaves firstPackage null.
        firstPackage = data.path("packages").path(0).path("id").asText(null);
        // Iterating a missing node yields no elements, so no rows are added.
        for (JsonNode pack : data.path("packages")) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.vip_package_item, packagesView, false);
            // Missing fields format as empty text and zero days, because asText and asInt fall
            // back on missing nodes.
            row.setText(getString(R.string.vip_package, pack.path("name").asText(), pack.path("price").asText(), pack.path("days").asInt()));
            row.setOnClickListener(new VipOrderClickListener(this, pack.path("id").asText()));
            packagesView.addView(row);
        }
    }

    /** 开通/续费: buys the first package. */
    void handleActionClick() {
        new VipOrderClickListener(this, firstPackage).onClick(actionView);
    }

    /** A package was picked: choose how to pay. */
    void queryOrder(String orderId) {
        new PayTypeDialog(this, new VipPayResultCallback(this, orderId)).show();
    }

    void reqCreateOrder(String orderId, int payType) {
        if (!isRequesting) {
            // The task is started with an empty argument array. The order id and pay type travel
            // in its constructor instead.
            new CreateOrderTask(this, orderId, payType).execute(new String[0]);
        }
    }

    void startAlipay(JsonNode data) {
        if (data != null) {
            // The Alipay call runs on a new thread, not on the main thread.
            new Thread(new AlipayPayRunnable(this, new AlipayOrder(data.path("pay_info").asText()))).start();
        }
    }

    void startWeixinPay(JsonNode data) {
        if (data == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.path("appid").asText();
        req.partnerId = data.path("partnerid").asText();
        req.prepayId = data.path("prepayid").asText();
        req.nonceStr = data.path("noncestr").asText();
        req.timeStamp = data.path("timestamp").asText();
        req.packageValue = data.path("package").asText();
        req.sign = data.path("sign").asText();
        // A false return only means the request could not be handed to WeChat. A true return says
        // nothing about the payment itself.
        if (!wxApi.sendReq(req)) {
            ToastUtil.show(this, "微信支付启动失败");
        }
    }

    /** 0 paid (the server's state is read again), -2 left by the user, else failed. */
    private void showPayResult(int code) {
        // For example, code 0 shows 支付成功 and refreshes, -2 shows 支付未完成, and -1 or any other value
        // shows 支付失败.
        ToastUtil.show(this, code == 0 ? "支付成功" : code == -2 ? "支付未完成" : "支付失败");
        if (code == 0) {
            refresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the card exchange screen uses code 1. The data is reloaded whatever resultCode it
        // returns.
        if (requestCode == 1) {
            refresh();
        }
    }
}
