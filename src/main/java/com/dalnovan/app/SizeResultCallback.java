/*
 * Forwards a non-null SizeResult from an async job to the fragment's listener.
 */
package com.dalnovan.app;

class SizeResultCallback extends AsyncResultCallback {

    final SizeFragment owner;

    SizeResultCallback(SizeFragment sizeFragment) {
        owner = sizeFragment;
    }

    @Override
    public void onResult(Object result) {
        // The cast to SizeResult selects the typed overload, which drops null results.
        onResult((SizeResult) result);
    }

    public void onResult(SizeResult result) {
        if (result != null) {
            owner.listener.onSizeResult(result);
        }
    }


}
