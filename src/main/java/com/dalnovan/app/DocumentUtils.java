package com.dalnovan.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files of the rooted storage, reached by their absolute path.
 */
public final class DocumentUtils {

    /**
     * The written file, or null when it can't be written.
     */
    public static File writeText(String path, String text) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(AppConstants.CHARSET));
            return file;
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /**
     * The file's content, or null when it can't be read.
     */
    public static InputStream openInputStream(String path) {
        try {
            return new FileInputStream(path);
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    private DocumentUtils() {
    }
}
