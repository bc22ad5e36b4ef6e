// Stand-in for ShareSDK's per-platform account record (cn.sharesdk, not served by any registry).
package cn.sharesdk.framework;

public class PlatformDb {

    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
