// Stand-in for ShareSDK's per-platform account record (cn.sharesdk, not served by any registry).
package cn.sharesdk.framework;

public class PlatformDb {

    String userId;

    public String getUserId() {
        return userId;
    }
}
