// Stand-in for OkGo 3.x (com.lzy.okgo): the cache modes the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only. */
    NO_CACHE,
    /** Network first; on failure the cached body goes to onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE,
    /** The cached body when there is one (onCacheSuccess), else the network. */
    IF_NONE_CACHE_REQUEST
}
