/*
 * Stands in for XXPermissions, the runtime-permission request library (com.hjq.permissions).
 * Own code, with only the members this app calls: with(FragmentActivity).permission(...).request(callback).
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects permission names and asks Android for those not yet granted. The answer goes to the
 * {@link OnPermission} callback: permissions that are already granted are reported at once,
 * the others after the user has answered the system dialog (through a headless fragment of the
 * support library that receives onRequestPermissionsResult).
 */
public final class XXPermissions {

    private static final String FRAGMENT_TAG = "com.hjq.permissions.PermissionFragment";
    private static final int REQUEST_CODE = 0x4A51;

    private final FragmentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !mPermissions.contains(permission)) {
                    mPermissions.add(permission);
                }
            }
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        if (groups != null) {
            for (String[] group : groups) {
                permission(group);
            }
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android 6 permissions are granted at install, so a missing one cannot be asked for.
            report(mActivity, mPermissions, callback);
            return;
        }
        SupportPermissionFragment fragment = new SupportPermissionFragment();
        fragment.mAll = new ArrayList<>(mPermissions);
        fragment.mMissing = missing.toArray(new String[0]);
        fragment.mCallback = callback;
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Sorts the requested permissions into granted and denied by their current state and tells
     * the callback.
     */
    static void report(Activity activity, List<String> requested, OnPermission callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (String permission : requested) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // No rationale to show after a refusal means the system will not ask again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    quick = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.noPermission(denied, quick);
        }
    }

    /**
     * Invisible fragment that asks for the missing permissions and removes itself once the
     * answer is in.
     */
    public static final class SupportPermissionFragment extends android.support.v4.app.Fragment {

        List<String> mAll;
        String[] mMissing;
        OnPermission mCallback;
        private boolean mRequested;

        public SupportPermissionFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                // Recreated by the system without a request to answer.
                removeSelf();
                return;
            }
            if (!mRequested) {
                mRequested = true;
                requestPermissions(mMissing, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Activity activity = getActivity();
            OnPermission callback = mCallback;
            mCallback = null;
            removeSelf();
            if (activity != null) {
                report(activity, mAll, callback);
            }
        }

        private void removeSelf() {
            android.support.v4.app.FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
