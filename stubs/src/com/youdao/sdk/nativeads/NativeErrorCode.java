// Stand-in for the Youdao ad SDK (com.youdao.sdk.nativeads): why no native ad came.
package com.youdao.sdk.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
