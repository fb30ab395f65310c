/*
 * Builds the add/edit connection dialog. A connectionId of 0 means a new connection; any other
 * value is read from the arguments in onCreate and used to fill the fields in onCreateDialog. On
 * the positive button, ConnectionDialogOkListener calls buildConnection and isValid and then runs
 * TestConnectionTask. That task reads connectionId to decide whether to open the connection
 * afterwards. AnonymousCheckListener toggles the credential rows through the package-visible
 * containers.
 */
package com.dalnovan.app;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.pora.file.explorer.R;

import network.storage.data.model.StorageConnection;

/*
 * Dialog for creating and editing connections.
 */
public class CreateConnectionDialog extends DialogShower {
    private static final String TAG = AppConstants.CREATE_CONNECTION_TAG;
    /**
     * 0 means a new connection; any other value is the stored row being edited, and
     * TestConnectionTask reads it as well.
     */
    int connectionId;
    // Connection fields.

    private AppCompatEditText nameField;
    private AppCompatEditText hostField;
    private AppCompatEditText portField;
    private AppCompatEditText pathField;
    private AppCompatEditText usernameField;
    private AppCompatEditText passwordField;
    private AppCompatSpinner schemeSpinner;
    private AppCompatCheckBox anonymousCheckBox;
    /**
     * Package-visible so that AnonymousCheckListener can hide and show them.
     */
    View usernameContainer;
    View passwordContainer;
    private View hostContainer;
    private View pathContainer;

    public static void show(FragmentManager fm) {
        CreateConnectionDialog dialog = new CreateConnectionDialog();
        dialog.show(fm, TAG);
    }

    /**
     * Stores the id under connection_id, which onCreate reads back into connectionId.
     */
    public static void showForEdit(FragmentManager fm, int connectionId) {
        CreateConnectionDialog dialog = new CreateConnectionDialog();

        Bundle args = new Bundle();
        args.putInt("connection_id", connectionId);
        dialog.setArguments(args);

        dialog.show(fm, TAG);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is missing, which keeps the dialog in add mode.
            connectionId = args.getInt("connection_id");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_create_connection, null, false);

        nameField = (AppCompatEditText) view.findViewById(R.id.name);
        hostField = (AppCompatEditText) view.findViewById(R.id.host);
        portField = (AppCompatEditText) view.findViewById(R.id.port);
        pathField = (AppCompatEditText) view.findViewById(R.id.path);
        hostContainer = view.findViewById(R.id.hostContainer);
        pathContainer = view.findViewById(R.id.pathContainer);

        usernameField = (AppCompatEditText) view.findViewById(R.id.username);
        usernameContainer = view.findViewById(R.id.usernameContainer);
        passwordField = (AppCompatEditText) view.findViewById(R.id.password);
        passwordContainer = view.findViewById(R.id.passwordContainer);

        schemeSpinner = (AppCompatSpinner) view.findViewById(R.id.scheme);
        anonymousCheckBox = (AppCompatCheckBox) view.findViewById(R.id.anonymous);
        // The listener is attached before the fields are filled, so restoring an anonymous
        // connection below also hides the credential rows.
        anonymousCheckBox.setOnCheckedChangeListener(new AnonymousCheckListener(this));

        // If a connection ID exists, retrieves and populates field with existing connection
        if (connectionId != 0) {
            StorageConnection conn = StorageConnection.fromId(getActivity(), connectionId);

            ArrayAdapter adapter = (ArrayAdapter) schemeSpinner.getAdapter();

            // buildConnection stores the scheme in lower case, so it is upper-cased here before
            // being looked up among the spinner entries.
            int pos = adapter.getPosition(conn.getScheme().toUpperCase());

            // Selects the stored scheme.
            schemeSpinner.setSelection(pos);

            nameField.setText(conn.getName());
            hostField.setText(conn.getHost());
            // The port is stored as an int and turned back into text; for example, 8080 becomes
            // "8080".
            portField.setText(Integer.toString(conn.getPort()));
            pathField.setText(conn.getPath());
            usernameField.setText(conn.getUsername());
            passwordField.setText(conn.getPassword());
            anonymousCheckBox.setChecked(conn.isAnonymous());

            // Predefined storage shows the path field instead of the host field.
            if (StorageConnection.PREDEFINED_TYPE.equals(conn.getType())) {
                hostContainer.setVisibility(View.GONE);
                pathContainer.setVisibility(View.VISIBLE);
            }
        }

        // Sets up dialog box.

        String title = connectionId == 0 ? AppConstants.ADD_TITLE : AppConstants.EDIT_TITLE;

        // The title and the positive button text both follow connectionId: add wording for 0, edit
        // and save wording otherwise.
        builder.setTitle(title + AppConstants.TITLE_SUFFIX);
        builder.setView(view);
        builder.setPositiveButton(connectionId == 0 ? AppConstants.ADD_BUTTON : AppConstants.SAVE_BUTTON, new ConnectionDialogOkListener(this));
        // A null listener lets the cancel button simply dismiss the dialog.
        builder.setNegativeButton(R.string.cancel, null);

        return builder.create();
    }

    /**
     * Reads the current field values into a new StorageConnection without validating them;
     * ConnectionDialogOkListener passes the result to isValid.
     */
    final StorageConnection buildConnection() {
        StorageConnection con = new StorageConnection();
        // Basic field values.
        con.name = nameField.getText().toString();
        con.host = hostField.getText().toString();
        String portText = portField.getText().toString();
        // Empty port text leaves con.port as it is. Any other text goes to parseInt, which throws
        // NumberFormatException on non-digits or on values beyond int range, such as
        // "99999999999".
        if (!TextUtils.isEmpty(portText)) {
            con.port = Integer.parseInt(portText);
        }
        con.username = usernameField.getText().toString();
        con.password = passwordField.getText().toString();
        // The spinner text is lower-cased here; onCreateDialog upper-cases it again to reselect
        // the entry.
        con.scheme = schemeSpinner.getSelectedItem().toString().toLowerCase();
        // Every connection built here is CUSTOM_TYPE, whatever type the edited row had.
        con.type = StorageConnection.CUSTOM_TYPE;
        con.setAnonymous(anonymousCheckBox.isChecked());
        con.normalize();
        return con;
    }

    /*
     * Validates connection before add/update.
     */

    boolean isValid(StorageConnection conn) {
        // && binds tighter than ||, so the credentials count only when the connection is not
        // anonymous. Example: name "home", a host, port 21, anonymous off, username "u" and an
        // empty password gives false; checking anonymous makes it true.
        return !TextUtils.isEmpty(conn.name) &&
                !TextUtils.isEmpty(conn.host) &&
                conn.port != 0 &&
                    (conn.anonymous || !TextUtils.isEmpty(conn.username) && !TextUtils.isEmpty(conn.password));
    }
}
