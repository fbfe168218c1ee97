/*
 * Blocking counterpart of AsyncHttpManager.post: same host, client setup and toParams field rules,
 * but it returns whatever SyncHttpClient.post returns.
 */
package cn.com.en8848.http;

/**
 * 旧版接口的同步 POST（在后台线程调用）：返回响应内容，连不上时返回 Status.HOST_LINK_FAILURE
 */
class SyncHttpManager {

    static String post(String relativeUrl, Object request) {
        SyncHttpClient client = new SyncHttpClient();
        HttpClientConfig.initHttpClient(client);
        HttpClientConfig.setHeader(client);
        return client.post(HttpClientConfig.getAbsoluteUrl(relativeUrl), AsyncHttpManager.toParams(request));
    }
}
