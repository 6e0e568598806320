/*
 * Shows a list of DislikeDialog options in a RecyclerView, one TextView row per option, and passes
 * a tapped option to a listener set by the caller. The caller builds it with a Context, then
 * supplies the list through setItems and, if needed, a listener. getItemCount treats a null list
 * as empty. onCreateViewHolder inflates each row. onBindViewHolder fills the row text and sets a
 * click handler that forwards the option at that position, then reports the click to the analytics
 * helper.
 */
package com.norrinix.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.DislikeDialog;
import com.norrinix.loader.R;
import androidx.recyclerview.widget.RecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class EasyErrorDialogAdapter<V> extends RecyclerView.Adapter{
    public String TAG = EasyErrorDialogAdapter.class.getSimpleName();
    /**
     * The list is stored as given, not copied, and getItemCount and every bind read it directly.
     */
    public List<DislikeDialog.DislikeOption> items;
    public Context context;
    public ItemClickListener itemClickListener;

    public EasyErrorDialogAdapter(Context context){
        this.context = context;
    }

    public void setItems(List<DislikeDialog.DislikeOption> items){
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.reaper_easydialog_error_item,parent,false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions past the end of the list are skipped, which leaves the recycled row with its
        // earlier text and click handler.
        if(position >= items.size()){
            return;
        }
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        messageHolder.messageText.setText(items.get(position).getContent());
        messageHolder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != itemClickListener){
                    // The position captured at bind time is looked up in the list when the tap
                    // happens, not when the row is bound.
                    itemClickListener.click(items.get(position));
                    Log.d(TAG, "position = " + position + "\tmsg = " + items.get(position));
                }
                // The analytics call runs on every tap, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not reached before setItems is
        // called.
        return items == null ? 0 : items.size();
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder{
        public TextView messageText;
        public MessageViewHolder(View itemView){
            super(itemView);
            // The row layout must contain a TextView with id message.
            messageText = (TextView) itemView.findViewById(R.id.message);
        }
    }

    public interface ItemClickListener{
        void click(DislikeDialog.DislikeOption option);
    }
}
