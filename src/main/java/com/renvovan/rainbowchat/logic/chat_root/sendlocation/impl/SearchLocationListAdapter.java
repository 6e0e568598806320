/*
 * Lists POI search results with the user's typed text highlighted in each row, and reports row
 * clicks by position. setList replaces both the list and the keyword and redraws everything.
 * Unlike the nearby-POI adapter there is no selection: the checkbox is hidden and a click only
 * calls the listener. colorForKeyword builds the highlighted text by HTML-escaping the parts
 * around the first match and wrapping the match in a font tag.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationOnItemClickLisenter;

import java.util.List;

public class SearchLocationListAdapter extends RecyclerView.Adapter<SearchLocationListAdapter.MyHolder> {
    private final static String TAG = SearchLocationListAdapter.class.getSimpleName();

    private Context mContext;
    private List<PoiItem> mList;

    private LocationOnItemClickLisenter mOnItemClickLisenter;
    /**
     * An empty value means titles are shown without highlighting. setList may set it to null,
     * which TextUtils.isEmpty also treats as empty.
     */
    private String userInput = "";

    public SearchLocationListAdapter(Context context, List<PoiItem> list) {
        mContext = context;
        mList = list;
    }

    public void setList(List<PoiItem> list, String input) {
        userInput = input;
        // The new list is kept by reference, so later changes to it need another setList or notify
        // call to show.
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickLisenter(LocationOnItemClickLisenter lisenter) {
        this.mOnItemClickLisenter = lisenter;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder myHolder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.chatting_get_location_pio_item, parent, false));
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position is saved on the view for the click listener, and a recycled row gets its
        // new position on each bind.
        holder.itemView.setTag(position);
        PoiItem poiItem = mList.get(position);

        // Hidden on every bind because this row layout is shared with the selectable POI list.
        holder.mCheckBox.setVisibility(View.GONE);

        String name = poiItem.getTitle();
        // 目标字符高亮显示实现
        if (TextUtils.isEmpty(userInput)) {
            holder.mTvTitle.setText(name);
        } else {
            holder.mTvTitle.setText(colorForKeyword(name, userInput));
        }
        // The address goes through colorForKeyword even when the keyword is empty. An empty
        // keyword is found at index 0, which gives an empty font tag and the same visible text.
        String contentStr = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName()
                + poiItem.getSnippet();
        // 目标字符高亮显示实现
        holder.mTvMessage.setText(colorForKeyword(contentStr, userInput));

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads the tag rather than the captured position, so the row's latest binding
                // decides which item is reported.
                int position = (int) view.getTag();
                if (mOnItemClickLisenter != null) {
                    mOnItemClickLisenter.onItemClick(position);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;// 显示地址的名字
        TextView mTvMessage;// 具体信息
        CheckBox mCheckBox;// 是否选中

        public MyHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.chatting_get_location_pio_item_tv_title);
            mTvMessage = (TextView) itemView.findViewById(R.id.chatting_get_location_pio_item_tv_message);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.chatting_get_location_pio_item_checkBox);
        }
    }

    /**
     * 将目标字符处理为高亮显示。
     *
     * @param originalstr 要处理的原始内容
     * @param keystr      要高亮的内容
     * @return 高亮后的内容
     */
    private static CharSequence colorForKeyword(String originalstr, String keystr) {
        CharSequence ret = originalstr;

        try {
            // Only the first occurrence is highlighted, and the match is case-sensitive.
            if (originalstr != null && originalstr.contains(keystr)) {
                int begin = originalstr.indexOf(keystr);
                // Holds the keyword length, not an end index. For originalstr ABCDE and keystr CD,
                // begin is 2 and end is 2, which gives AB, a highlighted CD, then E.
                int end = keystr.length();
                // 原始内容先做HTML转义，避免其中的标记被当作HTML解析
                Spanned temp = Html.fromHtml(TextUtils.htmlEncode(originalstr.substring(0, begin)) + "<font color=#c1342d>" + TextUtils.htmlEncode(originalstr.substring(begin, begin + end)) + "</font>" + TextUtils.htmlEncode(originalstr.substring(begin + end, originalstr.length())));

                ret = temp;
            }
        } catch (Exception e) {
            // Any failure, such as a null keyword making contains throw, is logged and the
            // unformatted text is returned.
            Log.w(TAG, e);
        }
        return ret;
    }
}
