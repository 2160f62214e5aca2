package com.lanvilor.tao.home.imgsearch.camera;

/**
 * 相机拉近拉远控制器
 */

public interface CameraZoomController {

    /**
     * 开始预览
     */
    void startPreview();

    /**
     * 结束预览
     */
    void stopPreview();

    /**
     * 相机资源释放
     */
    void release();

    /**
     * 是否支持相机拉近拉远功能
     */
    boolean isZoomSupported();

    /**
     * 最大拉近拉远值
     */
    int getMaxZoom();

    /**
     * 获取当前拉近拉远值
     */
    int getZoom();

    /**
     * 设置当前拉近拉远值
     */
    void setZoom(int zoom);

}
