// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelbase): WeChat's answer; errCode 0 is success.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
