/*
 * Holds one media file's fields through a chain of constructors. Each richer constructor delegates
 * to a narrower one and then sets its extras. Only the size has a getter.
 */
package com.dalnovan.app;

import android.graphics.Bitmap;

/**
 * A file MediaStore lists: its name and path, size, and what the media kind adds.
 */
public class MediaItem {
    private final String displayName;
    private final String path;
    private final long size;
    /**
     * These fields are set only by the richer constructors and stay null or 0 otherwise.
     */
    private String title;
    private String album;
    private long duration;
    private String author;
    private long addDate;
    private long modifyDate;
    private Bitmap thumbnail;

    public MediaItem(String displayName, String path, long size) {
        this.displayName = displayName;
        this.path = path;
        this.size = size;
    }

    public MediaItem(String displayName, String title, String path, long size) {
        this(displayName, path, size);
        this.title = title;
    }

    public MediaItem(String displayName, String title, String path, String album, long duration, long size,
                     String author, long addDate, long modifyDate) {
        // This constructor sets album, duration, author and both dates. The thumbnail stays null.
        this(displayName, title, path, size);
        this.album = album;
        this.duration = duration;
        this.author = author;
        this.addDate = addDate;
        this.modifyDate = modifyDate;
    }

    public MediaItem(String displayName, String title, String path, String album, long duration, long size,
                     String description, Bitmap thumbnail) {
        this(displayName, title, path, size);
        this.album = album;
        this.duration = duration;
        // The description argument is stored in the author field. This constructor leaves addDate
        // and modifyDate at 0.
        this.author = description;
        this.thumbnail = thumbnail;
    }

    public long getSize() {
        return size;
    }
}
