/*
 * Lists users who have asked to join a mic link, showing each nickname with agree and reject
 * buttons. Each tap hands the listener the row position together with that row's UserBean, so the
 * caller can act on the user directly. The list is a copy taken at construction, and nothing in
 * this class changes it afterwards.
 */
package cn.dalrizo.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dalrizo.live.R;

import com.zalbenex.beans.UserBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class RequestLinkmicItemAdapter extends RecyclerView.Adapter<RequestLinkmicItemAdapter.ViewHolder> {

    Context mContext;
    /**
     * Copy of the constructor list; no method in this class adds or removes entries.
     */
    List<UserBean> mList = new ArrayList<>();
    LayoutInflater mLayoutInflater;
    private OnItemClickListener listener;

    public RequestLinkmicItemAdapter(Context context, List<UserBean> list) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.request_linkmic_item_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        holder.mTextView.setText(mList.get(position).getNickName());

        // Both handlers look the user up by the position captured at bind time. For example,
        // tapping agree in row 2 passes (2, mList.get(2)).
        holder.mBtnAgreeLinkmic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onAgreeClick(position, mList.get(position));
                }
                // Click tracking runs even when no listener has been set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        holder.mBtnRejectLinkmic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onRejectClick(position, mList.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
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


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private Button mBtnAgreeLinkmic;
        private Button mBtnRejectLinkmic;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.txt_request_name);
            mBtnAgreeLinkmic = itemView.findViewById(R.id.btn_linkmic_agree_connect);
            mBtnRejectLinkmic = itemView.findViewById(R.id.btn_linkmic_reject_connect);
        }
    }

    /**
     * Callers receive the row's UserBean along with its position, so they need not keep their own
     * copy of the list to find the user.
     */
    public interface OnItemClickListener {
        void onAgreeClick(int pos, UserBean user);

        void onRejectClick(int pos, UserBean user);
    }
}
