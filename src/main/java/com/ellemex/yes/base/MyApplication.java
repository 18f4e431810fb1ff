/*
 * Sets up process-wide state at app start: it stores itself in a static field, initialises Hawk
 * storage, JPush and Umeng with the WeChat and QQ keys, and opens the greenDAO database "city.db",
 * whose session other code reads via getDaoSession. The remaining getters read saved user values
 * through SPUtils (one through Hawk), each passing a fallback of "" or "0". Every instance getter
 * depends on onCreate having run first.
 */
package com.ellemex.yes.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.ellemex.yes.greendao.gen.DaoMaster;
import com.ellemex.yes.greendao.gen.DaoSession;
import com.ellemex.yes.utils.SPUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate and null before then, so getInstances and isApkInDebug rely on onCreate
     * having run.
     */
    private static MyApplication context;
    //微信APP_ID
    public static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    public static String APP_KEY = "WECHAT_APP_ID_PLACEHOLDER";


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so any code below that calls getInstances sees this instance.
        context = this;

        //使用MultiDex解决方法数超过65535的问题
        MultiDex.install(this);


        //初始化hawk
        Hawk.init(context).build();


        //极光
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);

        //友盟分享
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "UMENG_APP_KEY_PLACEHOLDER");
        PlatformConfig.setWeixin(APP_ID, "WECHAT_APP_SECRET_PLACEHOLDER");
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
        UMConfigure.setLogEnabled(true);//设置log模式开启

        // Runs last, so the DaoSession is ready once onCreate returns.
        setDataBase();
    }


    /**
     * greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises, so
     * stored rows are lost on upgrade.
     */
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * 设置数据库
     */
    private void setDataBase() {
        mHelper = new DaoMaster.DevOpenHelper(this, "city.db", null);
        // Opens or creates city.db on the main thread during startup, and this handle stays open
        // for the app's lifetime.
        db = mHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        // A single session, built once and shared by every caller of getDaoSession.
        daoSession = daoMaster.newSession();
    }

    /**
     * Returns null if called before onCreate reaches setDataBase.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static MyApplication getInstances() {
        return context;
    }

    /**
     * 获取是否第一次用
     *
     * @return
     */
    public String getFirst() {
        // Reads from Hawk rather than SPUtils and gives "0" when the key was never stored.
        return Hawk.get("isfirst", "0");
    }

    /**
     * 获取本地token
     *
     * @return
     */
    public String getToken() {
        // The cast assumes a String is stored under "token", and any other stored type throws
        // ClassCastException.
        return (String) SPUtils.get(this, "token", "");
    }

    /**
     * 获取分享开关状态
     *
     * @return
     */
    public String getShare_switch() {
        // Flags like this one, is_vip and is_renewal are strings such as "0", so compare them with
        // equals.
        return (String) SPUtils.get(this, "share_switch", "0");
    }

    //姓名
    public String getRealName() {
        return (String) SPUtils.get(this, "realname", "");
    }

    //价钱
    public String getTalkPrice() {
        return (String) SPUtils.get(this, "talk_price", "");
    }

    //用户手机号
    public String getMobile() {
        return (String) SPUtils.get(this, "mobile", "");
    }

    //可提现金额
    public String getMoney() {
        return (String) SPUtils.get(this, "money", "");
    }

    //显示金额
    public String getShowMoney() {
        return (String) SPUtils.get(this, "show_money", "");
    }

    //用户所在省
    public String getProvice() {
        return (String) SPUtils.get(this, "province", "");
    }

    //用户所在市
    public String getCity() {
        return (String) SPUtils.get(this, "city", "");
    }

    //用户所在区
    public String getDistrict() {
        return (String) SPUtils.get(this, "district", "");
    }

    //用户地址
    public String getAddress() {
        return (String) SPUtils.get(this, "address", "");
    }

    //个人简介
    public String getBio() {
        return (String) SPUtils.get(this, "bio", "");
    }

    //从业时间
    public String getYear() {
        return (String) SPUtils.get(this, "year", "");
    }

    //分组id
    public String getGroup_id() {
        return (String) SPUtils.get(this, "group_id", "");
    }

    //vip状态
    public String getVip() {
        return (String) SPUtils.get(this, "is_vip", "0");
    }

    //擅长领域
    public String getProfile() {
        return (String) SPUtils.get(this, "profile", "");
    }

    //头像
    public String getAvatar() {
        return (String) SPUtils.get(this, "avatar", "");
    }

    //性别
    public String getGender() {
        return (String) SPUtils.get(this, "gender", "");
    }

    //身份证号
    public String getId_number() {
        return (String) SPUtils.get(this, "id_number", "");
    }

    //到期时间
    public String getExpire_date() {
        return (String) SPUtils.get(this, "expire_date", "");
    }

    //是否可以续费
    public String getIs_renewal() {
        return (String) SPUtils.get(this, "is_renewal", "0");
    }

    //实名显示
    public String getAuth_status() {
        return (String) SPUtils.get(this, "auth_status", "");
    }

    //实名颜色
    public String getRealname_color() {
        return (String) SPUtils.get(this, "realname_color", "");
    }

    //vip图片
    public String getVip_image() {
        return (String) SPUtils.get(this, "vip_image", "");
    }

    /**
     * 判断当前应用程序处于调试状态
     */
    public static boolean isApkInDebug() {
        // The catch also covers getInstances returning null before onCreate, which yields false.
        try {
            ApplicationInfo info = getInstances().getApplicationInfo();
            // Masks out only the FLAG_DEBUGGABLE bit, which is set when the manifest marks the app
            // debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
