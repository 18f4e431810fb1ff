package com.ellemex.yes.http;

public class Url {

    public static String getBaseUrl() {
        return "http://service.example/api/";
    }

    /**
     * Base URL without the api/ segment; both end in "/" so paths append directly.
     */
    public static String getImgBaseUrl(){
        return "http://service.example/";
    }
    
}
