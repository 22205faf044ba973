// Stand-in for TedPermission's PermissionListener (stubs/, see README): told whether every asked
// permission is granted, or which are not.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
