package com.zenratix.app;

/**
 * The answer to AppPermissionRequest.checkPermission: onSuccess when every permission asked for is
 * granted, onFail otherwise.
 */
public interface PermissionResult {
    void onSuccess();

    void onFail();
}
