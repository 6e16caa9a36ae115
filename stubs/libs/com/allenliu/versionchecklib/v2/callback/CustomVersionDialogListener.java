/*
 * Stands in for CustomVersionDialogListener of the versionchecklib v2 update library
 * (com.allenliu.versionchecklib). Own code, with only the members this app calls.
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Supplies the app's own update dialog. The dialog holds a view with the id
 * versionchecklib_version_dialog_commit (starts the download) and may hold one with the id
 * versionchecklib_version_dialog_cancel (closes it).
 */
public interface CustomVersionDialogListener {

    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
