/*
 * Models a path in a remote FTP listing, optionally backed by an FTPFile that supplies size, time
 * and the directory flag. Paths are normalized on construction. They are built either by joining a
 * parent path with the file's name, or from a raw string with a display name. A locked entry
 * reports zero size and time, and isLocked returns true for it. An entry is locked for the raw
 * root "/" or through setLocked.
 */
package com.dalnovan.app;

import org.apache.commons.net.ftp.FTPFile;

public class FilePath {
    public String name;
    private FTPFile file;
    private String normalizedPath;
    private boolean locked = false;

    /**
     * The display name is taken from the parent. An empty parent path yields the file name alone,
     * and an empty file name yields the parent path, so "" never adds a stray slash.
     */
    public FilePath(FilePath parentPath, FTPFile file) {
        String newPart = file.getName();
        String parentPathValue = parentPath.getNormalizedPath();
        name = parentPath.name;
        this.file = file;

        if (newPart == null) {
            throw new NullPointerException(AppConstants.MSG_PATH_NULL);
        }

        if (parentPathValue == null || parentPathValue.isEmpty()) {
            normalizedPath = normalizePath(newPart);
        } else if (newPart.isEmpty()) {
            normalizedPath = normalizePath(parentPathValue);
        } else {
            normalizedPath = normalizePath(joinPaths(parentPathValue, newPart));
        }
    }

    /**
     * No FTPFile is kept, so size and time read 0. Only the exact raw string "/" is locked; "//"
     * normalizes to "/" but stays unlocked.
     */
    public FilePath(String path, String name) {
        normalizedPath = normalizePath(path);
        this.name = name;

        if (path.equals("/")) {
            setLocked(true);
        }
    }

    /** Collapses repeated slashes and drops a trailing slash unless the path is the root. */
    public static String normalizePath(String path) {
        char[] chars = path.toCharArray();
        int len = chars.length;
        boolean sawSlash = false;
        int norm = 0;

        for (int sp = 0; sp < len; sp++) {
            char c = chars[sp];
            if (c == '/') {
                if (!sawSlash) {
                    chars[norm++] = '/';
                    sawSlash = true;
                }
            } else {
                chars[norm++] = c;
                sawSlash = false;
            }
        }

        // Example: "a//b/" compacts to "a/b/" with norm 4, then the trailing slash is dropped to
        // give "a/b"; "/" keeps norm 1 and stays "/".
        if (sawSlash && norm > 1) {
            norm--;
        }

        // When nothing was removed, the original string is returned as is.
        return (norm != len) ? new String(chars, 0, norm) : path;
    }

    /**
     * Adds a slash only if neither side supplies one. ("a","b") and ("a/","b") both give "a/b",
     * but ("a/","/b") gives "a//b", which the constructor's normalizePath then collapses.
     */
    public static String joinPaths(String firstPath, String secondPath) {
        int l1 = firstPath.length();
        boolean hasSep = (l1 > 0 && firstPath.charAt(l1 - 1) == '/');
        if (!hasSep) {
            hasSep = (secondPath.length() > 0 && secondPath.charAt(0) == '/');
        }
        if (hasSep) {
            return firstPath + secondPath;
        }
        return firstPath + "/" + secondPath;
    }

    public long getLastModified() {
        return (file != null && !locked) ? file.getTimestamp().getTimeInMillis() : 0;
    }

    public long getSize() {
        return (file != null && !locked) ? file.getSize() : 0;
    }

    public String getDisplayName() {
        return name;
    }

    public String getNormalizedPath() {
        return normalizedPath;
    }

    public boolean isValid() {
        return true;
    }

    public boolean isLocked() {
        return locked || (file != null && file.isDirectory());
    }

    public String getPathValue() {
        return normalizedPath;
    }

    public String getBaseName() {
        String baseName = null;

        // Takes the text after the last slash: "/a/b" gives "b", "/" gives the empty string, and a
        // path with no slash is returned whole.
        int slashIndex = normalizedPath.lastIndexOf("/");

        if (slashIndex < 0) {
            baseName = normalizedPath;
        } else {
            baseName = normalizedPath.substring(slashIndex + 1,
                    normalizedPath.length());
        }

        return baseName;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
