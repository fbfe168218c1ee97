// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelbiz): opening a WeChat mini program.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        public String userName, path;
        public int miniprogramType;
    }
}
