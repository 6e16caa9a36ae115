/*
 * Stands in for ForceUpdateListener of the versionchecklib v2 update library
 * (com.allenliu.versionchecklib). Own code, with only the members this app calls.
 */
package com.allenliu.versionchecklib.v2.callback;

/**
 * Set for an update the user may not skip: called when the update dialog is cancelled (its cancel
 * view or the Back key).
 */
public interface ForceUpdateListener {

    void onShouldForceUpdate();
}
