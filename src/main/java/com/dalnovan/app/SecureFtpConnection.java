/*
 * Implements RemoteConnection the same way as FtpConnection, but over an FTPSClient with its
 * default security settings. login must run before any other method. All later calls share the one
 * control connection and its working directory.
 */
package com.dalnovan.app;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.IOException;

public class SecureFtpConnection extends RemoteConnection {
    public String host;
    public int port;
    public String user;
    public String password;

    FTPSClient connection;

    public SecureFtpConnection(String host, int port, String user, String password) {
        connection = new FTPSClient();
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    @Override
    public boolean login() throws IOException {
        // Autodetection and the control encoding are set before connect so that they apply from
        // the first server reply.
        connection.setAutodetectUTF8(true);

        connection.setControlEncoding(AppConstants.FTP_ENCODING);

        connection.connect(host, port);

        connection.setFileType(FTP.BINARY_FILE_TYPE);

        connection.enterLocalPassiveMode();

        // Success is judged from the reply code of the login command; on failure the socket is
        // closed and false is returned.
        connection.login(user, password);

        boolean success = FTPReply.isPositiveCompletion(connection.getReplyCode());

        if (!success) {
            connection.disconnect();
        }

        return success;
    }

    @Override
    public boolean makeDirectories(String path) throws IOException {
        // Enters each path segment in turn from the current directory, creating one only when it
        // cannot be entered. It stops with false at the first segment that still cannot be
        // entered; directories made before that point stay, and the working directory is left at
        // the deepest one reached.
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
        return connection.printWorkingDirectory();
    }

    @Override
    public boolean deleteFile(String fullPath) throws IOException {
        return connection.deleteFile(fullPath);
    }

    @Override
    public void changeDirectory(String directory) throws IOException {
        // The result of the change is not returned; getCurrentDirectory shows where the connection
        // ended up.
        connection.changeWorkingDirectory(directory);
    }

    @Override
    public boolean isConnected() {
        return connection.isConnected();
    }

    @Override
    public void disconnect() throws IOException {
        connection.disconnect();
    }
}
