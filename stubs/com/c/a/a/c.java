// Stand-in for a flashlight library's camera torch (stubs/, see README; the library's real name can't
// be told, so its callers' names are kept): switches the flash of the first camera that has one
// through the platform's CameraManager.setTorchMode (Android 6.0 and later).
package com.c.a.a;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class c {
    private final Context context;
    private boolean on;

    public c(Context context) {
        this.context = context;
    }

    public boolean isOn() {
        return on;
    }

    public void setTorch(boolean on) throws CameraAccessException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new UnsupportedOperationException("Switching the torch needs Android 6.0 or later");
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        manager.setTorchMode(flashCameraId(manager), on);
        this.on = on;
    }

    private static String flashCameraId(CameraManager manager) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                return id;
            }
        }
        throw new IllegalStateException("No camera has a flash");
    }
}
