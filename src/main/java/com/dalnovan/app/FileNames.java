package com.dalnovan.app;

/**
 * Names typed for new documents, and counts in titles.
 */
public final class FileNames {

    /**
     * Drops the characters a file name can't hold, and the spaces around it.
     */
    public static String sanitize(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "").trim();
    }

    public static String formatCount(int count) {
        return count == 1 ? "1 item" : count + " items";
    }

    private FileNames() {
    }
}
