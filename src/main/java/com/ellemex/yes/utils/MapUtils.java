package com.ellemex.yes.utils;

import com.ellemex.yes.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-field maps for requests.
 */
public class MapUtils {

    public static Map<String, String> createMap() {
        return new HashMap<>();
    }

    /**
     * A map that already holds the stored login token under "token".
     */
    public static Map<String, String> createMapWithToken() {
        Map<String, String> map = createMap();
        map.put("token", MyApplication.getInstances().getToken());
        return map;
    }
}
