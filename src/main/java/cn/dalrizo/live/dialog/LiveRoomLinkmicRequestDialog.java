/*
 * Bottom dialog that lists UserBean entries in a RecyclerView, each row with agree and reject
 * actions; the adapter's row clicks are relayed to a LiveRoomOkClickListener set through the
 * chainable setOnClickListener. The user list is copied into a new list at construction, so later
 * changes to the caller's list don't reach the dialog. Agree clicks are throttled to one per two
 * seconds across all rows, while reject clicks pass straight through.
 */
package cn.dalrizo.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalrizo.live.R;
import cn.dalrizo.live.adapter.RequestLinkmicItemAdapter;

import com.zalbenex.beans.UserBean;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomLinkmicRequestDialog extends Dialog {
    private Context mContext;
    private Window mWindow;
    private RecyclerView mRecyclerview;
    /**
     * Time in milliseconds of the last agree click passed on; starting at 0 lets the first click
     * through.
     */
    private long time=0;
    private LiveRoomOkClickListener mClickListener;
    List<UserBean> mUserBeans;


    public LiveRoomLinkmicRequestDialog(Context context,List<UserBean> mUserBean) {
        super(context, R.style.dialog);
        mContext = context;
        this.mUserBeans = new ArrayList<>();
        // The given list must be non-null, since ArrayList.addAll throws on null.
        this.mUserBeans.addAll(mUserBean);
    }

    public LiveRoomLinkmicRequestDialog setOnClickListener(LiveRoomOkClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.live_request_linkmic_dialog);
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.getDecorView().setBackgroundColor(0x00FFFFFF);
        mWindow.setGravity(Gravity.BOTTOM);
        initView(mWindow);
        setCanceledOnTouchOutside(true);
    }


    protected void initView(Window mWindow) {
        mRecyclerview = (RecyclerView)mWindow.findViewById(R.id.recyclerview);
        RequestLinkmicItemAdapter requestLinkmicItemAdapter = new RequestLinkmicItemAdapter(mContext,mUserBeans);
        requestLinkmicItemAdapter.setOnItemClickListener(new RequestLinkmicItemAdapter.OnItemClickListener() {
            @Override
            public void onAgreeClick(int position, UserBean mInfo) {
                if (mClickListener!=null){
                    // ignore repeated agree clicks within 2 seconds
                    if ((System.currentTimeMillis()-time)>2000){
                        time=System.currentTimeMillis();
                        mClickListener.onAgreeClick(mInfo);
                    }
                }
            }

            @Override
            public void onRejectClick(int position, UserBean mInfo) {
                if (mClickListener!=null)
                    mClickListener.onRejectClick(mInfo);
            }
        });
        mRecyclerview.setAdapter(requestLinkmicItemAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    }


    public interface LiveRoomOkClickListener {
        void onAgreeClick(UserBean user);
        void onRejectClick(UserBean mInfo);
    }
}
