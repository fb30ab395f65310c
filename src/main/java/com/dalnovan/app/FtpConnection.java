/*
 * Implements RemoteConnection over a plain Apache Commons Net FTPClient. The constructor only
 * creates the client, so login must run first. Every other method then works on that one control
 * connection and on its current working directory, which changeDirectory and makeDirectories move.
 */
package com.dalnovan.app;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.IOException;

public class FtpConnection extends RemoteConnection {
    public String host;
    public int port;
    public String user;
    public String password;

    public FTPClient connection;

    public FtpConnection(String host, int port, String user, String password) {
        this.connection = new FTPClient();
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    @Override
    public boolean login() throws IOException {
        // Encoding settings come before connect so that they govern the control channel from the
        // server's first reply onward.
        connection.setAutodetectUTF8(true);

        connection.setControlEncoding(AppConstants.FTP_ENCODING);

        connection.connect(host, port);

        connection.setFileType(FTP.BINARY_FILE_TYPE);

        connection.enterLocalPassiveMode();

        // Success is judged from the reply code that the login command leaves behind. On failure
        // the connection is closed, so the caller gets false with nothing left open.
        connection.login(user, password);

        boolean authorized = FTPReply.isPositiveCompletion(connection.getReplyCode());

        if (!authorized) {
            connection.disconnect();
        }

        return authorized;
    }

    @Override
    public boolean makeDirectories(String path) throws IOException {
        // Walks the path one segment at a time from the current working directory, creating any
        // segment it cannot enter. Example: "a/b" with only a existing enters a, creates and
        // enters b, and returns true with the working directory left at a/b. It returns false at
        // the first segment it cannot enter even after makeDirectory, and segments created before
        // that point remain.
        String[] dirs = path.split("/");
        for (String dir : dirs) {
            boolean changed = connection.changeWorkingDirectory(dir);
            if (!changed) {
                connection.makeDirectory(dir);
                changed = connection.changeWorkingDirectory(dir);
                if (!changed) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public FTPFile[] listFiles() throws IOException {
        return connection.listFiles();
    }

    @Override
    public String getCurrentDirectory() throws IOException {
        // Returns the path from the server's PWD reply, or null when the reply cannot be parsed.
        return connection.printWorkingDirectory();
    }

    @Override
    public boolean deleteFile(String fullPath) throws IOException {
        // The path is sent as given, so a relative path is resolved against the current working
        // directory.
        return connection.deleteFile(fullPath);
    }

    @Override
    public void changeDirectory(String directory) throws IOException {
        connection.changeWorkingDirectory(directory);
    }

    @Override
    public boolean isConnected() {
        return connection.isConnected();
    }

    @Override
    public void disconnect() throws IOException {
        // Closes the socket without logging out first.
        connection.disconnect();
    }
}
