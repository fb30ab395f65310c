/*
 * Inflates the PIN layout and wires its OK button to onInput with the typed text and its cancel
 * button to onCancel. Subclasses override those two hooks and call setMessage to show a prompt.
 */
package com.dalnovan.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pora.file.explorer.R;

/**
 * The PIN pad a PIN dialog shows: the digits field, a message, OK and cancel.
 */
public abstract class PinEntryBase {
    /**
     * The inflated root is public so the caller can attach it.
     */
    public final View view;
    private final EditText pinField;
    private final TextView messageView;

    protected PinEntryBase(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the caller, and the container only supplies layout
        // params.
        view = inflater.inflate(R.layout.pin_entry, container, false);
        pinField = (EditText) view.findViewById(R.id.pin);
        messageView = (TextView) view.findViewById(android.R.id.message);
        view.findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so it may be empty.
                onInput(pinField.getText().toString());
            }
        });
        view.findViewById(android.R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
    }

    /**
     * An entered PIN; the field is emptied for the next one.
     */
    public void onInput(String pin) {
        // A subclass that overrides this must call super for the field to be cleared.
        pinField.setText("");
    }

    public void onCancel() {
    }

    public void setMessage(int messageId) {
        // messageId is a string resource id, not text.
        messageView.setText(messageId);
    }
}
