package com.ellemex.yes.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.ellemex.yes.base.MyApplication;

/**
 * Short toasts on the application context (call on the main thread). Empty texts are not shown.
 */
public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    private ToastUtils() {
    }

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void toastShow(String text) {
        if (TextUtils.isEmpty(text) || MyApplication.getInstances() == null) {
            return;
        }
        Toast.makeText(MyApplication.getInstances(), text, Toast.LENGTH_SHORT).show();
    }
}
