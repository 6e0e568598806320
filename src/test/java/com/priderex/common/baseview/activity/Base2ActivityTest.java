/*
 * Checks that a Base2Activity subclass reacts to DownloaderService's broadcast only between its
 * start and its destruction. A failed-status broadcast is sent, the main looper is idled to
 * deliver it, and the toast is read. The screen is then torn down, and the same broadcast must
 * leave no toast.
 */
package com.priderex.common.baseview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.R;
import com.priderex.common.databinding.LayoutEmptyBinding;
import com.priderex.common.service.DownloaderService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A Base2Activity screen hears the downloader's broadcasts while it lives (a failed download is told), and no longer after. */
@RunWith(RobolectricTestRunner.class)
public class Base2ActivityTest {

    /**
     * Empty hooks leave only Base2Activity's own behaviour, including its receiver, under test.
     */
    public static class Screen extends Base2Activity<LayoutEmptyBinding> {
        @Override
        protected void initData() {
        }

        @Override
        protected void initView() {
        }
    }

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void aFailedDownloadIsToldWhileTheScreenLives() {
        Application app = ApplicationProvider.getApplicationContext();
        MyApplication.init(app);
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();

        // setPackage limits the broadcast to this app's receivers; idling the main looper then
        // delivers it.
        app.sendBroadcast(failed(app));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses its own layout, so its text is read from tv_content rather than the
        // toast's plain text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("更新包下载错误，请检查网络", toast.getText().toString());

        screen.pause().stop().destroy();
        // Clears the first toast so the null check sees only what the second broadcast caused.
        ShadowToast.reset();
        app.sendBroadcast(failed(app));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    private static Intent failed(Application app) {
        return new Intent(DownloaderService.Companion.getBROADCASTRECEIVERACTION()).setPackage(app.getPackageName())
                .putExtra("status", "error");
    }
}
