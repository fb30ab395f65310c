/*
 * Stops or starts the DialogFragments instance found in a fragment manager, and stores the stack
 * of a BaseActivity.State as a row in a content provider.
 */
package com.dalnovan.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.dalnovan.ui.activity.BaseActivity;

import data.provider.stack.StackUris;

public class FragmentTaskHelper {

    @SuppressWarnings("unused")
    private FragmentOwner owner;

    public FragmentTaskHelper(FragmentOwner owner) {
        this.owner = owner;
    }

    public void stopFragmentTask(FragmentManager fm) {
        // The instanceof check also covers a null result, so nothing happens when no such fragment
        // is attached.
        Fragment frag = DialogFragments.find(fm);
        if (frag instanceof DialogFragments) {
            ((DialogFragments) frag).stop();
        }
    }

    public void startFragmentTask(FragmentManager fm) {
        Fragment frag = DialogFragments.find(fm);
        if (frag instanceof DialogFragments) {
            ((DialogFragments) frag).start();
        }
    }

    public void saveStateToUri(Context context, BaseActivity.State state, String authority) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The stack is marshalled to bytes and inserted as one row, with external set to 0, at the
        // stack URI built for the given authority.
        byte[] stackBytes = ParcelUtils.marshall(state.stack);
        values.clear();
        values.put("stack", stackBytes);
        values.put("external", 0);
        Uri uri = StackUris.buildUri(authority);
        cr.insert(uri, values);
    }

}
