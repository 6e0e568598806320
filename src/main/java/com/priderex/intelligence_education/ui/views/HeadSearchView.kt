/*
 * Provides a home title bar that inflates its layout into itself and wires three buttons: search,
 * bookshelf and publish. Each tap first notifies the optional HeaderClickListener and then runs
 * its own navigation anyway. The publish button drops a two-item popup under its icon. Each popup
 * item closes the popup and, for a logged-in user, calls verifyStatus. That method shows the
 * shared loading dialog, asks the presenter for permission, and then either opens the creation
 * screen or shows the failure message.
 */
package com.priderex.intelligence_education.ui.views

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.priderex.common.Utils.UIUtils
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.HomeSearchActivity
import com.priderex.intelligence_education.ui.activity.LiveCreateActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.MySubActivity
import com.priderex.intelligence_education.ui.popwindow.HomeChoicePop
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager

class HeadSearchView : FrameLayout {
    private var mainView: View? = null
    /**
     * May be null. In that case taps only navigate.
     */
    internal var mHeaderClickListener: HeaderClickListener? = null
    /**
     * Built once with a null argument and reused for every verifyStatus request.
     */
    private var mWSharePresent: LiveContact.ILivePresent? = LivePresent(null)
    /**
     * Created once in the constructor. verifyStatus shows it before each request, and both result
     * callbacks dismiss it.
     */
    protected var mCommonLoadingDialogRoot: CommonLoadingDialog? = null

    /**
     * Passing true to inflate attaches the layout to this FrameLayout, so mainView refers to this
     * view.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mCommonLoadingDialogRoot = CommonLoadingDialog(context)
        mainView = LayoutInflater.from(context).inflate(R.layout.layout_include_title_home, this, true)
        val llSearch = mainView?.findViewById<LinearLayout>(R.id.ll_search)

        val imgPublish = mainView?.findViewById<ImageView>(R.id.img_publish)

        llSearch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mHeaderClickListener != null) {
                    mHeaderClickListener!!.search()
                }
                // Search opens even when a listener is set, because the listener only observes the
                // tap and does not replace it.
                val intent = Intent(context, HomeSearchActivity::class.java)
                context.startActivity(intent)
            }
        })

        val llPublish = mainView?.findViewById<LinearLayout>(R.id.ll_publish)

        llPublish?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mHeaderClickListener != null) {
                    mHeaderClickListener!!.rightIcon()
                }
                val mHomeChoicePop = HomeChoicePop(context, UIUtils.dip2px(context, 150.0), UIUtils.dip2px(context, 113.5))
                // Popup left edge = icon left + xoff. That gives icon centre − 150dp + 17.5dp, so
                // the popup's right edge sits 17.5dp right of the icon's centre. At density 2 with
                // a 48px icon: −300 + 35 + 24 = −241px.
                val i = -UIUtils.dip2px(context, 150.0) + UIUtils.dip2px(context, 17.5)
                // Requires the layout to contain img_publish. The popup appears 4dp below the
                // icon.
                mHomeChoicePop.showAsDropDown(imgPublish, i + imgPublish!!.width / 2, UIUtils.dip2px(context, 4.0))
                mHomeChoicePop.setOnItemClickListener(object : HomeChoicePop.OnItemClickListener {
                    override fun onCreateOpenCourse() {
                        if (mHeaderClickListener != null) {
                            mHeaderClickListener!!.createOpenCourse()
                        }
                        if (mHomeChoicePop.isShowing()) {
                            mHomeChoicePop.dismiss()
                        }
                        // Login is checked at tap time. A logged-out user is sent to login and no
                        // permission request is made.
                        if (UserInfoManager.getIns().isLogin()) {
                            // Type 1 together with a true flag is the open-course path. The
                            // onCreateLittleShare handler below passes type 2 and false.
                            verifyStatus(context, 1, true)
                        } else {
                            val intent = Intent(context, LoginActivity::class.java)
                            context.startActivity(intent)
                        }
                    }

                    override fun onCreateLittleShare() {
                        if (mHeaderClickListener != null) {
                            mHeaderClickListener!!.createShare()
                        }
                        if (mHomeChoicePop.isShowing()) {
                            mHomeChoicePop.dismiss()
                        }
                        if (UserInfoManager.getIns().isLogin()) {
                            verifyStatus(context, 2, false)
                        } else {
                            val intent = Intent(context, LoginActivity::class.java)
                            context.startActivity(intent)
                        }
                    }
                })

            }
        })

        val llBookself = mainView?.findViewById<LinearLayout>(R.id.ll_bookself)

        llBookself?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mHeaderClickListener != null) {
                    mHeaderClickListener!!.leftIcon()
                }
                // The subscriptions screen is only reachable when logged in; otherwise the login
                // screen opens instead.
                if (UserInfoManager.getIns().isLogin()) {
                    val intent = Intent(context, MySubActivity::class.java)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                }
            }
        })
    }

    /**
     * type is passed unchanged to verifyCreateRight. myOpenCourseFlag is used only as the
     * "myOpenCourseFlag" extra on the creation screen's intent.
     */
    internal fun verifyStatus(context: Context, type: Int, myOpenCourseFlag: Boolean) {
        UIUtils.showDialog(mCommonLoadingDialogRoot as Dialog)
        mWSharePresent!!.verifyCreateRight(type, object : IBaseView {
            override fun clearRequest() {

            }

            // The result object is ignored, so any success opens the creation screen.
            override fun onsucess(obj: Any) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot as Dialog)
                val intent = Intent(context, LiveCreateActivity::class.java)
                intent.putExtra("myOpenCourseFlag", myOpenCourseFlag)
                context.startActivity(intent)
            }

            // Dismisses the loading dialog before showing the message as a centred toast.
            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot as Dialog)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * Each callback fires on the matching tap, before the view's own navigation or popup handling.
     */
    interface HeaderClickListener {
        fun leftIcon()
        fun rightIcon()
        fun search()
        fun createOpenCourse()
        fun createShare()
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnHeaderClickListener(headerClickListener: HeaderClickListener) {
        this.mHeaderClickListener = headerClickListener
    }
}
