/* Stand-in for the WeChat SDK (billing, not served here): the members the app calls. It answers unpaid. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
