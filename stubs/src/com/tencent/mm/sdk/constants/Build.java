// Stand-in for the WeChat SDK's API levels (com.tencent.mm.sdk, not served by any registry).
package com.tencent.mm.sdk.constants;

public final class Build {

    public static final int PAY_SUPPORTED_SDK_INT = 0x22000001;

    private Build() {
    }
}
