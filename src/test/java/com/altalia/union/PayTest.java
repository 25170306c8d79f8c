/*
 * Pays the membership fee for user 1002, who starts inactive. Opening PayActivity records an order
 * on the stub server behind a dialog. A pay tap without WeChat installed shows 支付失败 and leaves
 * isactive at "0". A successful PayResp handed to WXPayEntryActivity then finishes the pay screen,
 * sets isactive to "1" and opens the success screen, which share closes.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.altalia.union.activity.PayActivity;
import com.altalia.union.activity.PaySuccessActivity;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J18: the membership fee through WeChat pay. */
public class PayTest extends UnionTest {

    @Test
    public void feeFailsWithoutWeChatAndSucceedsOnWeChatsAnswer() {
        login("13800000002");
        Activity pay = open(PayActivity.class, null);
        // The orders state is read only after the loading dialog closes, when the order request
        // has completed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StubServer.state("orders").contains("\"wid\":\"1002\""));
        pay.findViewById(R.id.pay).performClick();
        assertTrue(snackbars(pay).contains("支付失败"));
        assertEquals("0", ConstDefine.userInfo.getIsactive());
        PayResp answer = new PayResp();
        // errCode 0 is the WeChat SDK's success code, which drives the activation path.
        answer.errCode = 0;
        open(WXPayEntryActivity.class, null).onResp(answer);
        assertTrue(pay.isFinishing());
        assertEquals("1", ConstDefine.userInfo.getIsactive());
        Activity success = next(pay);
        assertEquals(PaySuccessActivity.class, success.getClass());
        success.findViewById(R.id.share).performClick();
        assertTrue(success.isFinishing());
    }
}
