package com.altalia.union.permission;

/**
 * 权限申请接口，由需要申请权限的界面实现
 */
public interface PermissionInterface {

    /**
     * 权限请求码
     */
    int getPermissionsRequestCode();

    /**
     * 需要申请的权限
     */
    String[] getPermissions();

    /**
     * 权限全部获得
     */
    void requestPermissionsSuccess();

    /**
     * 有权限被拒绝
     */
    void requestPermissionsFail();
}
