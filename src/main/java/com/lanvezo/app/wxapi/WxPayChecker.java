/*
 * Asks the WeChat SDK whether pay can work and returns null or the message to show; the installed
 * check comes before the version check.
 */
package com.lanvezo.app.wxapi;

import com.tencent.mm.sdk.constants.Build;
import com.tencent.mm.sdk.openapi.IWXAPI;

/** Tells whether WeChat can pay on this phone. */
public class WxPayChecker {
    /** The WeChat app id, a setting of the build (placeholder): WXPayEntryActivity uses the same. */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /** null when WeChat is installed and supports pay, else the text to show. */
    public static String checkSupport(IWXAPI api) {
        if (!api.isWXAppInstalled()) {
            return "您的手机上未检测到微信客户端";
        }
        // An installed client whose supported API level is below the SDK's pay level gets the
        // version message.
        if (api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            return "您的微信版本不支持支付";
        }
        return null;
    }
}
