package com.lanvilor.tao.ec.logistics.net;

/**
 * The name the personal page uses for LogisticsApi; it hands out the same client.
 */
public final class HttpClient {

    private HttpClient() {
    }

    public static LogisticsApi getInstance() {
        return LogisticsApi.getInstance();
    }
}
