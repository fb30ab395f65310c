/*
 * Publishes each custom stored connection as a documents root, and maps document ids of the form
 * "<connection id>:<remote path>" back to a connection and a path. Listing, folder creation and
 * deletion each log in with a new RemoteConnection, do one operation and log out in a finally
 * block. queryRoots and queryDocument build their rows from the connections table alone, without
 * contacting the server. A connection that cannot be found, and a failed login, both surface as
 * FileNotFoundException.
 */
package network.storage.provider;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import com.dalnovan.app.ErrorLogger;
import com.dalnovan.app.FilePath;
import com.dalnovan.app.RemoteConnection;
import com.dalnovan.app.StreamUtils;

import org.apache.commons.net.ftp.FTPFile;

import java.io.FileNotFoundException;
import java.io.IOException;

import network.storage.data.model.StorageConnection;
import provider.contract.ConnectionsContract;
import storage.provider.documents.StorageProvider;

/**
 * The folders of the stored connections: a root per connection, documents "id:/remote/path",
 * listed by logging in through RemoteConnection.
 */
public class NetworkStorageProvider extends DocumentsProvider {
    /**
     * Columns used when the caller passes no projection.
     */
    private static final String[] ROOT_PROJECTION = {Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID,
            Root.COLUMN_TITLE, Root.COLUMN_FLAGS};

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The root id and the root's document id are the same string: connection 3 with path /pub
     * gives "3:/pub".
     */
    public static String rootId(StorageConnection connection) {
        return connection.id + ":" + connection.path;
    }

    private StorageConnection connectionOf(String documentId) throws FileNotFoundException {
        StorageConnection connection = null;
        try {
            // Parses the digits before the first colon. An id without a colon, or with a
            // non-numeric prefix, throws a RuntimeException, which is logged and leaves connection
            // null.
            connection = StorageConnection.fromId(getContext(),
                    Integer.parseInt(documentId.substring(0, documentId.indexOf(':'))));
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
        }
        if (connection == null) {
            // Also reached when the id parses but no row has that id.
            throw new FileNotFoundException("No connection for " + documentId);
        }
        return connection;
    }

    private static String pathOf(String documentId) {
        // Takes everything after the first colon, so "3:/a:b" gives "/a:b".
        return documentId.substring(documentId.indexOf(':') + 1);
    }

    private RemoteConnection login(StorageConnection connection) throws FileNotFoundException {
        RemoteConnection remote = connection.createRemote();
        try {
            // A null client, which createRemote returns for an unknown scheme, and a refused login
            // both fall through to the exception below.
            if (remote != null && remote.login()) {
                return remote;
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
        throw new FileNotFoundException("Can't log in to " + connection.host);
    }

    /**
     * Disconnect errors are only logged, so they never replace the result or the exception of the
     * operation.
     */
    private static void logout(RemoteConnection remote) {
        try {
            remote.disconnect();
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor roots = new MatrixCursor(projection != null ? projection : ROOT_PROJECTION);
        Cursor cursor = getContext().getContentResolver().query(ConnectionsContract.buildConnectionsUri(),
                null, null, null, null);
        try {
            while (cursor != null && cursor.moveToNext()) {
                StorageConnection connection = StorageConnection.fromCursor(cursor);
                // The predefined server row gets no root here.
                if (!StorageConnection.PREDEFINED_TYPE.equals(connection.type)) {
                    roots.newRow().add(Root.COLUMN_ROOT_ID, rootId(connection))
                            .add(Root.COLUMN_DOCUMENT_ID, rootId(connection))
                            .add(Root.COLUMN_TITLE, connection.name)
                            .add(Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_CREATE);
                }
            }
        } finally {
            StreamUtils.closeQuietly(cursor);
        }
        return roots;
    }

    private static void addFolder(MatrixCursor cursor, String documentId, String name) {
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId).add(Document.COLUMN_DISPLAY_NAME, name)
                .add(Document.COLUMN_MIME_TYPE, Document.MIME_TYPE_DIR).add(Document.COLUMN_SIZE, 0L)
                .add(Document.COLUMN_LAST_MODIFIED, 0L)
                .add(Document.COLUMN_FLAGS, Document.FLAG_DIR_SUPPORTS_CREATE | Document.FLAG_SUPPORTS_DELETE);
    }

    private static void addFile(MatrixCursor cursor, int connectionId, FilePath file, boolean folder) {
        // Child ids reuse the connection id, followed by the normalized remote path.
        String id = connectionId + ":" + file.getNormalizedPath();
        if (folder) {
            addFolder(cursor, id, file.getBaseName());
            return;
        }
        String name = file.getBaseName();
        // The file's type comes from its name through StorageProvider.typeOf; folders go through
        // addFolder and get a size and date of 0.
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, name)
                .add(Document.COLUMN_MIME_TYPE, StorageProvider.typeOf(name))
                .add(Document.COLUMN_SIZE, file.getSize()).add(Document.COLUMN_LAST_MODIFIED, file.getLastModified())
                .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE);
    }

