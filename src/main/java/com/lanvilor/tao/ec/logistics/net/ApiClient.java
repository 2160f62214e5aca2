package com.lanvilor.tao.ec.logistics.net;

/**
 * The name the login screens use for LogisticsApi; it hands out the same client.
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static LogisticsApi getInstance() {
        return LogisticsApi.getInstance();
    }
}
