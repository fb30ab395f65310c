/*
 * Gathers the five category sizes posted by SizeLoaderTask. Once five messages have been handled,
 * it works out the used space that falls outside those categories and passes the SizeResult to the
 * fragment's listener. Every case stores its value in owner.info and increments owner.count.
 * Completion depends on how many messages came, not on which type came last, so the tasks may
 * finish in any order. It is built with the no-argument Handler constructor, so it runs on the
 * constructing thread's Looper and handles the updates one at a time.
 */
package com.dalnovan.app;

import android.os.Handler;
import android.os.Message;

class SizeHandler extends Handler {

    final SizeFragment owner;

    SizeHandler(SizeFragment sizeFragment) {
        owner = sizeFragment;
    }

    // Each message carries one category size; after all five arrive, the remaining space is computed and reported.
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what is the category code from SizeLoaderTask: 1 images, 2 audio, 3 video, 4 documents,
        // 5 apk; any other code is ignored.
        switch (msg.what) {
            case 1:
                owner.info.setImages((long) msg.obj);
                owner.count++;
                // count is never reset here, so a message after the fifth does not report again.
                if (owner.count == 5) {
                    if (owner.space != null) {
                        // Example: total 64000, free 20000, video 10000, documents 2000, apk 1000,
                        // audio 3000 and images 8000 leave 20000.
                        long remaining = owner.space.total - owner.space.free - owner.info.getVideo() - owner.info.getDocuments() - owner.info.getApk() - owner.info.getAudio() - owner.info.getImages();
                        owner.info.setRemaining(remaining);
                        owner.updateTotals();
                        // images goes back to initialImages after the totals are updated and
                        // before the listener receives info.
                        owner.info.setImages(owner.initialImages);
                    }
                    // The result is reported even when space is null; in that case remaining is
                    // left unset.
                    owner.listener.onSizeResult(owner.info);
                }
                break;

            case 2:
                owner.info.setAudio((long) msg.obj);
                owner.count++;
                if (owner.count == 5) {
                    if (owner.space != null) {
                        long remaining = owner.space.total - owner.space.free - owner.info.getVideo() - owner.info.getDocuments() - owner.info.getApk() - owner.info.getAudio() - owner.info.getImages();
                        owner.info.setRemaining(remaining);
                        owner.updateTotals();
                        owner.info.setImages(owner.initialImages);
                    }
                    owner.listener.onSizeResult(owner.info);
                }
                break;

            case 3:
                owner.info.setVideo((long) msg.obj);
                owner.count++;
                if (owner.count == 5) {
                    if (owner.space != null) {
                        long remaining = owner.space.total - owner.space.free - owner.info.getVideo() - owner.info.getDocuments() - owner.info.getApk() - owner.info.getAudio() - owner.info.getImages();
                        owner.info.setRemaining(remaining);
                        owner.updateTotals();
                        owner.info.setImages(owner.initialImages);
                    }
                    owner.listener.onSizeResult(owner.info);
                }
                break;

            case 4:
                owner.info.setDocuments((long) msg.obj);
                owner.count++;
                if (owner.count == 5) {
                    if (owner.space != null) {
                        long remaining = owner.space.total - owner.space.free - owner.info.getVideo() - owner.info.getDocuments() - owner.info.getApk() - owner.info.getAudio() - owner.info.getImages();
                        owner.info.setRemaining(remaining);
                        owner.updateTotals();
                        owner.info.setImages(owner.initialImages);
                    }
                    owner.listener.onSizeResult(owner.info);
                }
                break;

            case 5:
                owner.info.setApk((long) msg.obj);
                owner.count++;
                if (owner.count == 5) {
                    if (owner.space != null) {
                        long remaining = owner.space.total - owner.space.free - owner.info.getVideo() - owner.info.getDocuments() - owner.info.getApk() - owner.info.getAudio() - owner.info.getImages();
                        owner.info.setRemaining(remaining);
                        owner.updateTotals();
                        owner.info.setImages(owner.initialImages);
                    }
                    owner.listener.onSizeResult(owner.info);
                }
                break;

        }
    }


}
