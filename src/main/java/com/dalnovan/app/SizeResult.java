/*
 * A mutable holder of byte counts for images, audio, video, documents, apk files and the
 * remainder. Each count has a plain getter and setter and starts at 0 until set.
 */
package com.dalnovan.app;

/**
 * Bytes per category of the storage analysis; remaining is what the categories leave of the used
 * space.
 */
public class SizeResult {
    private long images;
    private long audio;
    private long video;
    private long documents;
    private long apk;
    /**
     * Nothing here derives this value. For example, 30 GB used with 22 GB across the categories
     * would be set as 8 GB.
     */
    private long remaining;

    public long getImages() {
        return images;
    }

    public void setImages(long images) {
        this.images = images;
    }

    public long getAudio() {
        return audio;
    }

    public void setAudio(long audio) {
        this.audio = audio;
    }

    public long getVideo() {
        return video;
    }

    public void setVideo(long video) {
        this.video = video;
    }

    public long getDocuments() {
        return documents;
    }

    public void setDocuments(long documents) {
        this.documents = documents;
    }

    public long getApk() {
        return apk;
    }

    public void setApk(long apk) {
        this.apk = apk;
    }

    public long getRemaining() {
        return remaining;
    }

    public void setRemaining(long remaining) {
        this.remaining = remaining;
    }
}
