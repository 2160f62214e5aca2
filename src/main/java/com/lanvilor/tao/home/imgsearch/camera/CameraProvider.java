package com.lanvilor.tao.home.imgsearch.camera;

import android.hardware.Camera;

/**
 * The camera infomation provider
 */
public interface CameraProvider {

    /**
     * Check whether camera id exist
     *
     * @param cameraId camera id
     * @return true if exist, else false
     */
    boolean hasCamera(int cameraId);

    /**
     * Retrun devices all camera count
     *
     * @return camera count
     */
    int getCameraCount();

    /**
     * Get the camera information, such as the direction of the camera, camera id
     *
     * @param cameraId camera id
     * @param info Camera info object
     */
    void getCameraInfo(int cameraId, Camera.CameraInfo info);

    /**
     * Camera open
     *
     * @param cameraId the camera id to open
     * @return camera instance
     */
    Camera openCamera(int cameraId) throws Exception;

}
