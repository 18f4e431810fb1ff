/*
 * The accessors are named getPath and setPath but read and write the url field.
 */
package com.ellemex.yes.models;

public class UploadModel {
    private String url;

    public String getPath() {
        return url;
    }

    public void setPath(String path) {
        url = path;
    }
}
