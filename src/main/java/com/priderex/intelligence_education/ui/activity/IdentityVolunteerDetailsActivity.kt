/*
 * Shows the details of one volunteer submission record, fetched by the "logId" string from the
 * launching intent. initData builds an IdentityPresent bound to this screen and stores the id.
 * initView, which needs both, shows the loading dialog and requests the record through
 * logParticulerDetail. Success closes the dialog and hands the record to renderPage, which maps
 * integer flags onto paired radio buttons, a bank type onto one of four options, and up to four
 * picture entries onto four image views. Failure closes the dialog and toasts the message.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.intelligence_education.present.IdentityPresent
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.LogParticulerBean

/**
 * 志愿者提交详情
 *
 */
class IdentityVolunteerDetailsActivity : Base2BasePresentActivity<IdentityContact.IdentityPresent>() {

    /**
     * Id of the record to request; it is read in initData and passed on with !!, so the screen
     * needs a "logId" extra or initView throws.
     */
    private var mLogId : String? = null

    override fun initView() {
          //查看详情
          UIUtils.showDialog(mCommonLoadingDialogRoot)
          // The dialog is dismissed in both onsucess and onfailed; onFinish adds nothing beyond
          // the interface default.
          basePresent!!.logParticulerDetail(mLogId!!,object : IBaseViewT<LogParticulerBean>{
              override fun onFinish() {
                  super.onFinish()
              }

              override fun onsucess(obj: LogParticulerBean) {
                  UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                  renderPage(obj)
              }

              override fun onfailed(msg: String) {
                  UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

                  ToastHelper.toastMultiShortCenter(msg)
              }
          })
    }

    /**
     * 展示视图详情
     */
    private fun renderPage(logParticulerBean: LogParticulerBean) {
        //时间银行发起人
        findViewById<RadioButton>(R.id.cb_timebank_captain_no).isChecked = logParticulerBean.isTimeBankOwner != 1
        // Only the value 1 counts as yes. The line above checks the 'no' button for any other
        // value, such as 0 or 2, and this line checks 'is' only for 1, so exactly one button of
        // the pair ends up checked.
        findViewById<RadioButton>(R.id.cb_timebank_captain_is).isChecked = logParticulerBean.isTimeBankOwner == 1
        // The bank type options are shown only when the owner flag is 1. In every other case the
        // whole ctl_touzi group is hidden and bankType is not read at all.
        if(logParticulerBean.isTimeBankOwner == 1){
            //控制主分支的可见性
            findViewById<ConstraintLayout>(R.id.ctl_touzi).visibility = View.VISIBLE
            // Each branch checks one of the four buttons and clears the other three; for example,
            // bankType 2 checks the third. A value outside 0 to 3 matches no branch and leaves the
            // four buttons in whatever state the layout gave them.
            when(logParticulerBean.bankType){
                0->{
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked = true
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked = false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked = false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked = false
                }
                1->{
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked = false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked = true
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked = false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked = false
                }
                2->{
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked = false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked = false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked = true
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked = false
                }
                3->{
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked = false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked = false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked = false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked = true
                }
            }

        }else{
            //控制主分支的可见性
            findViewById<ConstraintLayout>(R.id.ctl_touzi).visibility = View.GONE
        }

        // Same rule as the owner pair: the value 1 checks the 'is' button, and every other value
        // checks 'no'.
        findViewById<RadioButton>(R.id.tv_timebank_lz_is).isChecked = logParticulerBean.isGroupOfficer == 1
        findViewById<RadioButton>(R.id.tv_timebank_lz_no).isChecked = logParticulerBean.isGroupOfficer != 1
        findViewById<EditText>(R.id.et_intro).setText(logParticulerBean.introduce)

        // The list size decides how many image views are made visible, and entry i is loaded into
        // the i-th view in order. For example, a list of 3 fills the first, second and third views
        // and leaves the fourth untouched. Sizes 0 and above 4 match no branch, so no image is
        // loaded and all four views keep their layout visibility. Views beyond the list size are
        // never hidden here either.
        when(logParticulerBean.pictureIdList.size){
            1->{
                findViewById<ImageView>(R.id.img_auth_first).visibility = View.VISIBLE
                // Every picture uses the same bundled drawable as placeholder, error and fallback,
                // so a failed load or a null entry still shows an image in its slot.
                Glide.with(this@IdentityVolunteerDetailsActivity).load(logParticulerBean.pictureIdList[0])
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_first))
            }
            2->{
                findViewById<ImageView>(R.id.img_auth_first).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_second).visibility = View.VISIBLE
                Glide.with(this@IdentityVolunteerDetailsActivity).load(logParticulerBean.pictureIdList[0])
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_first))
                Glide.with(this@IdentityVolunteerDetailsActivity).load(logParticulerBean.pictureIdList[1])
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_second))
            }
            3->{
                findViewById<ImageView>(R.id.img_auth_first).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_second).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_third).visibility = View.VISIBLE
                Glide.with(this@IdentityVolunteerDetailsActivity).load(logParticulerBean.pictureIdList[0])
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_first))
                Glide.with(this@IdentityVolunteerDetailsActivity).load(logParticulerBean.pictureIdList[1])
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_second))
                Glide.with(this@IdentityVolunteerDetailsActivity).load(logParticulerBean.pictureIdList[2])
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_third))
            }
            4->{
                findViewById<ImageView>(R.id.img_auth_first).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_second).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_third).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_forth).visibility = View.VISIBLE
                Glide.with(this@IdentityVolunteerDetailsActivity).load(logParticulerBean.pictureIdList[0])
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_first))
                Glide.with(this@IdentityVolunteerDetailsActivity).load(logParticulerBean.pictureIdList[1])
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_second))
                Glide.with(this@IdentityVolunteerDetailsActivity).load(logParticulerBean.pictureIdList[2])
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_third))
                Glide.with(this@IdentityVolunteerDetailsActivity).load(logParticulerBean.pictureIdList[3])
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_forth))
            }
        }
    }

    /**
     * Creates the presenter with this activity as its view before the id is read; initView calls
     * basePresent with !!, so it relies on this having run first.
     */
    override fun initData() {
        basePresent = IdentityPresent(this)

        mLogId = intent.getStringExtra("logId")
    }


    override fun getLayoutId(): Int = R.layout.activity_identityvolunteerauthdetail

    /**
     * Unlike the teacher detail screen, which returns false, this screen returns true, yet it
     * still shows and dismisses mCommonLoadingDialogRoot itself around the request.
     */
    override fun needCommonLoading(): Boolean = true

    override fun hasTitle(): Boolean = true

    /**
     * Returns a fixed page identifier to the base activity; of the two detail screens, only this
     * one overrides it.
     */
    override fun getPageId(): String = "1.1.2.0"


    override fun getTitleStr(): String = "志愿者提交详情"
}
