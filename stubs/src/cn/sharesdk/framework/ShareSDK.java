// Stand-in for ShareSDK's entry point (cn.sharesdk, not served by any registry; sign-in services
// are not rebuilt). No platform has an account until a test's own call installAccount() sets one.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public final class ShareSDK {

    private static final Map<String, String[]> accounts = new HashMap<>();

    private ShareSDK() {
    }

    /** For tests only: installs the platform's client, signed in as userId/nickname; null nickname removes it. */
    public static void installAccount(String platformName, String userId, String nickname) {
        if (nickname == null) {
            accounts.remove(platformName);
        } else {
            accounts.put(platformName, new String[] {userId, nickname});
        }
    }

    static String[] account(String platformName) {
        return accounts.get(platformName);
    }

    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        return null;
    }
}
