// Stand-in for TedPermission (stubs/, see README): with(context).setPermissionListener(..)
// .setPermissions(..).check() asks the platform whether the permissions are granted and calls
// onPermissionGranted when all are; otherwise, when the context is an Activity, it asks the user for
// the missing ones through ActivityCompat.requestPermissions, and it reports those not granted (yet)
// through onPermissionDenied. Once the user has granted them, the next check calls onPermissionGranted.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {
    /** The request code of the platform's permission request; the stand-in reads no result. */
    private static final int REQUEST_CODE = 2000;

    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String[] permissions = new String[0];

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            ArrayList<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), REQUEST_CODE);
            }
            listener.onPermissionDenied(denied);
        }
    }
}
