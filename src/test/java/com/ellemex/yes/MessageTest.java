/*
 * Tests for the in-app notices screen and the http path it uses: HttpUtil.toSubscribe pairs an Api
 * observable with a ProgressSubscriber and ends it on an activity's lifecycle subject. They check
 * that notices fill the list, that a server error reaches onError as an ApiException with its code
 * and message, that exceptions keep their own messages, and that a request tied to a destroyed
 * activity is unsubscribed and never answers.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.ApiException;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.home.MyPersonMessageModel;
import com.ellemex.yes.ui.home.MessageActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.SPUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.subjects.PublishSubject;

/** J11, the in-app notices, and the http layer they run through. */
public class MessageTest extends AppTest {

    @Test
    public void j11_noticesFromTheServerFillTheList() {
        signIn("13800000001");
        // msg is cleared first, so the later "操作成功" can only come from this screen's answer.
        Hawk.put("msg", "");
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("站内信", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The expected title is read from the store's first notice row, so the test follows the
        // seed.
        final String title = server.store().table("notice").get(0).get("title").getAsString();
        final View list = activity.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains(title));
        assertEquals("操作成功", Hawk.get("msg"));
    }

    @Test
    public void j11_aFailedPageIsAskedAgainAndTheListEndAsksNoMore() {
        signIn(CLIENT);
        MessageActivity a = start(MessageActivity.class, null);
        View list = a.findViewById(R.id.easyrecycleview);
        String title = server.store().table("notice").get(0).get("title").getAsString();
        waitFor(() -> texts(list).contains(title));
        failedPageIsAskedAgain(a, list);
    }

    @Test
    public void serverErrorReachesOnErrorWithItsCodeAndMessage() {
        // An unknown token makes the server answer 401, which the screen shows as the "请先登录"
        // toast.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "not-a-token");
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        final AtomicReference<Throwable> error = new AtomicReference<>();
        Map<String, String> map = MapUtils.createMapWithToken();
        // The same request sent by hand passes its error to this onError override instead of the
        // default handling.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().get_notice(map),
                new ProgressSubscriber<List<MyPersonMessageModel>>(activity) {
                    @Override
                    protected void _onNext(List<MyPersonMessageModel> ls) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        error.set(e);
                    }
                }, "get_notice", ActivityLifeCycleEvent.DESTROY, activity.lifecycleSubject, false, false, false);
        waitFor(() -> error.get() != null);
        // The error arrives as an ApiException that carries the server's code.
        assertEquals(401, ((ApiException) error.get()).getCode());
        assertEquals("请先登录", error.get().getMessage());
    }

    @Test
    public void eachApiExceptionKeepsItsOwnMessage() {
        ApiException first = new ApiException(401, "请先登录");
        // Building a second exception must leave the first one's message unchanged.
        new ApiException(400, "请输入标题");
        assertEquals("请先登录", first.getMessage());
    }

    @Test
    public void requestEndsWithoutCallbackOnceTheActivityIsDestroyed() {
        signIn("13800000001");
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        final MessageActivity activity = controller.get();
        final AtomicReference<Object> result = new AtomicReference<>();
        ProgressSubscriber<List<MyPersonMessageModel>> subscriber = new ProgressSubscriber<List<MyPersonMessageModel>>(activity) {
            @Override
            protected void _onNext(List<MyPersonMessageModel> ls) {
                result.set(ls);
            }
        };
        HttpUtil.getInstance().toSubscribe(Api.getDefault().get_notice(MapUtils.createMapWithToken()), subscriber,
                "get_notice", ActivityLifeCycleEvent.DESTROY, activity.lifecycleSubject, false, false, false);
        // Destroying the activity emits DESTROY on its lifecycle subject, which ends the
        // subscription before any answer.
        controller.pause().stop().destroy();
        assertTrue(subscriber.isUnsubscribed());

        // A later request of the same kind completes; the one ended with the activity never answers.
        final AtomicReference<Object> later = new AtomicReference<>();
        HttpUtil.getInstance().toSubscribe(Api.getDefault().get_notice(MapUtils.createMapWithToken()),
                new ProgressSubscriber<List<MyPersonMessageModel>>(RuntimeEnvironment.getApplication()) {
                    @Override
                    protected void _onNext(List<MyPersonMessageModel> ls) {
                        later.set(ls);
                    }
                }, "get_notice", ActivityLifeCycleEvent.DESTROY, PublishSubject.<ActivityLifeCycleEvent>create(),
                false, false, false);
        waitFor(() -> later.get() != null);
        // By the time the later answer arrives, the first request has had time to answer too; its
        // result is still null, so it never got one.
        assertFalse(result.get() != null);
    }
}
