// Stand-in for the FloatMenu library (floatmenu.FloatMenu): a popup list of its items (text with an
// optional icon) shown at a point of the activity's window or below its anchor; a tap on an item tells the listener its
// position and closes the menu.
package floatmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FloatMenu extends PopupWindow {
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private final Activity activity;
    private final View anchor;
    private final List<MenuItem> menuItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public FloatMenu(Activity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public FloatMenu(Activity activity, View anchor) {
        super(activity);
        this.activity = activity;
        this.anchor = anchor;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void items(List<MenuItem> items) {
        menuItems.clear();
        menuItems.addAll(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private View buildContent() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < menuItems.size(); i++) {
            final int position = i;
            MenuItem item = menuItems.get(i);
            TextView row = new TextView(activity);
            row.setText(item.getItem());
            row.setTextColor(Color.BLACK);
            row.setPadding(pad, pad, pad * 2, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablePadding(pad);
            if (item.getItemResId() != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getItemResId(), 0, 0, 0);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return list;
    }

    /** Shows the menu below its anchor view. */
    public void show() {
        setContentView(buildContent());
        showAsDropDown(anchor);
    }

    public void show(Point point) {
        setContentView(buildContent());
        showAtLocation(anchor, Gravity.TOP | Gravity.START, point.x, point.y);
    }
}
