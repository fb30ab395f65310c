/*
 * Abstract contract for a remote file connection, implemented by the plain and secure FTP classes,
 * with a factory that picks one of them by protocol name.
 */
package com.dalnovan.app;

import org.apache.commons.net.ftp.FTPFile;

import java.io.IOException;

public abstract class RemoteConnection {
    public abstract boolean login() throws IOException;

    public abstract boolean makeDirectories(String path) throws IOException;

    public abstract FTPFile[] listFiles() throws IOException;

    public abstract String getCurrentDirectory() throws IOException;

    public abstract boolean deleteFile(String fullPath) throws IOException;

    public abstract void changeDirectory(String directory) throws IOException;

    public abstract boolean isConnected();

    public abstract void disconnect() throws IOException;

    /**
     * Compares the protocol exactly and case-sensitively against the FTP and FTPS constants. Any
     * other value returns null, so callers must check the result, and a null protocol throws
     * NullPointerException.
     */
    public static RemoteConnection create(String protocol, String host, int port, String user, String password) {
        if (protocol.compareTo(AppConstants.PROTOCOL_FTP) == 0) {
            return new FtpConnection(host, port, user, password);
        } else if (protocol.compareTo(AppConstants.PROTOCOL_FTPS) == 0) {
            return new SecureFtpConnection(host, port, user, password);
        }

        return null;
    }
}
