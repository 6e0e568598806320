package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.intelligence_education.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web info screen (issue 5, job 12): it shows the title it is given and loads the page; an activity
 * page (as the balance from Mine) gets the user's id and token on its address.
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
        assertEquals("http://127.0.0.1/h5/balance?userId=42&token=t-42", view.getUrl());
        assertEquals("账户余额", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }
}
