/*
 * Start and stop the watching of ambient light as a pair.
 */
package com.lanvilor.tao.home.imgsearch.camera;

public interface LightSensorController {
    void start();
    void stop();
}