    /**
     * Folders are shown as named by their path; the root by its connection.
     */
    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        StorageConnection connection = connectionOf(documentId);
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : StorageProvider.DOCUMENT_PROJECTION);
        FilePath path = new FilePath(pathOf(documentId), connection.name);
        // Answers without logging in: the root id is shown with the connection's name, and any
        // other id with the last part of its path.
        addFolder(cursor, documentId, documentId.equals(rootId(connection)) ? connection.name : path.getBaseName());
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder)
            throws FileNotFoundException {
        StorageConnection connection = connectionOf(parentDocumentId);
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : StorageProvider.DOCUMENT_PROJECTION);
        RemoteConnection remote = login(connection);
        try {
            FilePath parent = new FilePath(pathOf(parentDocumentId), connection.name);
            remote.changeDirectory(parent.getNormalizedPath());
            FTPFile[] files = remote.listFiles();
            for (FTPFile file : files != null ? files : new FTPFile[0]) {
                // Skips null entries and the . and .. entries that a listing can hold.
                if (file != null && !".".equals(file.getName()) && !"..".equals(file.getName())) {
                    addFile(cursor, connection.id, new FilePath(parent, file), file.isDirectory());
                }
            }
        } catch (IOException e) {
            // A failure while listing is reported as a missing document.
            throw new FileNotFoundException(e.getMessage());
        } finally {
            logout(remote);
        }
        return cursor;
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName)
            throws FileNotFoundException {
        StorageConnection connection = connectionOf(parentDocumentId);
        // Only folder creation is accepted; any other type throws before a login is tried.
        if (!Document.MIME_TYPE_DIR.equals(mimeType)) {
            throw new UnsupportedOperationException("Only folders are made on " + connection.host);
        }
        RemoteConnection remote = login(connection);
        try {
            String parent = pathOf(parentDocumentId);
            remote.changeDirectory(parent);
            // makeDirectories works relative to the parent folder entered just above.
            if (!remote.makeDirectories(displayName)) {
                throw new IllegalStateException("Failed to create " + displayName);
            }
            // Returns the new folder's id: for parent /pub and name docs on connection 3, it is
            // "3:" followed by the normalized join of /pub and docs.
            return connection.id + ":" + FilePath.normalizePath(FilePath.joinPaths(parent, displayName));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            logout(remote);
        }
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        RemoteConnection remote = login(connectionOf(documentId));
        try {
            // The remote path is passed as it is, and a false result throws.
            if (!remote.deleteFile(pathOf(documentId))) {
                throw new IllegalStateException("Failed to delete " + documentId);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            logout(remote);
        }
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        // Opening always fails, so documents here can only be listed, made as folders and deleted.
        throw new FileNotFoundException("Network documents are listed, not opened: " + documentId);
    }
}
