/*
 * Callbacks through which the permission page reports agreement, denial or cancellation, with the
 * request code.
 */
package com.zenratix.utils.permissionUtil;

interface IPermisson {
    /**
     * 权限点了同意,需要开始申请权限的方法
     */
    void OnPermissonAgree();

    /**
     * 拒绝权限
     */
    void PermissonDenied(int requesCode);

    /**
     * 取消申请权限
     */
    void PermissonCancle(int requesCode);
}
