/*
 * Receives camera fragment events; closing the camera reports type 1.
 */
package com.zenmelin.camera;

public interface CameraCallback {

    void onCameraEvent(int type);
}
