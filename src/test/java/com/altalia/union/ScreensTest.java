/*
 * Tests the photo preview and prompt screens. Each screen is opened with one string extra, checked
 * for what it shows, then closed by tapping its button, after which the activity must be
 * finishing. The preview's image loads off the main thread, so the test polls a pixel with await
 * before it measures the image.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.altalia.union.activity.PhotoPreviewActivity;
import com.altalia.union.activity.PromptActivity;
import com.altalia.union.public_store.ConstDefine;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J19 the photo preview, J24 the prompt screen. */
public class ScreensTest extends UnionTest {

    /**
     * Builds an explicit intent for screen that carries a single string extra. UnionTest.open then
     * creates the activity and takes it through setup.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value));
    }

    /**
     * Returns 0 while the view holds no BitmapDrawable, for example before the image has loaded.
     * That way await keeps polling instead of failing on the cast.
     */
    private static int pixel(ImageView view, int x, int y) {
        return view.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y) : 0;
    }

    /** The stand-in's sample is a 120x80 light blue picture; fitCenter fits it to the view's width. */
    @Test
    public void previewShowsTheUrlsImageAndCloses() {
        Activity preview = open(PhotoPreviewActivity.class, "url", ConstDefine.HttpAdress + "files/sample.png");
        ImageView photo = preview.findViewById(R.id.photoview);
        await(() -> pixel(photo, 0, 0) == 0xFFE8F0FE);
        // The loaded drawable is expected to span the view's width and keep the 120:80 ratio. For
        // example, a 480-pixel width gives round(480 * 80 / 120) = 320.
        int width = photo.getDrawable().getIntrinsicWidth();
        assertEquals(photo.getWidth(), width);
        assertEquals(Math.round(width * 80f / 120), photo.getDrawable().getIntrinsicHeight());
        // tap idles the main looper after the click, so the finish caused by the close button has
        // already happened when it is checked.
        tap(preview.findViewById(R.id.close));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void promptShowsItsContentAndCloses() {
        Activity prompt = open(PromptActivity.class, "content", "年龄不符合入会条件");
        assertEquals("年龄不符合入会条件", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        tap(prompt.findViewById(R.id.know));
        assertTrue(prompt.isFinishing());
    }
}
