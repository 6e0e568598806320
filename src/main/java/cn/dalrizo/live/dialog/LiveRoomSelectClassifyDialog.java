/*
 * Dialog fragment for choosing a sort entry from a set of classify groups, one ViewPager page per
 * group with a tab strip above. onInflated builds one LiveClassifyFragment per
 * LiveRoomClassifyBean, and each fragment's item click records the chosen OpusSortInfo with its
 * group id and name in this dialog's fields. The OK button hands those three values to the
 * LiveRoomOkClickListener and closes the dialog; cancel closes without reporting. The tab strip
 * and pager are built after the fragment list, and ViewPagerHelper keeps them in step.
 */
package cn.dalrizo.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.dalrizo.live.Fragment.LiveClassifyFragment;
import cn.dalrizo.live.R;
import cn.dalrizo.live.adapter.LiveClassifyViewPageAdapter;

import com.priderex.common.Utils.LogUtils;
import com.priderex.common.bean.LiveRoomClassifyBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class LiveRoomSelectClassifyDialog extends BaseDialogFragment {


    private Context mContext;



    private TextView mTxtCancel;
    private Button mBtnOk;

    private LiveRoomOkClickListener mClickListener;
    private MagicIndicator magicIndicator;
    private ViewPager mVpBoktype;

    private CommonNavigator mCommonNavigator;

    private List<Fragment> mFragmentList = new ArrayList<>();

    private List<LiveRoomClassifyBean> mLiveRoomClassifyBeans;
    /**
     * Current selection; may be preset by setOpusSortInfo and is replaced by each item click in
     * any page. While null, OK dismisses without calling the listener.
     */
    LiveRoomClassifyBean.OpusSortInfo mOpusSortInfo;
    /**
     * Passed unchanged to every LiveClassifyFragment; -1 until the constructor sets it.
     */
    private int classify =-1;

    /**
     * Id and name of the group the current selection came from; only item clicks set them, so a
     * selection preset through setOpusSortInfo reports 0 and null here.
     */
    private int msortPId;
    private String msortPName;

    /**
     * Keeps a reference to the caller's list, not a copy; it must be non-null by the time
     * onInflated runs, which iterates it.
     */
    public LiveRoomSelectClassifyDialog(Context context, List<LiveRoomClassifyBean> liveRoomClassifyBeans, int classify){
        mContext = context;
        this.mLiveRoomClassifyBeans = liveRoomClassifyBeans;
        this.classify=classify;
     }

    public void setOnClickListener(LiveRoomOkClickListener clickListener) {
        mClickListener = clickListener;
    }
    public void setOpusSortInfo(LiveRoomClassifyBean.OpusSortInfo opusSortInfo) {
        this.mOpusSortInfo = opusSortInfo;
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.liveroom_select_classify;
    }

    @Override
    protected void onInflated(View container, Bundle savedInstanceState) {
        mTxtCancel =(TextView) container.findViewById(R.id.txt_cancel);
        mBtnOk = (Button) container.findViewById(R.id.btn_ok);
        magicIndicator = (MagicIndicator) container.findViewById(R.id.magic_indicator_type);
        mVpBoktype = (ViewPager) container.findViewById(R.id.vp_boktype);
        magicIndicator.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });

        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both listener and selection are needed to report; dismiss below runs either way,
                // so an OK press with no selection just closes the dialog.
                if (mClickListener !=null&&mOpusSortInfo!=null) {
                    mClickListener.onRightClick(msortPId,msortPName,mOpusSortInfo);
                }

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        for (int i = 0; i < mLiveRoomClassifyBeans.size(); i++) {
            List<LiveRoomClassifyBean.OpusSortInfo > beans = new ArrayList<>();
            // A group with a null opusSortInfoList is given an empty list rather than null.
            if (mLiveRoomClassifyBeans.get(i).opusSortInfoList !=null){
                beans.addAll(mLiveRoomClassifyBeans.get(i).opusSortInfoList);
            }
            LiveClassifyFragment liveClassifyFragment = new LiveClassifyFragment(mContext, beans,classify,mLiveRoomClassifyBeans.get(i).id,mLiveRoomClassifyBeans.get(i).name);
            liveClassifyFragment.setOnItemClickListener(new LiveClassifyFragment.OnItemClickListener() {
                // All pages write to the same three fields, so the last click in any tab wins;
                // switching tabs alone does not change the selection.
                @Override
                public void onClick(int position,int sortPid,String sortPName, LiveRoomClassifyBean.OpusSortInfo mInfo) {
                    mOpusSortInfo = mInfo;
                    msortPId = sortPid;
                    msortPName=sortPName;
                }
            });
            mFragmentList.add(liveClassifyFragment);
        }

        // The pager adapter needs mFragmentList filled first, and the indicator is bound to the
        // pager, so the pager gets its adapter before the navigator is built.
        initVP();
        initMagicIndicator();

    }

    public interface LiveRoomOkClickListener {
        void onRightClick(int sortId,String sortName,LiveRoomClassifyBean.OpusSortInfo sortInfo);
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }


    private void initVP() {
        mVpBoktype.setAdapter(new LiveClassifyViewPageAdapter(getChildFragmentManager(), mFragmentList));
    }

    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the bean list, which matches the page count because one
                // fragment was added per bean.
                return mLiveRoomClassifyBeans == null ? 0 : mLiveRoomClassifyBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView colorTransitionPagerNewTitleView = new ClipPagerTitleView(mContext);

                colorTransitionPagerNewTitleView.setText(mLiveRoomClassifyBeans.get(index).name);
                // Logs each tab name as its title view is built.
                LogUtils.Companion.e(mLiveRoomClassifyBeans.get(index).name);
                colorTransitionPagerNewTitleView.setClipColor(mContext.getResources().getColor(R.color.common_color_white));
                colorTransitionPagerNewTitleView.setTextColor(mContext.getResources().getColor(R.color.common_color_white));

                //点击切换对应的tab
                colorTransitionPagerNewTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager; the reverse direction, swiping updating
                        // the tab, comes from ViewPagerHelper.bind below.
                        mVpBoktype.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return colorTransitionPagerNewTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerGradientIndicator = new LinePagerIndicator(mContext);
                linePagerGradientIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerGradientIndicator.setColors(mContext.getResources().getColor(R.color.common_color_white));
                return linePagerGradientIndicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(magicIndicator, mVpBoktype);
    }

}
