// Stand-in for the GDT (Tencent) ad SDK (com.qq.e.ads.banner): banner sizes.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
