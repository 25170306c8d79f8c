/*
 * Tests the error paths of requests. With no active network, actions show the network tip and send
 * nothing. ProgressSubscriber shows a HodingViewDialog while a request runs and closes it
 * afterwards. DefaultSubscriber sends each answer to success, onErr and snack bars.
 * ExceptionHandle.handleException turns each throwable type into a code and message and keeps the
 * throwable as cause. offline clears the shadow ConnectivityManager's active network for the rest
 * of a test, and answer builds a BaseResponse from JSON.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.altalia.union.activity.LoginActivity;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.public_store.rx.DefaultSubscriber;
import com.altalia.union.public_store.rx.ExceptionHandle;
import com.altalia.union.public_store.rx.NetWorkErrorException;
import com.altalia.union.public_store.rx.ProgressSubscriber;
import com.altalia.union.system.HodingViewDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import stubserver.StubServer;

/** J22 errors, J23 the progress dialog, and the rules of DefaultSubscriber and ExceptionHandle. */
public class ErrorsTest extends UnionTest {

    @Test
    public void offlineShowsTheNetworkTipAndSendsNothing() {
        MainActivity main = startApp(true);
        main.findViewById(R.id.mt_personal).performClick();
        main.findViewById(R.id.personal).performClick();
        LoginActivity login = (LoginActivity) next(main);
        // Going offline after the screen is open shows that the network check happens when a
        // request is made.
        offline();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.get_code).performClick();
        assertEquals(Collections.singletonList(login.getString(R.string.global_tips_network_error)), snackbars(login));
        // No SMS code reached the stub, so the request was never sent.
        assertNull(StubServer.lastSmsCode("13800000001"));
        ((EditText) login.findViewById(R.id.et_code)).setText("123456");
        login.findViewById(R.id.login).performClick();
        settle();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The login attempt must not have left a progress dialog showing.
        assertTrue(progress == null || !progress.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void progressDialogShowsWhileTheRequestRuns() {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.get_code).performClick();
        await(() -> StubServer.lastSmsCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(StubServer.lastSmsCode("13800000001"));
        login.findViewById(R.id.login).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Checked right after the click, before await lets the stub's answer arrive.
        assertTrue(progress instanceof HodingViewDialog && progress.isShowing());
        await(login::isFinishing);
        assertFalse(progress.isShowing());

        LoginActivity screen = open(LoginActivity.class, null);
        // A failing ProgressSubscriber shows the loading error through its own new dialog, which
        // is closed once the error arrives.
        assertEquals(Collections.singletonList(screen.getString(R.string.loading_error)), shown(screen,
                () -> Observable.<String>error(new ConnectException()).subscribe(new ProgressSubscriber<String>(screen) {
                    @Override
                    public void success(String s) {
                    }
                })));
        assertTrue(ShadowDialog.getLatestDialog() instanceof HodingViewDialog && ShadowDialog.getLatestDialog() != progress);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void defaultSubscriberRoutesEachAnswer() {
        LoginActivity screen = open(LoginActivity.class, null);
        List<String> got = new ArrayList<>();
        DefaultSubscriber<BaseResponse<?>> subscriber = new DefaultSubscriber<BaseResponse<?>>(screen) {
            @Override
            public void success(BaseResponse<?> response) {
                got.add("success " + response.getMsg());
            }

            @Override
            public void onErr(BaseResponse<?> response) {
                got.add("err");
            }
        };
        String error = screen.getString(R.string.loading_error);
        // A code-200 answer goes to success with no snack bar.
        assertEquals(Collections.emptyList(), shown(screen, () -> Observable.just(answer(200, 1, "成功")).subscribe(subscriber)));
        assertEquals(Collections.singletonList("手机号不能为空"),
                shown(screen, () -> Observable.just(answer(400, 0, "手机号不能为空")).subscribe(subscriber)));
        // A null answer goes to onErr with the generic loading error.
        assertEquals(Collections.singletonList(error), shown(screen, () -> subscriber.onNext(null)));
        assertEquals(Collections.singletonList(error),
                shown(screen, () -> Observable.<BaseResponse<?>>error(new SocketTimeoutException()).subscribe(subscriber)));
        // Three entries from four calls: success, then onErr for the 400 answer and for null.
        assertEquals(Arrays.asList("success 成功", "err", "err"), got);
        offline();
        assertEquals(Collections.singletonList(screen.getString(R.string.global_tips_network_error)),
                shown(screen, () -> Observable.just(answer(200, 1, "离线")).subscribe(subscriber)));
        // When offline even a code-200 answer reaches neither callback; only the network tip is
        // shown.
        assertEquals(3, got.size());
        // With the Application instead of an Activity as context, an error answer must still be
        // handled without throwing.
        new DefaultSubscriber<BaseResponse<?>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void success(BaseResponse<?> response) {
            }
        }.onNext(answer(400, 0, "手机号不能为空"));
    }

    @Test
    public void exceptionHandleMapsEachErrorKind() {
        // ServerException is an inner class, so it needs an ExceptionHandle instance; its code and
        // message are expected back unchanged.
        ExceptionHandle.ServerException refused = new ExceptionHandle().new ServerException();
        refused.code = 400;
        refused.message = "手机号不能为空";
        // Each row holds the throwable, its expected code and its expected message.
        Object[][] cases = {
                {new HttpException(Response.error(500, ResponseBody.create(null, ""))), 1003, "网络错误"},
                {refused, 400, "手机号不能为空"},
                {new JsonParseException("x"), 1001, "解析服务器返回的数据错误"},
                {new JSONException("x"), 1001, "解析服务器返回的数据错误"},
                {new MalformedJsonException("x"), 1001, "解析服务器返回的数据错误"},
                {new ParseException("x", 0), 1001, "解析服务器返回的数据错误"},
                {new ConnectException(), 1002, "连接服务器失败"},
                {new SocketTimeoutException(), 1002, "连接服务器超时"},
                {new TimeoutException(), 1002, "连接服务器超时"},
                {new SSLHandshakeException("x"), 1005, "证书验证失败"},
                {new NetWorkErrorException(), 1002, "没有可用的网络，请检查网络设置"},
                {new IllegalStateException("其他错误"), 1000, "其他错误"}};
        for (Object[] c : cases) {
            ExceptionHandle.ResponseThrowable mapped = ExceptionHandle.handleException((Throwable) c[0]);
            // The class name as assertion message identifies the failing row.
            assertEquals(c[0].getClass().getName(), c[1], mapped.getCode());
            assertEquals(c[2], mapped.getMessage());
            assertSame(c[0], mapped.getCause());
        }
    }

    private static BaseResponse<?> answer(int code, int status, String msg) {
        // msg is pasted into the JSON unescaped, so it must not contain quotes.
        return new Gson().fromJson("{\"code\":" + code + ",\"status\":" + status + ",\"msg\":\"" + msg + "\"}",
                BaseResponse.class);
    }

    /** The snack bars an action brings up, once the earlier ones have timed out. */
    private static List<String> shown(LoginActivity screen, Runnable action) {
        // Idling the main looper for 5 seconds first lets earlier snack bars time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        action.run();
        return snackbars(screen);
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
