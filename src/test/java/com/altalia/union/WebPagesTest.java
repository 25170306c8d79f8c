/*
 * Drives WebviewActivity the way its pages would. page reaches the JavaScript interface that the
 * activity registers under "android", and fromPage calls it from a separate thread. The tests then
 * read what the activity showed or started. They cover the title and URL a grid item loads, the
 * user and authentication JSON the interface returns, how toApply routes salvation types to form
 * screens depending on login, and how subnewworker registers a worker and moves on to payment.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.altalia.union.activity.DataEditeDbjzActivity;
import com.altalia.union.activity.DataEditeJtccActivity;
import com.altalia.union.activity.DataEditeWzzjActivity;
import com.altalia.union.activity.DataEditeXcjzActivity;
import com.altalia.union.activity.PayActivity;
import com.altalia.union.entity.AuthenticationInfo;
import com.altalia.union.entity.UserInfo;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.SpUtils;
import com.altalia.union.system.WebviewActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubserver.StubServer;

/** J7: the web page screen, its JavaScript interface "android" and what the pages start through it. */
public class WebPagesTest extends UnionTest {

    @Test
    public void pageShowsTitleLoadsUrlAndGetsTheUser() {
        // Logs in before the app starts, so the user is already stored when MainActivity and the
        // page are created.
        login("13800000001");
        MainActivity main = startApp(true);
        main.findViewById(R.id.mt_union).performClick();
        // union07 is a gated item, opened here because the user is logged in; its route is
        // sportList?type=jnpx.
        main.findViewById(R.id.union07).performClick();
        WebviewActivity web = (WebviewActivity) next(main);
        assertEquals("技能培训", ((TextView) web.findViewById(R.id.app_name)).getText().toString());
        WebView view = web.findViewById(R.id.webview);
        assertEquals(ConstDefine.HttpAdressH5 + "/index.html#/sportList?type=jnpx", shadowOf(view).getLastLoadedUrl());
        WebviewActivity.JsInterface page = page(web);
        UserInfo user = new Gson().fromJson(page.getUserInfo(), UserInfo.class);
        assertEquals("1001", user.getWid());
        assertEquals("张建国", user.getWname());
        // No AuthenticationInfo extra was passed, so the interface returns an empty string rather
        // than JSON.
        assertEquals("", page.getAuthenticationInfo());
    }

    @Test
    public void salvationPagesOpenTheFormsOfALoggedInUser() {
        MainActivity main = startApp(true);
        main.findViewById(R.id.mt_union).performClick();
        main.findViewById(R.id.union03).performClick();
        WebviewActivity web = (WebviewActivity) next(main);
        WebviewActivity.JsInterface page = page(web);
        // Drops intents recorded before the page calls, so the null check below sees only what
        // toApply started.
        shadowOf(web).clearNextStartedActivities();
        String json = "[{\"infokey\":\"hospital\",\"infovalue\":\"市一院\",\"ismust\":1}]";
        // Not logged in yet, so toApply must only show the login snack bar and start nothing.
        fromPage(() -> page.toApply(3, json));
        assertEquals(Collections.singletonList("请先登录"), snackbars(web));
        assertNull(shadowOf(web).getNextStartedActivity());

        login("13800000001");
        Class<?>[] forms = {DataEditeXcjzActivity.class, DataEditeDbjzActivity.class, DataEditeWzzjActivity.class,
                DataEditeJtccActivity.class};
        // Types 1, 3, 4 and 6 map in order onto the four screens in forms. Only type 3
        // (DataEditeDbjzActivity) is expected to receive the page's json extra.
        int[] types = {1, 3, 4, 6};
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            fromPage(() -> page.toApply(type, json));
            // Each loop pass reads the one intent its own toApply call started. A type that starts
            // nothing leaves null here and fails on getComponent.
            Intent form = shadowOf(web).getNextStartedActivity();
            assertEquals(forms[i].getName(), form.getComponent().getClassName());
            assertEquals(type == 3 ? json : null, form.getStringExtra("json"));
        }
    }

    @Test
    public void memberFormSubmitsTheWorkerAndOpensPay() {
        AuthenticationInfo info = new AuthenticationInfo();
        info.setWname("王小明");
        info.setSfzid("110101199506150019");
        // Opens the activity directly with the extras the page relies on: url, title, and the
        // AuthenticationInfo the page later reads back as JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/memberFrom")
                .putExtra("title", "填写资料")
                .putExtra("AuthenticationInfo", info);
        WebviewActivity web = open(WebviewActivity.class, intent);
        WebviewActivity.JsInterface page = page(web);
        assertEquals("王小明", new Gson().fromJson(page.getAuthenticationInfo(), AuthenticationInfo.class).getWname());
        fromPage(() -> page.subnewworker("{\"wname\":\"王小明\",\"sfzid\":\"110101199506150019\","
                + "\"telno\":\"13900000009\",\"gender\":\"男\"}"));
        // The submission goes to StubServer and its answer comes back asynchronously, so the test
        // waits until the activity finishes before reading the PayActivity intent.
        await(web::isFinishing);
        assertEquals(PayActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // After submitting, the static ConstDefine.userInfo holds the new worker, and the same wid
        // is also stored through SpUtils.
        assertEquals("王小明", ConstDefine.userInfo.getWname());
        assertEquals(ConstDefine.userInfo.getWid(), SpUtils.getUserInfo(web).getWid());
        // StubServer.state returns the stored workers as text. The check looks for the new wid
        // together with the submitted ID number and phone number.
        String workers = StubServer.state("workers");
        assertTrue(workers, workers.contains("\"wid\":\"" + ConstDefine.userInfo.getWid() + "\"")
                && workers.contains("110101199506150019") && workers.contains("13900000009"));
    }

    private static WebviewActivity.JsInterface page(WebviewActivity web) {
        WebView view = web.findViewById(R.id.webview);
        // Returns the object the activity registered on its WebView under the name "android", cast
        // to the activity's interface type.
        return (WebviewActivity.JsInterface) shadowOf(view).getJavascriptInterface("android");
    }

    /** Calls the interface as the page does, from the WebView's own thread, then lets the screen answer. */
    private static void fromPage(Runnable call) {
        // A separate thread stands for the WebView calling interface methods off the main thread.
        // join waits for the call itself, and settle then runs the main looper so anything the
        // call posted there, such as snack bars or activity starts, happens before the test
        // checks.
        Thread thread = new Thread(call);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        settle();
    }
}
