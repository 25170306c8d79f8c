/*
 * Checks the permissions named by a PermissionInterface and reports success or failure back to it.
 * requestPermissions succeeds at once if every permission is already granted, and otherwise starts
 * a system request under the interface's request code. The system answer reaches
 * requestPermissionsResult only if the activity forwards it there. That method handles only its
 * own request code and needs every result to be granted.
 */
package com.altalia.union.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限申请帮助类。The activity must forward onRequestPermissionsResult to
 * requestPermissionsResult.
 */
public class PermissionHelper {
    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * 申请权限：已全部获得时直接回调成功，否则向系统申请
     */
    public void requestPermissions() {
        // An empty array leaves granted true, so the success callback runs without any system
        // request.
        String[] permissions = mPermissionInterface.getPermissions();
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // One missing permission is enough to request the whole array again. The system
                // asks only for the ones not yet granted.
                break;
            }
        }
        if (granted) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            ActivityCompat.requestPermissions(mActivity, permissions, mPermissionInterface.getPermissionsRequestCode());
        }
    }

    /**
     * 处理权限申请结果。Returns false for another request code; an empty result (an interrupted
     * request) counts as a denial.
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
            // Returning false lets the activity pass the result on to other handlers that share
            // its callback.
            return false;
        }
        // Starting from length > 0 makes an empty result fail, and the loop then clears granted at
        // the first denial. For example, results {granted, denied} call the fail callback.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            mPermissionInterface.requestPermissionsFail();
        }
        return true;
    }
}
