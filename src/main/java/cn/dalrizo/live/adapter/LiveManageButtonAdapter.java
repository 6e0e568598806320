/*
 * Renders one grid of action buttons for a live-room card and reports each tap as the tapped index
 * plus the bean's id. Binding styles each button by its id: placeholders (id -1) are hidden and
 * the missed button (id 4) is gray. Start-live (id 3) is blue and clickable when isReserveStar is
 * true, gray and not clickable otherwise. The click handler repeats that isReserveStar check, so a
 * tap on a gray start-live button is never forwarded.
 */
package cn.dalrizo.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dalrizo.live.R;

import com.google.gson.Gson;
import com.priderex.common.Utils.LogUtils;
import com.priderex.common.bean.LiveManageButtonBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveManageButtonAdapter extends RecyclerView.Adapter<LiveManageButtonAdapter.ViewHolder> {

    Context mContext;
    /**
     * Filled by copying the constructor argument, so the caller's list can be reused or replaced
     * without affecting this grid.
     */
    List<LiveManageButtonBean> mList = new ArrayList<>();
    LayoutInflater mLayoutInflater;
    private OnItemClickListener listener;
    int classify = -1;

    public LiveManageButtonAdapter(Context context, List<LiveManageButtonBean> list) {
        // 初始化
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

        // 初始化数据
        mList.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_item_button_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (mList.get(position).id == -1) {
            holder.mBtn.setVisibility(View.GONE);
        } else if (mList.get(position).id == 4) {
            holder.mBtn.setBackgroundResource(R.drawable.common_gray_bg_50dp);
            holder.mBtn.setTextColor(mContext.getResources().getColor(R.color.common_color_white));
        } else if (mList.get(position).id == 3) {
            // Logs the whole start-live bean as JSON, including its appointment time and
            // isReserveStar flag, before it is styled.
            String json = new Gson().toJson(mList.get(position));
            LogUtils.Companion.e(json);


            if (!mList.get(position).isReserveStar) {
                holder.mBtn.setBackgroundResource(R.drawable.common_gray_bg_50dp);
                holder.mBtn.setTextColor(mContext.getResources().getColor(R.color.common_color_white));
                holder.mBtn.setClickable(false);
            } else {
                holder.mBtn.setBackgroundResource(R.drawable.common_blue_bg_50dp);
                holder.mBtn.setTextColor(mContext.getResources().getColor(R.color.common_color_white));
                holder.mBtn.setClickable(true);
            }
        }

        // The label is set after styling for every id, hidden placeholders included.
        holder.mBtn.setText(mList.get(position).string);

        // The handler captures this bind's position; binding a recycled holder again replaces the
        // handler, so a tap reports the index the holder was last bound to.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // “开始直播”按钮仅在可开播时响应
                if (mList.get(position).id==3) {
                    if (mList.get(position).isReserveStar) {
                        if (null != listener) {
                            listener.onClick(position, mList.get(position).id);
                        }
                    }
                } else {
                    if (null != listener) {
                        listener.onClick(position, mList.get(position).id);
                    }
                }
                // Tracking runs for every tap, including start-live taps that were not forwarded.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            mBtn = itemView.findViewById(R.id.txt_button);
        }
    }

    public interface OnItemClickListener {
        void onClick(int pos, int id);
    }
}
