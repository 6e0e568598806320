/*
 * Lists the user's live rooms as cards, each showing title, category and a cover image, plus a
 * nested four-column grid of action buttons chosen by the room's status. On every bind it rebuilds
 * the button beans through setButtonData, collects the set for that status into mLiveRecordBeans
 * and hands a new LiveManageButtonAdapter to the row's inner RecyclerView. Taps on those buttons
 * come back through the inner adapter's listener and are passed unchanged to the listener set by
 * setOnItemClickListener. Callers therefore receive the button's index inside the inner grid and
 * its id, not the room's position.
 */
package cn.dalrizo.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalrizo.live.R;

import com.bumptech.glide.Glide;
import com.priderex.common.Utils.CornerTransform;
import com.priderex.common.Utils.UIUtils;
import com.priderex.common.bean.LiveManageButtonBean;
import com.priderex.common.bean.LiveRoomInfoV3Bean;

import java.util.ArrayList;
import java.util.List;

public class LiveManageAdapter extends RecyclerView.Adapter<LiveManageAdapter.ViewHolder> {

    Context mContext;
    /**
     * The constructor copies the caller's list into this one, so changes made to the caller's list
     * afterwards are not seen by this adapter or by notifyData.
     */
    List<LiveRoomInfoV3Bean> mList = new ArrayList<>();
    LayoutInflater mLayoutInflater;
    private OnItemClickListener listener;
    int classify = -1;
    /**
     * Working list for the row being bound: it is replaced with a new ArrayList on every bind, and
     * the inner adapter copies it, so each row keeps its own button set.
     */
    List<LiveManageButtonBean> mLiveRecordBeans;
    LiveManageButtonAdapter liveManageButtonAdapter;
    /**
     * Button beans recreated by setButtonData on every bind; one bean can be added to a list
     * several times, as bean 99 is up to three times.
     */
    LiveManageButtonBean liveManageButtonBean1;
    LiveManageButtonBean liveManageButtonBean2;
    LiveManageButtonBean liveManageButtonBean3;
    LiveManageButtonBean liveManageButtonBean4;
    LiveManageButtonBean liveManageButtonBean5;
    LiveManageButtonBean liveManageButtonBean6;
    LiveManageButtonBean liveManageButtonBean7;
    LiveManageButtonBean liveManageButtonBean8;
    LiveManageButtonBean liveManageButtonBean9;
    LiveManageButtonBean liveManageButtonBean10;
    LiveManageButtonBean liveManageButtonBean99;
    public LiveManageAdapter(Context context, List<LiveRoomInfoV3Bean> list) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_manage_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtLiveTitle.setText(mList.get(position).liveTitle);
        holder.txtLiveClass.setText(mList.get(position).title);

        // Rounds the cover with a 5dp radius, converted to pixels for the current screen density.
        CornerTransform cornerTransform = new CornerTransform(mContext, UIUtils.dip2px(mContext, 5));
        cornerTransform.setExceptCorner(true, true, true, true);

        // Loads the cover as a bitmap without using Glide's memory cache. The default video icon
        // is shown both when the URL is null (fallback) and when loading fails (error).
        Glide.with(mContext)    .asBitmap()
                .load(mList.get(position).liveImageUrl)
                .skipMemoryCache(true)
                .transform(cornerTransform)
                .fallback(R.mipmap.icon_video_default)
                .error(R.mipmap.icon_video_default)
                .into(holder.imgLiveCover);


        // Four columns, so in each button list below the index decides the column: indexes 0 to 3
        // form the first row and 4 to 7 the second.
        GridLayoutManager fullyGridLayoutManager = new GridLayoutManager(mContext, 4);
        holder.recyclerView.setLayoutManager(fullyGridLayoutManager);
        mLiveRecordBeans = new ArrayList<>();

        // Must run before the lists are filled, because it creates the bean objects and stores
        // this room's startPlayTime on the start-live button (id 3).
        setButtonData(mList.get(position).startPlayTime);
        holder.llLiveData.setVisibility(View.VISIBLE);
        // Status 1 gives share, edit, delete and start-live, exactly one row of four.
        if (mList.get(position).liveRoomStatus == 1) {
            mLiveRecordBeans.add(liveManageButtonBean1);
            mLiveRecordBeans.add(liveManageButtonBean2);
            mLiveRecordBeans.add(liveManageButtonBean10);
            mLiveRecordBeans.add(liveManageButtonBean3);
            // Only statuses 1 and 4 hide the data area; every bind first sets it back to visible,
            // so a recycled row rebound with status 2 or 3 shows it again.
            holder.llLiveData.setVisibility(View.GONE);
        } else if (mList.get(position).liveRoomStatus == 2) {
            // Status 2 starts with a hidden placeholder, so download, convert-to-recording and
            // delete fall in columns two to four.
            mLiveRecordBeans.add(liveManageButtonBean99);
            mLiveRecordBeans.add(liveManageButtonBean5);
            mLiveRecordBeans.add(liveManageButtonBean6);
            mLiveRecordBeans.add(liveManageButtonBean10);
        } else if (mList.get(position).liveRoomStatus == 3) {
            // Status 3 fills two rows: share and three management buttons, then three
            // placeholders, which push delete to index 7, the last column of row two.
            mLiveRecordBeans.add(liveManageButtonBean1);
            mLiveRecordBeans.add(liveManageButtonBean7);
            mLiveRecordBeans.add(liveManageButtonBean8);
            mLiveRecordBeans.add(liveManageButtonBean9);
            mLiveRecordBeans.add(liveManageButtonBean99);
            mLiveRecordBeans.add(liveManageButtonBean99);
            mLiveRecordBeans.add(liveManageButtonBean99);
            mLiveRecordBeans.add(liveManageButtonBean10);
        } else if (mList.get(position).liveRoomStatus == 4) {
            // Status 4 shows only the missed-appointment button, pushed to index 3 by three
            // placeholders; any other status leaves the list empty and the data area visible.
            mLiveRecordBeans.add(liveManageButtonBean99);
            mLiveRecordBeans.add(liveManageButtonBean99);
            mLiveRecordBeans.add(liveManageButtonBean99);
            mLiveRecordBeans.add(liveManageButtonBean4);
            holder.llLiveData.setVisibility(View.GONE);
        }

