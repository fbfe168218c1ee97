// Stand-in for the cyapp app-update checker's callback (com.cyapp.appUpdate.util).
package com.cyapp.appUpdate.util;

public interface AsyncCallBack<T> {
    /** onResult, on the main thread; null when the check failed. */
    void a(T result);
}
