package com.ellemex.yes.utils;

import android.content.Context;

import com.ellemex.yes.models.home.LoginModel;

import java.util.List;

/**
 * Stores the logged-in user (first record of a login/info reply) under the preference keys that
 * MyApplication's getters read. Runs synchronously, so the getters see the new values at once.
 */
public class UserInfoUtils {

    public static void saveInfo(Context context, List<LoginModel> list) {
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return;
        }
        LoginModel m = list.get(0);
        put(context, "token", m.getToken());
        put(context, "share_switch", m.getShare_switch());
        put(context, "realname", m.getRealname());
        put(context, "talk_price", m.getTalk_price());
        put(context, "mobile", m.getMobile());
        put(context, "money", m.getMoney());
        put(context, "show_money", m.getShow_money());
        put(context, "province", m.getProvince());
        put(context, "city", m.getCity());
        put(context, "district", m.getDistrict());
        put(context, "address", m.getAddress());
        put(context, "bio", m.getBio());
        put(context, "year", m.getYear());
        put(context, "group_id", m.getGroup_id());
        put(context, "is_vip", m.getIs_vip());
        put(context, "profile", m.getProfile());
        put(context, "avatar", m.getAvatar());
        put(context, "gender", m.getGender());
        put(context, "id_number", m.getId_number());
        put(context, "expire_date", m.getExpire_date());
        put(context, "is_renewal", m.getIs_renewal());
        put(context, "auth_status", m.getAuth_status());
        put(context, "realname_color", m.getRealname_color());
        put(context, "vip_image", m.getVip_image());
    }

    // A field the reply lacks (null) leaves the stored value as it is, e.g. the token.
    private static void put(Context context, String key, String value) {
        if (value != null) {
            SPUtils.put(context, key, value);
        }
    }
}
