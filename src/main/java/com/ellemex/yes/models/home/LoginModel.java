/*
 * Holds the returned account state as 26 read-only strings covering identity, membership,
 * verification, display settings, money figures and location. This class sets no field, so only
 * reflective filling of a parsed reply gives them values. A reply that omits a key leaves that
 * field null, and a caller copying the fields must allow for it.
 */
package com.ellemex.yes.models.home;

/**
 * The user's account as login (user/login), info (user/index), third_login (user/third_login)
 * and bind_phone (user/bind_phone) return it; UserInfoUtils.saveInfo copies it into the
 * preference keys MyApplication reads. Values are kept as the strings the server sends.
 */
public class LoginModel {
    private String token;
    private String mobile;
    private String realname;
    private String profile;
    private String avatar;
    private String gender;
    private String id_number;
    private String group_id;
    /**
     * Flags such as is_vip, is_renewal and share_switch are raw strings, not booleans, and nothing
     * here decodes them, so compare them as text.
     */
    private String is_vip;
    private String expire_date;
    private String is_renewal;
    private String vip_image;
    private String auth_status;
    private String realname_color;
    private String share_switch;
    private String talk_price;
    /**
     * money, show_money, balance, deposit and talk_price are text. Parse them before any
     * arithmetic, and expect parsing to fail on null or empty strings.
     */
    private String money;
    private String show_money;
    private String balance;
    private String deposit;
    /**
     * The location is split into four separate strings, and nothing here joins them.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String bio;
    /**
     * year is text too, so parse it before comparing.
     */
    private String year;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealname() {
        return realname;
    }

    public String getProfile() {
        return profile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getId_number() {
        return id_number;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getIs_renewal() {
        return is_renewal;
    }

    public String getVip_image() {
        return vip_image;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public String getRealname_color() {
        return realname_color;
    }

    public String getShare_switch() {
        return share_switch;
    }

    public String getTalk_price() {
        return talk_price;
    }

    public String getMoney() {
        return money;
    }

    public String getShow_money() {
        return show_money;
    }

    public String getBalance() {
        return balance;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getBio() {
        return bio;
    }

    public String getYear() {
        return year;
    }
}
