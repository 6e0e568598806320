/*
 * Opens SelectLabelDialog with the user's own selection already holding Math, and one hot group
 * "Subjects" holding Math and Art. It then adds labels by clicking hot items and by typing. Every
 * refusal appears as a toast, whose text is read from the toast's custom view. The own-selection
 * flow layout shows the running count, and OK hands its labels, in order, to the listener.
 */
package com.priderex.common.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.R;
import com.priderex.common.bean.ProductionLabelBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The label dialog adds hot and typed labels to the user's own, refuses repeats and a sixth, and hands the list on OK. */
@RunWith(RobolectricTestRunner.class)
public class SelectLabelDialogTest {

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void labelsAreAddedUpToFiveWithoutRepeats() {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProductionLabelBean group = new ProductionLabelBean();
        group.groupName = "Subjects";
        group.children = new ArrayList<>();
        group.children.add(label(1, "Math"));
        group.children.add(label(2, "Art"));
        final List<ProductionLabelBean.SimpleProductionLabel> chosen = new ArrayList<>();
        SelectLabelDialog dialog = new SelectLabelDialog(host).setOnClickListener(labels -> chosen.addAll(labels));
        // Math is already chosen, so clicking the hot Math item below is a repeat.
        dialog.setFlowMySelect(new ArrayList<>(Collections.singletonList(label(1, "Math"))));
        dialog.show();
        dialog.showDialog(Collections.singletonList(group));
        // Idling lets the RecyclerView lay out its rows, so getChildAt returns views.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView hot = dialog.findViewById(R.id.recycler);
        // Row 0 is the Subjects group, and its label container holds one child per hot label in
        // list order: 0 is Math, 1 is Art.
        ViewGroup row = hot.getChildAt(0).findViewById(R.id.label);
        assertEquals("Subjects", ((TextView) hot.getChildAt(0).findViewById(R.id.label_class_name)).getText().toString());
        row.getChildAt(0).findViewById(R.id.ll_item).performClick();
        assertEquals("已存在相同标签", toast());
        row.getChildAt(1).findViewById(R.id.ll_item).performClick();

        XCFlowLayout mine = dialog.findViewById(R.id.flow_my_select);
        // Math from the start plus the hot Art just added.
        assertEquals(2, mine.getChildCount());
        // Typed Art is refused as a repeat: if it were added, Drama would be the sixth and the
        // list would not end with it. Music makes 3, the second Music is refused, Dance makes 4,
        // Drama 5, and Film is refused at the limit.
        type(dialog, "Art");
        type(dialog, "Music");
        type(dialog, "Music");
        assertEquals("已存在相同标签,请重新输入", toast());
        type(dialog, "Dance");
        type(dialog, "Drama");
        type(dialog, "Film");
        assertEquals("最多选择5个标签", toast());
        // Five means the Film refusal did not add a view.
        assertEquals(5, mine.getChildCount());

        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(5, chosen.size());
        // Order is Math, Art, Music, Dance, Drama, so index 1 is Art and index 4 is Drama.
        assertEquals("Art", chosen.get(1).tagName);
        assertEquals("Drama", chosen.get(4).tagName);
    }

    private static ProductionLabelBean.SimpleProductionLabel label(int id, String name) {
        ProductionLabelBean.SimpleProductionLabel label = new ProductionLabelBean.SimpleProductionLabel();
        label.id = id;
        label.tagName = name;
        return label;
    }

    private static void type(SelectLabelDialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.ed_input_label)).setText(name);
        dialog.findViewById(R.id.ll_add_label).performClick();
    }

    private static String toast() {
        // getLatestToast holds only the newest toast, so every check is made right after the
        // action that raised it.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }
}