        // A fresh inner adapter is built on every bind, and its listener only relays the inner
        // index and button id. For example, tapping delete in a status-3 row delivers (7, 10).
        liveManageButtonAdapter = new LiveManageButtonAdapter(mContext, mLiveRecordBeans);
        liveManageButtonAdapter.setOnItemClickListener(new LiveManageButtonAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, int id) {
                if (null != listener) {

                    listener.onClick(pos, id);
                }
            }
        });
        holder.recyclerView.setAdapter(liveManageButtonAdapter);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Redraws all rows from the adapter's own copy of the list.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Looks up each view of the card once; binding fills the title, category, cover, data-area
     * visibility and nested button grid.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgLiveCover, imgLiveState;
        private TextView txtLiveTitle, txtLiveStyle, txtLiveClass, txtLiveTime, txtWatchNum, txtLikeNum;
        private LinearLayout llLiveData;
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            imgLiveCover = itemView.findViewById(R.id.img_live_cover);
            imgLiveState = itemView.findViewById(R.id.img_live_state);
            txtLiveTitle = itemView.findViewById(R.id.txt_live_title);
            txtLiveStyle = itemView.findViewById(R.id.txt_live_style);
            txtLiveClass = itemView.findViewById(R.id.txt_live_class);
            txtLiveTime = itemView.findViewById(R.id.txt_live_time);
            llLiveData = itemView.findViewById(R.id.ll_live_data);
            txtWatchNum = itemView.findViewById(R.id.txt_watch_num);
            txtLikeNum = itemView.findViewById(R.id.txt_like_num);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * pos is the index within the row's button grid, and id is the tapped button bean's id.
     */
    public interface OnItemClickListener {
        void onClick(int pos, int id);
    }

    /**
     * Recreates all eleven button beans with their ids and labels; appointmentTime is stored only
     * on the start-live bean.
     */
    private void setButtonData(String appointmentTime) {
        liveManageButtonBean1 = new LiveManageButtonBean();
        liveManageButtonBean1.id = 1;
        liveManageButtonBean1.string = "分享";
        liveManageButtonBean2 = new LiveManageButtonBean();
        liveManageButtonBean2.id = 2;
        liveManageButtonBean2.string = "编辑";
        liveManageButtonBean3 = new LiveManageButtonBean();
        liveManageButtonBean3.id = 3;
        liveManageButtonBean3.string = "开始直播";
        liveManageButtonBean3.appointmentTime = appointmentTime;
        liveManageButtonBean4 = new LiveManageButtonBean();
        liveManageButtonBean4.id = 4;
        liveManageButtonBean4.string = "已失约";
        liveManageButtonBean5 = new LiveManageButtonBean();
        liveManageButtonBean5.id = 5;
        liveManageButtonBean5.string = "下载";
        liveManageButtonBean6 = new LiveManageButtonBean();
        liveManageButtonBean6.id = 6;
        liveManageButtonBean6.string = "转为录播";
        liveManageButtonBean7 = new LiveManageButtonBean();
        liveManageButtonBean7.id = 7;
        liveManageButtonBean7.string = "留言管理";
        liveManageButtonBean8 = new LiveManageButtonBean();
        liveManageButtonBean8.id = 8;
        liveManageButtonBean8.string = "目录管理";
        liveManageButtonBean9 = new LiveManageButtonBean();
        liveManageButtonBean9.id = 9;
        liveManageButtonBean9.string = "拓展管理";
        liveManageButtonBean10 = new LiveManageButtonBean();
        liveManageButtonBean10.id = 10;
        liveManageButtonBean10.string = "删除";
        // id 为 -1 的占位按钮，在按钮列表中隐藏
        liveManageButtonBean99 = new LiveManageButtonBean();
        liveManageButtonBean99.id = -1;
        liveManageButtonBean99.string = "删除";

    }
}
