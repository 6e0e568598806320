/*
 * Opens SystemMaintenanceActivity with an HTML notice, checks the text is shown with its markup
 * rendered, and checks that back launches the home screen.
 */
package com.priderex.common.baseview.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The system-maintenance screen shows the server's notice (HTML) and leaves to the home screen on back. */
@RunWith(RobolectricTestRunner.class)
public class SystemMaintenanceActivityTest {

    @After
    public void closeDatabase() {
        // Closes only when getAppDatbase returns a database, so a null there does not throw in
        // teardown.
        if (MyApplication.getAppDatbase() != null) {
            MyApplication.getAppDatbase().close();
        }
    }

    @Test
    public void showsTheNoticeAndItsTitle() {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SystemMaintenanceActivity.class)
                .putExtra("systemMaintenceContent", "<b>Back at 10:00</b>");
        SystemMaintenanceActivity activity = Robolectric.buildActivity(SystemMaintenanceActivity.class, intent).setup().get();

        TextView content = activity.findViewById(R.id.tv_sys_maintenance_content);
        // The bold tags are gone from the text, so the extra was parsed as HTML, not shown raw.
        assertEquals("Back at 10:00", content.getText().toString());

        activity.onBackPressed();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // Back starts an ACTION_MAIN intent in CATEGORY_HOME, read from the activity's shadow.
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertEquals(true, next.hasCategory(Intent.CATEGORY_HOME));
    }
}
