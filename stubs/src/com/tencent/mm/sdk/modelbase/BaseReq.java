// Stand-in for the WeChat SDK's request base (com.tencent.mm.sdk, not served by any registry; a
// pay and sign-in service is not rebuilt).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();

    public abstract boolean checkArgs();
}
