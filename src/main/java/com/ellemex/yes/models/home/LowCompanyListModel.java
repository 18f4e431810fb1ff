package com.ellemex.yes.models.home;

/**
 * One record of lawerCompany (lawyer/company); values are kept as the
 * strings the server sends.
 */
public class LowCompanyListModel {
    private String id;
    private String com_name;
    private String image_path;
    private String desc;

    public String getId() {
        return id;
    }

    public String getCom_name() {
        return com_name;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getDesc() {
        return desc;
    }
}
