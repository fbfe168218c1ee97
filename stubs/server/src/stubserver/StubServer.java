// Stand-in for the app's servers (stubs/server): an HTTP proxy-style server that answers the app's requests itself.
package stubserver;

import com.google.gson.JsonElement;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The app reaches it only through the JVM proxy properties (http(s).proxyHost/Port): plain http
 * requests arrive with absolute URIs; https ones as CONNECT host:443, answered with TLS under the
 * local certificate (Tls). Every request is routed by its path, whatever the host (Routes).
 * Data comes from stubs/server/data (or -Dstubserver.data); key files go to target/stubserver.
 */
public class StubServer {
    private final Store store;
    private final ServerSocket socket;
    private final SSLContext tls;
    private final Routes routes;
    private final File workDir;
    private final Thread acceptor;
    private volatile boolean log;

    private StubServer(int port) throws Exception {
        store = new Store(new File(System.getProperty("stubserver.data", "stubs/server/data")));
        workDir = new File("target/stubserver").getAbsoluteFile();
        List<String> hosts = new ArrayList<>();
        for (JsonElement e : store.config.getAsJsonArray("httpsHosts")) hosts.add(e.getAsString());
        tls = Tls.context(workDir, hosts);
        routes = new Routes(store);
        // One line per area; each area registers its own paths.
        AccountApi.register(routes, store);
        AppApi.register(routes, store);
        AcctApi.register(routes, store);
        PointReadApi.register(routes, store);
        HomeApi.register(routes, store);
        SignApi.register(routes, store);
        ReadApi.register(routes, store);
        OldApi.register(routes, store);
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::acceptLoop, "stubserver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts on the port (0 = any free port) of 127.0.0.1. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start: " + e, e);
        }
    }

    /** The server's state (registered users, sent codes, ...), for tests to read. */
    public Store store() {
        return store;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public String trustStorePath() {
        return Tls.trustStore(workDir).getPath();
    }

    public String trustStorePassword() {
        return Tls.PASSWORD;
    }

    /** The JVM options that point an app JVM here. */
    public String jvmArgs() {
        return "-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port() + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort="
                + port() + " -Djavax.net.ssl.trustStore=" + trustStorePath() + " -Djavax.net.ssl.trustStorePassword="
                + trustStorePassword();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8848);
        s.log = true;
        System.out.println("stub server on port " + s.port() + "; use " + s.jvmArgs());
        s.acceptor.join();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                Thread t = new Thread(() -> serve(c), "stubserver-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket c) {
        Socket sock = c;
        try {
            sock.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            Req q = Req.read(in);
            if (q == null) return;
            String scheme = "http";
            if (q.method.equals("CONNECT")) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(sock, q.host, 443, true);
                ssl.setUseClientMode(false);
                sock = ssl;
                in = new BufferedInputStream(ssl.getInputStream());
                out = ssl.getOutputStream();
                q = Req.read(in);
                if (q == null) return;
                scheme = "https";
            }
            q.readBody(in, out);
            Reply r = routes.dispatch(q);
            if (log) {
                String status = r.type.startsWith("application/json") ? " " + new String(r.body, StandardCharsets.UTF_8) : "";
                if (status.length() > 200) status = status.substring(0, 200) + "...";
                System.out.println(q.method + " " + scheme + "://" + q.host + q.path + " " + q.params + " -> " + r.code + status);
            }
            r.write(out, q.method.equals("HEAD"));
        } catch (SocketException ignored) {
        } catch (Exception e) {
            if (log) e.printStackTrace();
        } finally {
            try {
                sock.close();
            } catch (IOException ignored) {
            }
        }
    }
}
