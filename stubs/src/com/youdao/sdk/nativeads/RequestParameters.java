// Stand-in for the Youdao ad SDK (com.youdao.sdk.nativeads): ad request options (callers pass null).
package com.youdao.sdk.nativeads;

public class RequestParameters {
}
