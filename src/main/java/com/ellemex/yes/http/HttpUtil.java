package com.ellemex.yes.http;

import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Runs a request: the call on the io scheduler, the result on the main thread, until the given
 * lifecycle event. A reply with code 200 hands its data to the subscriber and first stores the
 * server's msg in Hawk under "msg" (the _onNext bodies read it); any other code reaches
 * onError as an ApiException(code, msg).
 */
public class HttpUtil {
    private static final HttpUtil INSTANCE = new HttpUtil();

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * cacheKey, isSave, forceRefresh and the last flag are accepted as the callers pass them but
     * change nothing: every call goes to the network (nothing in the callers needs a cached reply).
     */
    public <T> void toSubscribe(Observable<HttpResult<T>> ob, ProgressSubscriber<T> subscriber, String cacheKey,
                                final ActivityLifeCycleEvent event, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject,
                                boolean isSave, boolean forceRefresh, boolean flag) {
        // Unwrapped on the main thread, right before the subscriber, so "msg" belongs to this reply.
        Observable<T> result = ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<HttpResult<T>, T>() {
                    @Override
                    public T call(HttpResult<T> r) {
                        if (r == null) {
                            throw new ApiException(ApiException.UNKNOWN_ERROR);
                        }
                        if (r.getCode() != 200) {
                            throw new ApiException(r.getCode(), r.getMsg());
                        }
                        Hawk.put("msg", r.getMsg() == null ? "" : r.getMsg());
                        return r.getData();
                    }
                });
        if (lifecycleSubject != null) {
            result = result.takeUntil(lifecycleSubject.filter(new Func1<ActivityLifeCycleEvent, Boolean>() {
                @Override
                public Boolean call(ActivityLifeCycleEvent e) {
                    return e == event;
                }
            }));
        }
        result.subscribe(subscriber);
    }
}
