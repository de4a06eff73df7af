/*
 * Collects permission names, drops the granted ones when request runs, and then either asks the
 * system at once or first shows an AlertFragment whose OK button starts the request. The static
 * helpers check a grant directly, or look up one permission in the arrays that
 * onRequestPermissionsResult receives.
 */
package com.ironwaterstudiolegacy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ironwaterstudiolegacy.dialogs.AlertFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions:
 * {@code new Permissions(activity, code).setMessage(R.string.why).addFineLocation().request()}.
 * Only the permissions not granted yet are asked for. When the system says a reason should be
 * shown and a message is set, the message comes first and the request follows its OK. The answer
 * arrives in the activity's onRequestPermissionsResult with the request code; the static checks
 * read it.
 */
public class Permissions {

    private final Activity activity;
    private final int requestCode;
    /**
     * A set in insertion order: adding a permission twice asks for it once, and the asked array
     * follows the order in which permissions were added.
     */
    private final Set<String> permissions = new LinkedHashSet<>();
    /**
     * 0 means no message, and then the explanation dialog is skipped even when the system suggests
     * one.
     */
    private int messageId = 0;

    public Permissions(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public Permissions setMessage(@StringRes int messageId) {
        this.messageId = messageId;
        return this;
    }

    public Permissions addPermissions(String... permissions) {
        for (String permission : permissions) this.permissions.add(permission);
        return this;
    }

    public Permissions addReadExternalStorage() {
        return addPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public Permissions addWriteExternalStorage() {
        return addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public Permissions addFineLocation() {
        return addPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void request() {
        // Nothing is asked, so no result callback arrives.
        if (activity == null || activity.isFinishing()) return;
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (!permissionAvailable(activity, permission)) {
                missing.add(permission);
                // One missing permission that needs a rationale is enough, because |= keeps the
                // flag true once set.
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        // When everything is already granted, the activity gets no onRequestPermissionsResult
        // call.
        if (missing.isEmpty()) return;
        String[] asked = missing.toArray(new String[0]);
        // The request is made only from the dialog's positive listener, so closing the dialog
        // another way asks for nothing.
        if (explain && messageId != 0) {
            AlertFragment.create()
                    .setMessage(messageId)
                    .setPositiveListener((dialog, which) -> ActivityCompat.requestPermissions(activity, asked, requestCode))
                    .show(activity);
        } else {
            ActivityCompat.requestPermissions(activity, asked, requestCode);
        }
    }

    public static boolean permissionAvailable(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean fineLocationAvailable(Context context) {
        return permissionAvailable(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Whether the permission is among the answered ones and was granted.
     */
    public static boolean checkResult(String[] permissions, int[] grantResults, String permission) {
        if (permissions == null || grantResults == null) return false;
        // Only the indices both arrays share are checked, and the first match decides; the
        // permission argument must not be null.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) return grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        // A permission missing from the answer counts as not granted.
        return false;
    }

    public static boolean checkWriteExternalStorage(String[] permissions, int[] grantResults) {
        return checkResult(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkReadExternalStorage(String[] permissions, int[] grantResults) {
        return checkResult(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
