/*
 * Lists chat entries in rows inflated from live_chat_item, and ArrayAdapter shows each entry's
 * toString. So name a and message hi read as a：hi, joined by a full-width colon. The list passed
 * in becomes the adapter's backing list.
 */
package cn.dalrizo.live.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The anchor's chat list: one line per message, "name: message", over the list the face view keeps.
 */
public class AnchorChatAdapter extends ArrayAdapter<AnchorChatAdapter.ChatHolder> {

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

    public AnchorChatAdapter(Context context, List<ChatHolder> items) {
        super(context, cn.dalrizo.live.R.layout.live_chat_item, items);
    }
}
