// Stand-in for the WeChat SDK's response base (com.tencent.mm.sdk, not served by any registry).
// Error codes: 0 ok, -1 failed, -2 cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
