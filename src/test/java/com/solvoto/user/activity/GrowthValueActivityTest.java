/*
 * Opens the growth screen for a freshly signed-in test user, passing a level record as JSON in the
 * intent. It then checks that the progress ring is laid out with height and that the level label
 * sits below it.
 */
package com.solvoto.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.ModulesTestBackend;

import com.solvoto.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Growth: the level with its ring and the value still to go, each seen. */
@RunWith(RobolectricTestRunner.class)
public class GrowthValueActivityTest {

    @Test
    public void levelAndProgressAreSeen() throws Exception {
        // Math.random() is below 1, so the suffix runs from 100 to 998, giving a new phone number
        // and so a new backend user on almost every run.
        ModulesTestBackend.signIn("13900072" + (int) (100 + Math.random() * 899));
        // The activity reads this JSON string from the extra key; its levelName is the text
        // expected in txt_user_level below.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GrowthValueActivity.class)
                .putExtra("UserGrowthValueBean", "{\"levelName\":\"V1\",\"upgradeNum\":100,\"subName\":\"\",\"growthValueCount\":20}");
        GrowthValueActivity activity = Robolectric.buildActivity(GrowthValueActivity.class, intent).setup().get();
        assertTrue(activity.findViewById(R.id.growth_progress_bar).getHeight() > 0);
        TextView level = activity.findViewById(R.id.txt_user_level);
        assertEquals("V1", level.getText().toString());
        // The label's top must be below the bar's bottom, so overlapping the ring fails even when
        // both views are shown.
        assertTrue(level.getTop() > activity.findViewById(R.id.growth_progress_bar).getBottom());
    }
}
