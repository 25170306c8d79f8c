/*
 * Opens the rescue application forms the way the salvation web page does, by calling toApply(type,
 * json) on the page's "android" JavaScript interface. It then checks each form's required-field
 * messages, photo uploads and what the stub server stores under "applications". form() logs in,
 * opens WebviewActivity, calls toApply and waits for three document rows. submit() clicks submit
 * and waits for a given snackbar, and uploadAndSubmit() uploads a photo per row, submits and
 * expects the form to close. application() finds the single stored application of one rescue style
 * and requires wid 1001. pickDate() drives the date dialog and returns the date the form shows.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altalia.union.activity.DataEditeDbjzActivity;
import com.altalia.union.activity.DataEditeJtccActivity;
import com.altalia.union.activity.PhotoPreviewActivity;
import com.altalia.union.custom_view.PhotoSelectLayout;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.system.WebviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import stubserver.StubServer;

/** J16 and J17: the rescue forms the salvation pages open, their checks, and the date picker. */
public class RescueFormsTest extends UnionTest {

    @Test
    public void onSiteFormListsDocumentsAndSubmits() {
        Activity form = form(1, null);
        RecyclerView docs = form.findViewById(R.id.recyclerView);
        // The first starred title, 身份证正面, is also the first document submit asks for when nothing
        // is uploaded.
        assertEquals("身份证正面* 身份证反面* 现场照片", title(docs, 0) + " " + title(docs, 1) + " " + title(docs, 2));
        // The row's remark icon opens a photo preview of the sample image under the HttpAdress
        // base.
        doc(docs, 0).findViewById(R.id.image_remark).performClick();
        Intent sample = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), sample.getComponent().getClassName());
        assertEquals(ConstDefine.HttpAdress + "files/sample.png", sample.getStringExtra("url"));
        submit(form, "请上传身份证正面");
        // The four fields get 值0 to 值3 in order, and valuelist must hold them in the same order.
        int[] inputs = {R.id.name, R.id.unit, R.id.price, R.id.income};
        for (int i = 0; i < inputs.length; i++) {
            ((EditText) form.findViewById(inputs[i])).setText("值" + i);
        }
        uploadAndSubmit(form);
        JsonObject application = application("1");
        assertEquals(3, application.getAsJsonArray("doclist").size());
        JsonArray values = application.getAsJsonArray("valuelist");
        assertEquals("值0 值1 值2 值3", value(values, 0) + " " + value(values, 1) + " " + value(values, 2) + " " + value(values, 3));
    }

    @Test
    public void seriousIllnessSendsInfoOnOpenAndDocumentsOnSubmit() {
        Activity form = form(3, "[{\"infokey\":\"illness\",\"infodisstr\":\"病种\",\"infovalue\":\"白血病\","
                + "\"isuseauditing\":1,\"ismust\":1}]");
        // For type 3 the info from the json is sent as soon as the form opens. An application
        // containing 白血病 appears with submitted "false", and submitting later flips it to "true"
        // with three documents.
        await(() -> StubServer.state("applications").contains("白血病"));
        assertEquals("false", application("3").get("submitted").getAsString());
        submit(form, "请上传身份证正面");
        uploadAndSubmit(form);
        JsonObject application = application("3");
        assertEquals("true 3", application.get("submitted").getAsString() + " " + application.getAsJsonArray("doclist").size());
    }

    @Test
    public void seriousIllnessSendsNoDocumentsWithoutItsApplication() {
        login("13800000001");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network while the form opens, its on-open send fails. The network is
        // restored before submit, so the refusal below comes from the missing application, not
        // from being offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity form = open(DataEditeDbjzActivity.class, new Intent().putExtra("json", "[]"));
        shadowOf(manager).setActiveNetworkInfo(network);
        submit(form, "申请信息未提交成功，请返回后重新进入");
        assertEquals("[]", StubServer.state("applications"));
    }

    @Test
    public void fiveIllnessesNeedDateThenDocuments() {
        Activity form = form(4, null);
        ((Spinner) form.findViewById(R.id.spiner)).setSelection(2);
        submit(form, "请选择首次确诊时间");
        String date = pickDate(form, null);
        submit(form, "请上传身份证正面");
        uploadAndSubmit(form);
        JsonArray values = application("4").getAsJsonArray("valuelist");
        assertEquals("脑中风后遗症 " + date, value(values, 0) + " " + value(values, 1));
    }

    @Test
    public void fireLossNeedsAmountDateThenDocuments() {
        Activity form = form(6, null);
        submit(form, "请输入火灾损失金额");
        ((EditText) form.findViewById(R.id.price)).setText("12000");
        submit(form, "请选择火灾时间");
        String date = pickDate(form, null);
        submit(form, "请上传身份证正面");
        uploadAndSubmit(form);
        JsonArray values = application("6").getAsJsonArray("valuelist");
        assertEquals("12000 " + date, value(values, 0) + " " + value(values, 1));
    }

    @Test
    public void datePickerKeepsTheLastTwentyYears() {
        Activity form = open(DataEditeJtccActivity.class, null);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Today's "-MM-DD" suffix: Calendar.MONTH is zero-based, hence the +1, and Locale.ROOT
        // keeps ASCII zero-padded digits.
        String today = String.format(Locale.ROOT, "-%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // A date inside the range is kept exactly as picked.
        assertEquals((year - 1) + "-03-15", pickDate(form, new int[]{year - 1, 3, 15}));
        // January 1 twenty years back comes out as today's month and day twenty years back, so the
        // earliest date allowed is exactly twenty years before today.
        assertEquals((year - 20) + today, pickDate(form, new int[]{year - 20, 1, 1}));
        // December 31 of this year is pulled back to today, so no future date can be picked.
        assertEquals(year + today, pickDate(form, new int[]{year, 12, 31}));
    }

    /** The form a salvation page opens through its JavaScript interface, for a logged-in member. */
    private static Activity form(int type, String json) {
        login("13800000001");
        WebviewActivity page = open(WebviewActivity.class, new Intent()
                .putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/salvation?type=" + type).putExtra("title", "救助"));
        WebView web = page.findViewById(R.id.webview);
        ((WebviewActivity.JsInterface) shadowOf(web).getJavascriptInterface("android")).toApply(type, json);
        Activity form = next(page);
        RecyclerView docs = form.findViewById(R.id.recyclerView);
        // Every form used here lists three documents, and the helpers below assume it.
        await(() -> docs.getAdapter().getItemCount() == 3);
        return form;
    }

    private static String title(RecyclerView docs, int i) {
        return ((TextView) doc(docs, i).findViewById(R.id.title)).getText().toString();
    }

    /** The document's photo box, scrolled into view (the screen shows one at a time). */
    private static PhotoSelectLayout doc(RecyclerView docs, int i) {
        docs.scrollToPosition(i);
        // The holder exists only after the row is laid out; until then
        // findViewHolderForAdapterPosition returns null.
        await(() -> docs.findViewHolderForAdapterPosition(i) != null);
        return (PhotoSelectLayout) docs.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void submit(Activity form, String message) {
        quiet();
        form.findViewById(R.id.submit).performClick();
        await(() -> snackbars(form).contains(message));
    }

    /** A photo for each document (the last one small), then submit: 提交成功 and the form closes. */
    private static void uploadAndSubmit(Activity form) {
        RecyclerView docs = form.findViewById(R.id.recyclerView);
        for (int i = 0; i < 3; i++) {
            PhotoSelectLayout doc = doc(docs, i);
            String before = doc.getImageUrl();
            pickPhoto(form, doc.findViewById(R.id.image), i == 2 ? 10 : 300);
            // Waiting for the URL to differ from before requires each upload to set a new image
            // URL, even on a row that already had one.
            await(() -> doc.getImageUrl() != null && !doc.getImageUrl().equals(before));
        }
        submit(form, "提交成功");
        // Advances the main looper by 1500 ms so the form's delayed close after 提交成功 can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(form.isFinishing());
    }

    /** Opens the picker, sets year, month and day (null keeps what it shows), confirms; the form's date. */
    private static String pickDate(Activity form, int[] ymd) {
        form.findViewById(R.id.date).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup pickers = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; ymd != null && i < 3; i++) {
            // The year, month and day pickers sit at child indexes 0, 2 and 4, and the odd
            // children between them are skipped.
            NumberPicker picker = (NumberPicker) pickers.getChildAt(2 * i);
            picker.setValue(ymd[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        String date = ((TextView) form.findViewById(R.id.date)).getText().toString();
        // The form must show the date as yyyy-MM-dd whether or not the pickers were changed.
        assertTrue(date.matches("\\d{4}-\\d{2}-\\d{2}"));
        return date;
    }

    /** The one application of this rescue style the server holds, from member 1001. */
    private static JsonObject application(String style) {
        JsonObject found = null;
        for (JsonElement e : JsonParser.parseString(StubServer.state("applications")).getAsJsonArray()) {
            if (style.equals(e.getAsJsonObject().get("rescuestyle").getAsString())) {
                // A second match fails here, and no match at all throws a NullPointerException
                // when wid is read below, so exactly one application per style is enforced.
                assertEquals(null, found);
                found = e.getAsJsonObject();
            }
        }
        assertEquals("1001", found.get("wid").getAsString());
        return found;
    }

    private static String value(JsonArray values, int i) {
        // Reads infovalue of entry i, in the order the form sent its values.
        return values.get(i).getAsJsonObject().get("infovalue").getAsString();
    }
}
