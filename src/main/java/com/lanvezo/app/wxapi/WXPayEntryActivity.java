/*
 * Receives the result of a WeChat SDK payment and passes it to the rest of the app as a broadcast.
 * onCreate builds the IWXAPI and gives it the launching intent. onNewIntent does the same for an
 * intent delivered to a running instance, so it relies on api having been set in onCreate. The SDK
 * then calls onResp, which broadcasts the error code for pay responses and closes the activity.
 * onCreate, onStart and onStop wrap their super calls in MobileDispatcher enter/insert calls.
 */
package com.lanvezo.app.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvezo.app.R;
import com.lanvezo.app.util.LogUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private Context context;

    /**
     * 发送支付结果广播
     *
     * @param errCode
     */
    private void sendPayResultBroadcast(int errCode) {
        // Receivers match on the action string; pay_type 2 tags the result as coming through this
        // path, and pay_result_code carries the SDK errCode unchanged.
        Intent intent = new Intent();
        intent.setAction("PayResultBroadcastAction");
        intent.putExtra("pay_type", 2);
        intent.putExtra("pay_result_code", errCode);
        sendBroadcast(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        MobileDispatcher.enterActivityLifeCycleMethod(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_wx);

        context = this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one the
        // activity was first launched with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.log(
                "MicroMsg.SDKSample.WXPayEntryActivity",
                "onResp, errCode = " + resp.errCode);

        // 5: pay response
        if (resp.getType() == 5) {
            sendPayResultBroadcast(resp.errCode);
        }
        // finish runs for every response type, so the activity closes even when no broadcast is
        // sent.
        finish();
    }

    public void onStart() {
        MobileDispatcher.enterActivityLifeCycleMethod(this);
        super.onStart();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStart");
    }

    public void onStop() {
        MobileDispatcher.enterActivityLifeCycleMethod(this);
        super.onStop();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
    }
}
