// Stand-in for the Youdao ad SDK (com.youdao.sdk.nativeads): list positions where ads would go (no
// ads arrive, so nothing reads them).
package com.youdao.sdk.nativeads;

public class YouDaoNativeAdPositioning {
    public static Builder newBuilder() { return new Builder(); }

    public static class YouDaoClientPositioning {
    }

    public static class Builder {
        public Builder addFixedPosition(int position) { return this; }

        public YouDaoClientPositioning build() { return new YouDaoClientPositioning(); }
    }
}
