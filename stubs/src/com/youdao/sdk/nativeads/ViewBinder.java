// Stand-in for the Youdao ad SDK (com.youdao.sdk.nativeads): which views of an ad layout show what
// (no ads arrive, so nothing reads it).
package com.youdao.sdk.nativeads;

public class ViewBinder {
    public static class Builder {
        public Builder(int layoutId) {}

        public Builder titleId(int id) { return this; }

        public Builder textId(int id) { return this; }

        public Builder mainImageId(int id) { return this; }

        public ViewBinder build() { return new ViewBinder(); }
    }
}
