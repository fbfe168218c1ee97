// Stand-in for the Baidu ad SDK (com.baidu.mobad.feeds): ad request size.
package com.baidu.mobad.feeds;

public class RequestParameters {
    public static class Builder {
        /** setWidth */
        public Builder a(int width) { return this; }

        /** setHeight */
        public Builder b(int height) { return this; }

        /** build */
        public RequestParameters a() { return new RequestParameters(); }
    }
}
