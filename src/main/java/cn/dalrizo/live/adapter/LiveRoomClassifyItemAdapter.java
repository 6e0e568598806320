package cn.dalrizo.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priderex.common.bean.LiveRoomClassifyBean;

import java.util.List;

import cn.dalrizo.live.R;

/**
 * One classify page of the live room's classify dialog: a grid of sub-classes; the one whose id is the room's
 * classify (or the last tapped) is shown selected, and a tap reports the sub-class.
 */
public class LiveRoomClassifyItemAdapter extends RecyclerView.Adapter<LiveRoomClassifyItemAdapter.Holder> {
    private final Context mContext;
    private final List<LiveRoomClassifyBean.OpusSortInfo> mInfos;
    private int mSelectedId;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(int position, LiveRoomClassifyBean.OpusSortInfo mInfo);
    }

    public LiveRoomClassifyItemAdapter(Context context, List<LiveRoomClassifyBean.OpusSortInfo> infos, int classify) {
        mContext = context;
        mInfos = infos;
        mSelectedId = classify;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Redraws the page after the selection changed on another page: none of this page's sub-classes stays selected. */
    public void notifyData() {
        mSelectedId = -1;
        for (LiveRoomClassifyBean.OpusSortInfo info : mInfos) info.isSelected = false;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.live_classify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final LiveRoomClassifyBean.OpusSortInfo info = mInfos.get(position);
        boolean selected = info.isSelected || info.id == mSelectedId;
        holder.mTxtName.setText(info.sortName);
        holder.mTxtName.setSelected(selected);
        holder.mTxtName.setBackgroundResource(selected ? R.drawable.common_orange_bg_50dp : R.drawable.common_gray_bg_50dp);
        holder.itemView.setOnClickListener(v -> {
            int clickedPosition = holder.getAdapterPosition();
            mSelectedId = info.id;
            for (LiveRoomClassifyBean.OpusSortInfo other : mInfos) other.isSelected = other == info;
            notifyDataSetChanged();
            if (mListener != null) mListener.onClick(clickedPosition, info);
        });
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView mTxtName;

        Holder(View itemView) {
            super(itemView);
            mTxtName = itemView.findViewById(R.id.txt_classify_name);
        }
    }
}
