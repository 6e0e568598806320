/*
 * Opens WebInfoActivity as an activity page with a user id and token, then checks the loaded
 * address and the title. It lays the window out at 1080x1920 so the web view has a size, calls the
 * page's JavaScript share hook, and checks the share dialog that opens.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.intelligence_education.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The web info screen: it shows the title it is given and loads the page; an activity
 * page (as the balance from Mine) gets the user's id and token on its address; the page's share button opens
 * the share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class WebInfoActivityTest {

    @Test
    public void loadsThePageWithTheUserForAnActivityPage() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebInfoActivity.class)
                .putExtra("weburl", "http://127.0.0.1/h5/balance")
                .putExtra("title", "账户余额")
                .putExtra("activity", true)
                .putExtra("userId", 42)
                .putExtra("token", "t-42");
        WebInfoActivity web = Robolectric.buildActivity(WebInfoActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.wv_webview_new);
        // With activity true, the id and token are appended as query parameters: userId 42 and
        // token t-42 give ?userId=42&token=t-42.
        assertEquals("http://127.0.0.1/h5/balance?userId=42&token=t-42", view.getUrl());
        assertEquals("账户余额", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        View root = web.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // More than three quarters of 1920 means taller than 1440 px.
        assertTrue("the page fills the screen below the title", view.getHeight() > 1920 * 3 / 4);
        assertFalse(web.findViewById(R.id.txt_get_it).isShown());

        // the page's share button opens the share panel: two rows to tap, and a cancel with its word
        web.new JsInterface().shareButton();
        Dialog share = ShadowDialog.getLatestDialog();
        // Idles the looper so the dialog's views are laid out before their heights are read.
        ScreensTestSupport.idle();
        View chat = share.findViewById(R.id.ll_wechat_chat);
        assertTrue(chat.getHeight() > 0 && share.findViewById(R.id.ll_wechat_circle).getHeight() > 0);
        assertEquals("取消", ((TextView) share.findViewById(R.id.tv_cancle)).getText().toString());
        chat.performClick();
        // A tap on a share row also closes the panel.
        assertFalse(share.isShowing());
    }
}
