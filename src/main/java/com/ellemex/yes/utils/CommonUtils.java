package com.ellemex.yes.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.ui.mine.LoginActivity;
import com.ellemex.yes.ui.mine.NewMyVipActivity;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Shared UI helpers: login and VIP gates, dialler, success dialogs, warnings, date-time pickers,
 * keyboard and APK download.
 */
public class CommonUtils {
    private static final CommonUtils INSTANCE = new CommonUtils();
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private CommonUtils() {
    }

    public static CommonUtils getInstance() {
        return INSTANCE;
    }

    /**
     * True when a login token is stored; otherwise opens the login screen and returns false.
     */
    public boolean isLogin(Context context) {
        if (!TextUtils.isEmpty(MyApplication.getInstances().getToken())) {
            return true;
        }
        ToastUtils.getInstance().toastShow("请先登录");
        start(context, new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * A client (group "1") without VIP is sent to the VIP screen to buy it.
     */
    public void openVip(Context context) {
        MyApplication app = MyApplication.getInstances();
        if ("1".equals(app.getGroup_id()) && !"1".equals(app.getVip())) {
            ToastUtils.getInstance().toastShow("请先开通会员");
            start(context, new Intent(context, NewMyVipActivity.class));
        }
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public void call(Context context, String phone) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone))));
    }

    /**
     * Shows msg in a dialog; the activity finishes when the dialog closes.
     */
    public static void showSuccess(final Activity activity, String msg) {
        successDialog(activity, msg, true);
    }

    /**
     * Shows msg in a dialog; the activity stays open.
     */
    public static void showSuccessNoFinish(Activity activity, String msg) {
        successDialog(activity, msg, false);
    }

    private static void successDialog(final Activity activity, String msg, final boolean finish) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(msg == null ? "" : msg)
                .setPositiveButton("确定", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (finish) {
                    activity.finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * A warning about the user's input (e.g. a required field left empty), shown as a toast.
     */
    public static void setWorning(Activity activity, String msg) {
        ToastUtils.getInstance().toastShow(msg);
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Picks a date and a time; writes "yyyy-MM-dd HH:mm" into the view.
     */
    public static void getPickTime(Activity activity, TextView view) {
        pickDateTime(activity, view, false);
    }

    /**
     * Picks a date and a time; writes "yyyy-MM-dd HH:mm:ss" (seconds 00) into the view.
     */
    public static void getPickTimeSecond(Activity activity, TextView view) {
        pickDateTime(activity, view, true);
    }

    private static void pickDateTime(final Activity activity, final TextView view, final boolean seconds) {
        final Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, final int year, final int month, final int day) {
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker tp, int hour, int minute) {
                        String text = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute);
                        view.setText(seconds ? text + ":00" : text);
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void hideSoft(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hands the APK's URL to the system (browser or download manager) to download and install.
     */
    public static void downLoadApk(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.getInstance().toastShow("无法打开");
        }
    }
}
