package com.ellemex.yes.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;

import rx.Subscriber;

/**
 * Subscriber of a request made through HttpUtil: shows a progress dialog while the request runs
 * (cancelling it ends the request), hands the result to _onNext, and by default toasts an error
 * ("请检查网络" when offline, otherwise the error's message).
 */
public abstract class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private final Context context;
    private ProgressDialog dialog;

    public ProgressSubscriber(Context context) {
        this.context = context;
    }

    protected abstract void _onNext(T t);

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        dismissProgressDialog();
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
            ToastUtils.getInstance().toastShow("请检查网络");
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.getInstance().toastShow(e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    private void showProgressDialog() {
        // Only over a live activity; a finishing one (e.g. WelcomeActivity) gets no dialog.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    onCancelProgress();
                }
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already gone with its activity
            }
        }
    }
}
