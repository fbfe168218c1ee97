// Stand-in for the app's servers (stubs/server): the local certificate for the https hosts, made with keytool.
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One self-signed certificate whose SAN lists config.json's httpsHosts (plus localhost and
 * 127.0.0.1). server.p12 holds the key; truststore.p12 holds the certificate alone, for the app
 * JVM's javax.net.ssl.trustStore. Both are remade when the host list changes.
 */
final class Tls {
    static final String PASSWORD = "changeit";

    private Tls() {
    }

    static SSLContext context(File dir, List<String> hosts) throws Exception {
        File key = new File(dir, "server.p12"), trust = trustStore(dir), cert = new File(dir, "server.crt");
        File sanFile = new File(dir, "san.txt");
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : hosts) san.append("dns:").append(h).append(',');
        san.append("dns:localhost,ip:127.0.0.1");
        String old = sanFile.exists() ? new String(Files.readAllBytes(sanFile.toPath()), StandardCharsets.UTF_8) : "";
        if (!key.exists() || !trust.exists() || !old.equals(san.toString())) {
            dir.mkdirs();
            key.delete();
            trust.delete();
            cert.delete();
            keytool("-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stubserver local", "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", key.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-exportcert", "-rfc", "-alias", "stubserver", "-keystore", key.getPath(), "-storepass", PASSWORD,
                    "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.getPath(), "-storetype", "PKCS12",
                    "-keystore", trust.getPath(), "-storepass", PASSWORD);
            Files.write(sanFile.toPath(), san.toString().getBytes(StandardCharsets.UTF_8));
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(key)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static File trustStore(File dir) {
        return new File(dir, "truststore.p12");
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = readAll(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + cmd + "\n" + new String(out, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
