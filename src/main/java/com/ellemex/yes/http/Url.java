package com.ellemex.yes.http;

public class Url {

    /**
     * Server address; the system property "yes.server" (e.g. "http://127.0.0.1:8080/", ending in "/")
     * points the app at another server, such as the one in stubs/backend.
     */
    private static String server() {
        return System.getProperty("yes.server", "http://service.example/");
    }

    public static String getBaseUrl() {
        return server() + "api/";
    }

    /**
     * Base URL without the api/ segment; both end in "/" so paths append directly.
     */
    public static String getImgBaseUrl(){
        return server();
    }
    
}
