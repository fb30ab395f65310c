package com.dalnovan.app;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * An FTP server on the loopback interface for the tests, serving home to one user; with tls,
 * it takes AUTH TLS with a certificate made for the run.
 */
final class LocalFtpServer {
    /**
     * Temp folder that serves as the account's home directory; tests put files here to be listed
     * or fetched.
     */
    final File home;
    /**
     * Port actually bound, known only once the server has started.
     */
    final int port;
    private final FtpServer server;

    LocalFtpServer(String user, String password, boolean tls) throws Exception {
        home = Files.createTempDirectory("ftp-home").toFile();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system choose, so parallel runs do not clash on a fixed port.
        listener.setPort(0);
        if (tls) {
            // The keystore sits next to the home folder rather than in it, so it is not served as
            // one of the user's files.
            File keystore = new File(home.getParentFile(), home.getName() + ".jks");
            Process keytool = new ProcessBuilder("keytool", "-genkeypair", "-alias", "ftp", "-keyalg", "RSA",
                    "-dname", "CN=localhost", "-validity", "2", "-keystore", keystore.getPath(),
                    "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
            // Blocks until keytool exits, so the keystore file exists before the SSL configuration
            // reads it.
            keytool.waitFor();
            SslConfigurationFactory ssl = new SslConfigurationFactory();
            ssl.setKeystoreFile(keystore);
            ssl.setKeystorePassword("changeit");
            listener.setSslConfiguration(ssl.createSslConfiguration());
            // Not implicit, so clients connect in plain text and upgrade with AUTH TLS.
            listener.setImplicitSsl(false);
            // These properties hold for the whole JVM, so later TLS clients that use the default
            // trust store accept the generated certificate.
            System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        }
        factory.addListener("default", listener.createListener());
        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(password);
        account.setHomeDirectory(home.getAbsolutePath());
        // Write permission lets the user upload, rename and delete, not only read.
        account.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(account);
        server = factory.createServer();
        server.start();
        // Read from the listener only after start, since the port 0 requested above is resolved
        // when the socket binds.
        port = factory.getListener("default").getPort();
    }

    void stop() {
        server.stop();
    }
}
