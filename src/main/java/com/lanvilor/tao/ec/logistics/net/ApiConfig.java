/*
 * Holds one shared, mutable base URL and API version path, created lazily on the first getInstance
 * call; a setter changes the value every later caller reads.
 */
package com.lanvilor.tao.ec.logistics.net;

public class ApiConfig {
    private static ApiConfig instance = null;
    private String baseUrl = "https://api.shop.example/";
    private String apiVersion = "/v0.0.1/";


    private ApiConfig() {

    }

    public static ApiConfig getInstance() {
        // Locking the class object makes the null check and creation atomic, so concurrent first
        // calls still yield one instance.
        synchronized (ApiConfig.class) {
            if (null == instance)
                instance = new ApiConfig();
        }
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }
}
