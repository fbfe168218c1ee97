package cn.com.en8848;

import stubserver.StubServer;

/**
 * Starts the local stand-in server (stubs/server) once per test JVM and points the app at it
 * through the JVM's proxy properties, the one setting that sends the app's requests here.
 */
public final class LocalServer {

    private static StubServer server;

    private LocalServer() {
    }

    /** Each Robolectric sandbox has its own copy of this class, so the proxy is set on every call. */
    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
        }
        String port = String.valueOf(server.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("javax.net.ssl.trustStore", server.trustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword());
        return server;
    }
}
