/*
 * Reaches the city DAO through the shared DaoSession that MyApplication sets up.
 */
package com.ellemex.yes.greendao;

import com.ellemex.yes.base.MyApplication;

public class QueryUtils {


    public static void getCityDao() {
        MyApplication.getInstances().getDaoSession().getCityDao();
    }
}
