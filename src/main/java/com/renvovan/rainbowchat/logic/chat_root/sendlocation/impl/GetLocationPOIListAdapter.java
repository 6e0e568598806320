/*
 * Binds a list of map POIs to rows that each show a title, an address line and a checkbox, and
 * tracks one selected row. A row click stores its position through setSelectPosition, which
 * redraws the whole list so only that row is checked. It then runs the afterSetSelectPosition hook
 * and finally tells the click listener. getSelectedItem turns the selected POI into a LocationMeta
 * for sending. Both it and row binding prefer the GetLocationPOIEntity display text over the
 * address built from the POI's fields.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.selsatec.epc.common.util.CommonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationOnItemClickLisenter;

import java.util.List;

public class GetLocationPOIListAdapter extends RecyclerView.Adapter<GetLocationPOIListAdapter.MyHolder> {
    private final static String TAG = GetLocationPOIListAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Held by reference: the owner mutates this same list and then calls a notify method, so the
     * adapter always reads the owner's current contents.
     */
    private List<PoiItem> mList;

    private LocationOnItemClickLisenter mOnItemClickLisenter;

    /**
     * -1 means nothing is selected. No range check is made when it is set, which is why
     * getSelectedItem clamps it.
     */
    private int selectPosition = -1;// 正在选中的位置

    public GetLocationPOIListAdapter(Context context, List<PoiItem> list) {
        mContext = context;
        mList = list;
    }

    /**
     * 切换列表内容时，调用此方法（将selectPostion复位为-1再显示）。
     */
    public void notifyDataSetChangedAndResetSelection() {
        // Resetting before the refresh means rows bound for the new data never show a checkmark
        // left over from the old data.
        setSelectPosition(-1);
        super.notifyDataSetChanged();
    }

    /**
     * 更新完<code>selectPosition</code>后的事件当处理。
     * <p>
     * 更新完<code>selectPosition</code>后，子类需要额外处理一些事情的话，可重写此方法进行额外的处理。
     */
    protected void afterSetSelectPosition() {

    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;// 点击的位置赋值给selectPosition

        // The whole list is refreshed, because the previously checked row, wherever it is, must be
        // rebound to clear its box.
        super.notifyDataSetChanged();// 刷新列表

        // Runs after the refresh, so an override already sees the new selectPosition.
        this.afterSetSelectPosition();
    }

    public int getSelectPositon() {
        return selectPosition;
    }

    public void setOnItemClickLisenter(LocationOnItemClickLisenter lisenter) {
        this.mOnItemClickLisenter = lisenter;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder myHolder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.chatting_get_location_pio_item, parent, false));
        return myHolder;
    }

    /**
     * 获取用户当前选中的地址Item。
     *
     * @return 位于当前list中选中的指定位置的对象
     */
    public LocationMeta getSelectedItem() {
        // Stays null when the list is null or empty, so callers must handle a null result.
        LocationMeta lm = null;

        if(mList != null && mList.size() > 0) {
            int position = this.getSelectPositon();
            // Clamps the position into range. With 5 items, -1 (nothing chosen) yields item 0 and
            // 7 yields item 4, so the first POI is sent by default.
            if(position < 0) position = 0;
            else if(position >= mList.size()) position = mList.size() - 1;

            PoiItem poiItem = mList.get(position);

            lm = new LocationMeta();
            lm.setLocationTitle(poiItem.getTitle());
            lm.setLatitude(poiItem.getLatLonPoint().getLatitude());
            lm.setLongitude(poiItem.getLatLonPoint().getLongitude());

            // 下面的逻辑的实现的是与高德地图SDK的PoiItem进行了扩展的逻辑有关
            if(poiItem instanceof GetLocationPOIEntity) {
                GetLocationPOIEntity _entity = (GetLocationPOIEntity)poiItem;
                lm.setLocationContent(_entity.getContentForShow());
            }
            // 此段else逻辑为与上面的if为互斥处理逻辑。
            // 说明：如果外部使用的是GetLocationPOIEntity当然优先使用该Entity对象的内容，否则就用原始定位结果的原始地址内容
            else {
                lm.setLocationContent(poiItem.getProvinceName() + poiItem.getCityName()
                        + poiItem.getAdName() + poiItem.getSnippet());
            }
        }

        return lm;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The position is kept in the tag because the click listener reads it back from the view.
        // Each rebind of a recycled view overwrites it with the current position.
        holder.itemView.setTag(position);

        PoiItem _poiItem = mList.get(position);
        // The checkbox is set both ways, since a recycled holder keeps its previous checked state.
        if (position == getSelectPositon()) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        holder.mTvTitle.setText(_poiItem.getTitle());

        // 下面的逻辑的实现的是与高德地图SDK的PoiItem进行了扩展的逻辑有关
        String contentStr = null;
        if(_poiItem instanceof GetLocationPOIEntity) {
            GetLocationPOIEntity _entity = (GetLocationPOIEntity)_poiItem;
            contentStr = _entity.getContentForShow();
        }
        // 此段else逻辑为与上面的if为互斥处理逻辑。
        // 说明：如果外部使用的是GetLocationPOIEntity当然优先使用该Entity对象的内容，否则就用原始定位结果的原始地址内容
        else {
            contentStr = _poiItem.getProvinceName() + _poiItem.getCityName()
                    + _poiItem.getAdName() + _poiItem.getSnippet();
        }

        // 容错
        if(CommonUtils.isStringEmpty(contentStr, true)) {
            contentStr = "经度："+_poiItem.getLatLonPoint().getLongitude()+" 纬度："+_poiItem.getLatLonPoint().getLatitude();
        }
        holder.mTvMessage.setText(contentStr);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // The selection is updated before the listener runs, so a listener that calls
                // getSelectedItem gets the clicked row.
                setSelectPosition(position);// 通知刷新
                if (mOnItemClickLisenter != null) {
                    mOnItemClickLisenter.onItemClick(position);
                }

                // Reports the click to the analytics helper after the app logic has run.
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
}
