/*
 * Shows a user's medal holdings in three tiers (primary, middle, senior), read as MedalBean JSON
 * either from the launching intent or from SpUtil under the current user's id. initView decodes
 * the bean once into mMedalBean, sets the title and then calls controlMedal. controlMedal shows
 * either an empty-state message or a summary line with per-tier counters, and then fills in the
 * tier names and upgrade tips. initData does nothing, so all rendering happens in initView.
 */
package com.solvoto.user.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2Activity
import com.zalbenex.beans.MedalBean
import com.solvoto.user.R
import com.solvoto.user.databinding.ActivityMymedalBinding

class MyMedalActivity : Base2Activity<ActivityMymedalBinding>() {
    /**
     * Chooses both the data source (cache for the viewer's own medals, intent extra for another
     * user's) and the wording of every owner-dependent text.
     */
    var isMyMedal = false
    private var mMedalBean: MedalBean? = null
    override fun initView() {
        isMyMedal = intent.getBooleanExtra("isMyMedal", false)
        // Gson yields null when the extra or cached string is absent, and controlMedal then
        // renders nothing.
        mMedalBean = if (!isMyMedal) {
            Gson().fromJson(intent.getStringExtra("medalinfo"), MedalBean::class.java)
        } else {
            // The cache key is the user id with a suffix, so userId 42 reads "42_medalinfo".
            Gson().fromJson(SpUtil.getIns().getContent(UserInfoManager.getIns().userInfo.userId.toString() + "_medalinfo"), MedalBean::class.java)
        }

        findViewById<TextView>(R.id.tv_title).text = if (isMyMedal) "我的勋章" else "Ta的勋章"

        controlMedal()
    }

    private fun controlMedal() {
        if (mMedalBean != null) {
            // The empty state is shown only when every tier count is zero or negative.
            if (mMedalBean!!.primary.count <= 0 && mMedalBean!!.middle.count <= 0 && mMedalBean!!.senior.count <= 0) {
                viewBinding.tvNomedal.visibility = View.VISIBLE
                viewBinding.tvMedalAmount.visibility = View.GONE
                viewBinding.llMedal.visibility = View.GONE
                viewBinding.tvNomedal.text = if (isMyMedal) "您当前尚未拥有勋章" else "Ta当前尚未拥有勋章"
            } else {
                viewBinding.tvNomedal.visibility = View.GONE
                viewBinding.tvMedalAmount.visibility = View.VISIBLE
                viewBinding.llMedal.visibility = View.VISIBLE
                var text = if (isMyMedal) "您当前拥有:" else "Ta当前拥有:"
                // A positive senior count always wins and is printed as x1 whatever its value.
                // With senior 0, middle 2 and primary 3, the third branch appends the middle name
                // with x2, then the primary name with the medal word and x3.
                if (mMedalBean!!.senior.count > 0) {
                    text += (mMedalBean!!.senior.name + "x1")
                } else if (mMedalBean!!.middle.count > 0 && mMedalBean!!.primary.count <= 0) {
                    text += (mMedalBean!!.middle.name + "x" + mMedalBean!!.middle.count)
                } else if (mMedalBean!!.middle.count > 0 && mMedalBean!!.primary.count > 0) {
                    text += (mMedalBean!!.middle.name + "x" + mMedalBean!!.middle.count + "," + mMedalBean!!.primary.name + "勋章x" + mMedalBean!!.primary.count)
                } else if (mMedalBean!!.primary.count > 0) {
                    text += (mMedalBean!!.primary.name + "勋章x" + mMedalBean!!.primary.count)
                }
                viewBinding.tvMedalAmount.text = text

                // All three counters are hidden first, so only tiers with a positive count
                // reappear.
                viewBinding.tvPrimaryMedal.visibility = View.GONE
                viewBinding.tvMiddleMedal.visibility = View.GONE
                viewBinding.tvSeniorMedal.visibility = View.GONE
                if (mMedalBean!!.primary.count > 0) {
                    viewBinding.tvPrimaryMedal.visibility = View.VISIBLE
                    viewBinding.tvPrimaryMedal.text = mMedalBean!!.primary.count.toString()
                }
                if (mMedalBean!!.middle.count > 0) {
                    viewBinding.tvMiddleMedal.visibility = View.VISIBLE
                    viewBinding.tvMiddleMedal.text = mMedalBean!!.middle.count.toString()
                }
                if (mMedalBean!!.senior.count > 0) {
                    viewBinding.tvSeniorMedal.visibility = View.VISIBLE
                    // The senior badge is shown without a number.
                    viewBinding.tvSeniorMedal.text = ""
                }

                // The primary medal only keeps its start margin when the middle medal is shown beside it
                if (viewBinding.tvMiddleMedal.visibility == View.GONE && viewBinding.tvPrimaryMedal.visibility == View.VISIBLE) {
                    val params = viewBinding.tvPrimaryMedal.layoutParams as LinearLayout.LayoutParams
                    params.marginStart = 0
                    viewBinding.tvPrimaryMedal.layoutParams = params
                }
                // The 20dp start margin is converted to pixels, so spacing scales with screen
                // density.
                if (viewBinding.tvMiddleMedal.visibility == View.VISIBLE && viewBinding.tvPrimaryMedal.visibility == View.VISIBLE) {
                    val params = viewBinding.tvPrimaryMedal.layoutParams as LinearLayout.LayoutParams
                    params.marginStart = UIUtils.dip2px(this, 20.0)
                    viewBinding.tvPrimaryMedal.layoutParams = params
                }

            }
            // Tier names exactly two characters long get the medal word appended. This block runs
            // in the empty state as well.
            viewBinding.tvMedalnamePrimary.text =
                if (mMedalBean!!.primary.name.length == 2) mMedalBean!!.primary.name + "勋章" else mMedalBean!!.primary.name
            viewBinding.tvMedalnameMiddle.text =
                if (mMedalBean!!.middle.name.length == 2) mMedalBean!!.middle.name + "勋章" else mMedalBean!!.middle.name
            viewBinding.tvMedalnameSenoir.text =
                if (mMedalBean!!.senior.name.length == 2) mMedalBean!!.senior.name + "勋章" else mMedalBean!!.senior.name
            // Each tip states that ten medals of the lower tier combine into one of the next tier.
            viewBinding.tvMiddleMedalTip.text = "十枚" + mMedalBean!!.primary.name + "勋章合成一枚" + mMedalBean!!.middle.name + "勋章"
            viewBinding.tvSeniorMedalTip.text = "十枚" + mMedalBean!!.middle.name + "勋章合成一枚" + mMedalBean!!.senior.name + "勋章"
        }
    }


    override fun initData() {

    }

    override fun hasTitle() = true

    /**
     * Always returns the own-medals wording, while initView sets tv_title according to isMyMedal.
     */
    override fun getTitleStr() = "我的勋章"

}
