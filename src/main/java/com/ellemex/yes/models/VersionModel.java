package com.ellemex.yes.models;

/**
 * One record of newVersionInfo (common/version_info); values are kept as the
 * strings the server sends.
 */
public class VersionModel {
    private String newversion;
    private String enforce;
    private String content;
    private String downloadurl;

    public String getNewversion() {
        return newversion;
    }

    public String getEnforce() {
        return enforce;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadurl() {
        return downloadurl;
    }
}
