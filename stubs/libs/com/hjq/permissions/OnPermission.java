/*
 * Stands in for the OnPermission callback of the XXPermissions runtime-permission library
 * (com.hjq.permissions). Own code, with only the members this app calls.
 */
package com.hjq.permissions;

import java.util.List;

/**
 * Answer of one permission request. hasPermission is called when at least one permission is
 * granted (isAll tells whether every requested one is); noPermission is called when at least one
 * is denied, so a partial grant gets both calls.
 */
public interface OnPermission {

    void hasPermission(List<String> granted, boolean isAll);

    /**
     * @param quick true when the system refused at least one of them without asking the user,
     *              i.e. it was denied for good ("don't ask again") and must be granted in the
     *              app's settings
     */
    void noPermission(List<String> denied, boolean quick);
}
