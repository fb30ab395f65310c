/*
 * Adds up the sizes of all files in one media category, as listed by MediaScanner. It then posts
 * the total to the fragment's SizeHandler, with the category code as what.
 */
package com.dalnovan.app;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

class SizeLoaderTask implements Runnable {



    final SizeFragment owner;

    // 1 images, 2 audio, 3 video, 4 documents, 5 apks
    final int sizeType;

    SizeLoaderTask(SizeFragment sizeFragment,int sizeType) {
        owner = sizeFragment;

        this.sizeType=sizeType;

    }

    @Override
    public void run() {
        // A sizeType outside 1 to 5 keeps this empty list, which posts 0 under a code that
        // SizeHandler ignores.
        List<MediaItem> mediaItems = new ArrayList<>();
        if (sizeType == 1) {
            mediaItems = MediaScanner.listImageFiles(owner.getActivity());
        } else if (sizeType == 2) {
            mediaItems = MediaScanner.listAudioFiles(owner.getActivity());
        } else if (sizeType == 3) {
            mediaItems = MediaScanner.listVideoFiles(owner.getActivity());
        } else if (sizeType == 4) {
            mediaItems = MediaScanner.listDocumentFiles(owner.getActivity());
        } else if (sizeType == 5) {
            mediaItems = MediaScanner.listApkFiles(owner.getActivity());
        }
        long size = 0;
        // Example: items of 100 and 250 bytes give 350.
        for (MediaItem item : mediaItems) {
            size = size + item.getSize();
        }
        Message message = Message.obtain();
        message.what = sizeType;
        // The total is boxed to Long, and SizeHandler unboxes it with a cast.
        message.obj = size;

        owner.handler.sendMessage(message);
    }


}
