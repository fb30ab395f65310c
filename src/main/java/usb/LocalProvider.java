/*
 * Exposes attached USB mass-storage devices through the Android documents framework, one root per
 * device found at query time. Every query and lookup enumerates the devices again and goes through
 * openRemote, which picks a device by the index in the id, initialises it and searches its first
 * partition, so an id's meaning follows the current enumeration order. No state is kept between
 * calls. IOExceptions are rethrown as FileNotFoundException, and openDocument never opens
 * anything, so callers read and write through the UsbFile that openRemote returns.
 */
package usb;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.UsbFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import storage.provider.documents.StorageProvider;

/**
 * Documents of attached USB mass-storage devices (ids "usb" + device index + ":" + path), read
 * and written through libaums. Without a device it has no roots, and opening a file says so.
 */
public class LocalProvider extends DocumentsProvider {
    /**
     * Default columns used by queryRoots when the caller passes a null projection.
     */
    private static final String[] ROOT_PROJECTION = {Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID,
            Root.COLUMN_TITLE, Root.COLUMN_FLAGS};

    @Override
    public boolean onCreate() {
        // Nothing is set up here; devices are looked up on each call.
        return true;
    }

    /**
     * The file of a document on its device's first partition.
     */
    public UsbFile openRemote(String documentId) throws IOException {
        // Only the colon's position is checked, and the three characters before the index are
        // skipped. For example, "usb0:/DCIM" gives colon 4, index 0 and path "/DCIM". An id with
        // no colon gives -1, which is rejected below.
        int colon = documentId.indexOf(':');
        UsbMassStorageDevice[] devices = UsbMassStorageDevice.getMassStorageDevices(getContext());
        int index = colon > 3 ? Integer.parseInt(documentId.substring(3, colon)) : -1;
        if (index < 0 || index >= devices.length) {
            throw new IOException("No USB storage device for " + documentId);
        }
        UsbMassStorageDevice device = devices[index];
        // The device is initialised on every lookup, before its partitions are read.
        device.init();
        // Only partition 0 is used, and its root directory is the document for a bare id such as
        // "usb0:".
        UsbFile root = device.getPartitions().get(0).getFileSystem().getRootDirectory();
        String path = documentId.substring(colon + 1);
        // An empty path or "/" means the root. search returns null for a missing path, which
        // becomes FileNotFoundException.
        UsbFile file = path.isEmpty() || path.equals("/") ? root : root.search(path);
        if (file == null) {
            throw new FileNotFoundException("Missing " + documentId);
        }
        return file;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : ROOT_PROJECTION);
        UsbMassStorageDevice[] devices = UsbMassStorageDevice.getMassStorageDevices(getContext());
        for (int i = 0; i < devices.length; i++) {
            // The root id and its document id are the same "usbN:" string, so opening a root's
            // document resolves to the device's root directory through the empty path.
            cursor.newRow().add(Root.COLUMN_ROOT_ID, "usb" + i + ":").add(Root.COLUMN_DOCUMENT_ID, "usb" + i + ":")
                    .add(Root.COLUMN_TITLE, devices[i].getUsbDevice().getDeviceName()).add(Root.COLUMN_FLAGS, 0);
        }
        return cursor;
    }

    /**
     * Directories get the directory MIME type, size 0 and no flags. Files get a generic binary
     * type, their length and the write flag.
     */
    private static void add(MatrixCursor cursor, String documentId, UsbFile file) {
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId).add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_SIZE, file.isDirectory() ? 0 : file.getLength())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_FLAGS, file.isDirectory() ? 0 : Document.FLAG_SUPPORTS_WRITE);
    }

    /**
     * Document queries may only throw FileNotFoundException, so the message is kept and the
     * original exception is not attached.
     */
    private static FileNotFoundException notFound(IOException e) {
        return new FileNotFoundException(e.getMessage());
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : StorageProvider.DOCUMENT_PROJECTION);
        try {
            add(cursor, documentId, openRemote(documentId));
        } catch (IOException e) {
            throw notFound(e);
        }
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder)
            throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : StorageProvider.DOCUMENT_PROJECTION);
        try {
            // A child id is the parent id plus "/" when it is missing, then the name. "usb0:" with
            // child "DCIM" gives "usb0:/DCIM", and that folder's child "a.jpg" gives
            // "usb0:/DCIM/a.jpg".
            String parent = parentDocumentId.endsWith("/") ? parentDocumentId : parentDocumentId + "/";
            for (UsbFile child : openRemote(parentDocumentId).listFiles()) {
                add(cursor, parent + child.getName(), child);
            }
        } catch (IOException e) {
            throw notFound(e);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        // This always throws, whatever the mode.
        throw new FileNotFoundException("USB documents are opened through openRemote: " + documentId);
    }
}
