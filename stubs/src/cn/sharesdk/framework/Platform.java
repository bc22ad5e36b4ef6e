// Stand-in for ShareSDK's sign-in platform (cn.sharesdk, not served by any registry; sign-in
// services are not rebuilt). Its client (the QQ or WeChat app) is absent unless a test's own
// call ShareSDK.installAccount(name, userId, nickname) puts one there; authorize() and showUser()
// then answer with that account through the listener, on the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return ShareSDK.account(getName()) != null;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void authorize() {
        answer(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        // The account argument is ignored in this stub, which always answers with the installed
        // account; ShareSDK's showUser fetches the named account, or the signed-in user when it is
        // null.
        answer(ACTION_USER_INFOR);
    }

    private void answer(final int action) {
        final PlatformActionListener l = listener;
        final String[] account = ShareSDK.account(getName());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) {
                return;
            }
            if (account == null) {
                l.onError(this, action, new IllegalStateException(getName() + " client is not installed"));
                return;
            }
            db.userId = account[0];
            HashMap<String, Object> res = null;
            if (action == ACTION_USER_INFOR) {
                res = new HashMap<>();
                res.put("userId", account[0]);
                res.put("nickname", account[1]);
            }
            l.onComplete(this, action, res);
        });
    }
}
