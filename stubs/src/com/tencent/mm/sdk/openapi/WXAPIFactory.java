// Stand-in for the WeChat SDK's API factory (com.tencent.mm.sdk, not served by any registry; a pay
// and sign-in service is not rebuilt). Its API answers that WeChat is not installed, and a pay
// request never completes. Only a test's own calls change that: setWeChatInstalled(true) makes
// the app count as installed, and setPayResult(code) makes each pay request come back to the
// app's <package>.wxapi.WXPayEntryActivity with that error code, as WeChat does.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.Build;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_CODE = "_wxapi_baseresp_errcode";

    private static boolean installed;
    private static Integer payResult;

    private WXAPIFactory() {
    }

    /** For tests only. */
    public static void setWeChatInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** For tests only: the error code WeChat answers pay requests with; null = no answer. */
    public static void setPayResult(Integer errCode) {
        payResult = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // The id is ignored in this stub, and the answer is only the test flag; WeChat's
                // SDK registers the id with the installed WeChat app.
                return installed;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public int getWXAppSupportAPI() {
                // The level is this fixed constant in this stub; WeChat's SDK reads the level from
                // the installed WeChat app.
                return installed ? Build.PAY_SUPPORTED_SDK_INT : 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed || req == null || !req.checkArgs()) {
                    return false;
                }
                if (req instanceof PayReq && payResult != null) {
                    Intent intent = new Intent();
                    intent.setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(EXTRA_TYPE, req.getType());
                    intent.putExtra(EXTRA_CODE, payResult.intValue());
                    app.startActivity(intent);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only pay responses become callbacks in this stub; WeChat's SDK also passes
                // requests to onReq and other response types to onResp.
                if (intent == null || handler == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayReq.TYPE) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
