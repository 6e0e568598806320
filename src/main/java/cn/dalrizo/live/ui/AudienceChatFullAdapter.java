/*
 * Shows chat entries as rows of live_chat_item, each displaying toString: name and message joined
 * by a full-width colon. bindListView attaches the adapter, and setListViewBasedOnChildren then
 * fixes the list's height to the sum of its measured rows and dividers.
 */
package cn.dalrizo.live.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * The audience's chat list: one line per message, "name: message", over the list the screen keeps.
 */
public class AudienceChatFullAdapter extends ArrayAdapter<AudienceChatFullAdapter.ChatHolder> {

    public static class ChatHolder {
        public final String name;
        public final String message;

        public ChatHolder(String name, String message) {
            this.name = name;
            this.message = message;
        }

        @Override
        public String toString() {
            return name + "：" + message;
        }
    }

    public AudienceChatFullAdapter(Context context, List<ChatHolder> items) {
        super(context, cn.dalrizo.live.R.layout.live_chat_item, items);
    }

    /** Shows this adapter's items in the list. */
    public void bindListView(ListView listView) {
        listView.setAdapter(this);
    }

    /** Sizes the list to the height of all its rows, for a list that sits in a scrolling parent. */
    public void setListViewBasedOnChildren(ListView listView) {
        int height = 0;
        // AT_MOST with the list's current width lets each row wrap its text as it would inside the
        // list.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < getCount(); i++) {
            // Each row is built anew, with no view to recycle, so measuring costs one getView call
            // per item.
            View row = getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n-1 dividers, so three rows of 40 with a divider of 2 give 124; max keeps an
        // empty list at 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, getCount() - 1);
        listView.setLayoutParams(params);
    }
}
