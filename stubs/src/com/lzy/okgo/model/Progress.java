// Stand-in for OkGo 3.x (com.lzy.okgo): download progress (fraction, also under the obfuscated name f).
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public float f;
}
