// Stand-in for the smewise camera2 library (com.smewise.camera2.inter.CamarePath): the answer of
// CameraManagerActivity, the taken photo's path (null when there is none).
package com.smewise.camera2.inter;

public interface CamarePath {
    void getPhotoUrl(String path);
}
