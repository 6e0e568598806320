/*
 * Drives a volunteer authentication form in which the user answers yes/no questions with radio
 * buttons that are made exclusive by hand, writes an introduction, attaches up to four proof
 * images, and submits everything through the identity presenter. Images come back as gallery or
 * camera results and are uploaded through the personal presenter. Each upload result fills the
 * first empty of four slots, whose submitted Id and display path are kept in paired fields.
 * Tapping a slot opens a viewer with the filled slots' paths and slot numbers, and the list of
 * slot numbers it returns decides which slots stay. When a logId extra is present, an earlier
 * submission is fetched and written back into the form.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.SealDisplayActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.IdentityPresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.LogParticulerBean

import java.io.File
import java.io.Serializable
import java.util.ArrayList

/**
 * Acts as its own checked-change listener for the eight radio buttons, its own click listener for
 * the four image slots, and the upload callback for the personal presenter.
 */
class IdentityVolunteerAuthActivity : Base2BasePresentActivity<IdentityContact.IdentityPresent>(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener, PersonalContract.IUploadFileBack {
    /**
     * Created in initView. Used both for the add-image dialog and for reading back the temporary
     * camera Uri in onActivityResult.
     */
    var photoHelper: PhotoHelper? = null
    /**
     * Slot 1 state. The Id field holds the upload result or the id from a loaded record, and it is
     * what gets submitted. An empty Id marks the slot as free. The Local partner holds the path or
     * address used to display the image, and it must be set whenever the Id is, because
     * setImgPathArray dereferences it with !!.
     */
    var fisrtImgId: String? = null
    private var fisrtImgIdLocal: String? = null
    /**
     * Slot 2, paired the same way as slot 1.
     */
    var secondImgId: String? = null
    private var secondImgIdLocal: String? = null
    /**
     * Slot 3, paired the same way as slot 1.
     */
    var thirdImgId: String? = null
    private var thirdImgIdLocal: String? = null
    /**
     * Performs file uploads. Its results come back to this activity through uploadFileSuccess and
     * uploadFileFailed.
     */
    private var mPersonalPresent: PersonalContract.IPersonalPresent? = null

    /**
     * Slot 4, paired the same way as slot 1. It is the last slot, so filling it hides the add
     * button.
     */
    var forthImgId: String? = null
    private var forthImgIdLocal: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_identityvolunteerauth
    }

    /**
     * Wires up the whole form: the clear action, the eight radio buttons, the add button, the four
     * slot images and the submit button. If a logId was passed, it then starts loading the
     * existing record.
     */
    override fun initView() {
        // Blocks emoji input and caps the introduction at 200 characters.
        findViewById<EditText>(R.id.et_intro).filters =
            arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(200))
        findViewById<TextView>(R.id.tv_complete).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_complete).textSize = 14f
        findViewById<TextView>(R.id.tv_complete).setTextColor(resources.getColor(R.color.common_color_006DED))
        findViewById<TextView>(R.id.tv_complete).text = "清空内容"
        findViewById<TextView>(R.id.tv_complete).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Tapping this label wipes all answers, the text and the images through renderPageClear.
        findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            renderPageClear()
        }
        photoHelper = PhotoHelper()
        // All eight radio buttons share onCheckedChanged, which keeps a single choice within each
        // group.
        findViewById<RadioButton>(R.id.cb_timebank_captain_is).setOnCheckedChangeListener(this@IdentityVolunteerAuthActivity)
        findViewById<RadioButton>(R.id.cb_timebank_captain_no).setOnCheckedChangeListener(this@IdentityVolunteerAuthActivity)
        findViewById<RadioButton>(R.id.tv_timebank_lz_is).setOnCheckedChangeListener(this@IdentityVolunteerAuthActivity)
        findViewById<RadioButton>(R.id.tv_timebank_lz_no).setOnCheckedChangeListener(this@IdentityVolunteerAuthActivity)
        findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).setOnCheckedChangeListener(this@IdentityVolunteerAuthActivity)
        findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).setOnCheckedChangeListener(this@IdentityVolunteerAuthActivity)
        findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).setOnCheckedChangeListener(this@IdentityVolunteerAuthActivity)
        findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).setOnCheckedChangeListener(this@IdentityVolunteerAuthActivity)

        // The add button only opens the photo source dialog. The chosen image arrives later in
        // onActivityResult.
        findViewById<ImageView>(R.id.img_auth_add).setOnClickListener {
            photoHelper!!.showPanDialog(this@IdentityVolunteerAuthActivity)
        }
        // Filled slots open the image viewer through onClick.
        findViewById<ImageView>(R.id.img_auth_first).setOnClickListener(this@IdentityVolunteerAuthActivity)
        findViewById<ImageView>(R.id.img_auth_second).setOnClickListener(this@IdentityVolunteerAuthActivity)
        findViewById<ImageView>(R.id.img_auth_third).setOnClickListener(this@IdentityVolunteerAuthActivity)
        findViewById<ImageView>(R.id.img_auth_forth).setOnClickListener(this@IdentityVolunteerAuthActivity)
        // The submit handler checks the form in a fixed order: owner answer, investment type,
        // group answer, introduction, images. It stops at the first problem with a toast, so each
        // tap shows at most one message.
        this@IdentityVolunteerAuthActivity.findViewById<Button>(R.id.img_commit).setOnClickListener(object :
            OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                // Forwarded as is, so it is null when the starting intent carried no campaignId.
                val campaignId = intent.getStringExtra("campaignId")
                // -1 means no choice was made; otherwise 1 is yes and 0 is no.
                var is_timeBankOwner = -1
                var is_groupOfficer = -1
                // The investment type 0 to 3 follows the touzi1 to touzi4 buttons in order.
                var type = -1

                if (findViewById<RadioButton>(R.id.cb_timebank_captain_is).isChecked) {
                    is_timeBankOwner = 1
                }
                if (findViewById<RadioButton>(R.id.cb_timebank_captain_no).isChecked) {
                    is_timeBankOwner = 0
                }
                if (is_timeBankOwner == -1) {
                    ToastHelper.toastMultiShortCenter("未选择行长选项")
                    return
                }
                if (findViewById<RadioButton>(R.id.tv_timebank_lz_is).isChecked) {
                    is_groupOfficer = 1
                }
                if (findViewById<RadioButton>(R.id.tv_timebank_lz_no).isChecked) {
                    is_groupOfficer = 0
                }

                // If several of these were checked, the later test wins; for example, touzi2 and
                // touzi4 both checked gives type 3. onCheckedChanged normally keeps only one
                // checked.
                if (findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked) {
                    type = 0
                }
                if (findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked) {
                    type = 1
                }
                if (findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked) {
                    type = 2
                }
                if (findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked) {
                    type = 3
                }
                // The investment type is required only when the owner answer is yes. With a no
                // answer the type stays -1 and is submitted as -1.
                if (is_timeBankOwner == 1 && type == -1) {
                    ToastHelper.toastMultiShortCenter("未选择投资类别")
                    return
                }
                if (is_groupOfficer == -1) {
                    ToastHelper.toastMultiShortCenter("未选择群主选项")
                    return
                }
                // Collects the submitted Ids in slot order and skips empty slots. For example,
                // slots 1 and 3 filled gives a two-element list.
                val tempimglist = ArrayList<String>()

                if (!TextUtils.isEmpty(fisrtImgId)) {
                    tempimglist.add(fisrtImgId!!)
                }
                if (!TextUtils.isEmpty(secondImgId)) {
                    tempimglist.add(secondImgId!!)
                }
                if (!TextUtils.isEmpty(thirdImgId)) {
                    tempimglist.add(thirdImgId!!)
                }
                if (!TextUtils.isEmpty(forthImgId)) {
                    tempimglist.add(forthImgId!!)
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_intro).text.toString())) {
                    ToastHelper.toastMultiShortCenter("请填写认证说明")
                    return
                }
                // At least one image is required, and four slots cap the count at four.
                if (tempimglist.size <= 0) {
                    ToastHelper.toastMultiShortCenter("请上传图片证明")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_intro).text.toString())) {
                    ToastHelper.toastMultiShortCenter("请输入职业介绍")
                    return
                }

                // The loading dialog is closed by whichever of the two callbacks below runs.
                UIUtils.showDialog(mCommonLoadingDialogRoot)
                basePresent!!.identityCommitParticaler(
                    campaignId,
                    is_timeBankOwner,
                    is_groupOfficer,
                    type,
                    findViewById<EditText>(R.id.et_intro).text.toString(),
                    tempimglist,
                    object :
                        IBaseView {
                        override fun clearRequest() {
                        }

                        // Shows the server's message as text, then closes the screen after a 500
                        // ms delay.
                        override fun onsucess(obj: Any) {
                            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                            ToastHelper.toastMultiShortCenter(obj.toString())
                            Handler().postDelayed({
                                finish()
                            }, 500)
                        }

                        // On failure the form stays filled, so the user can tap submit again.
                        override fun onfailed(msg: String) {
                            ToastHelper.toastMultiShortCenter(msg)
                            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        }
                    })
            }

        })

        // A non-empty logId means an existing record. Its details are fetched and rendered; on
        // failure only the dialog closes and the form stays empty with no message.
        if (!TextUtils.isEmpty(intent.getStringExtra("logId"))) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            basePresent!!.logParticulerDetail(
                intent.getStringExtra("logId"),
                object : IBaseViewT<LogParticulerBean> {
                    override fun onsucess(obj: LogParticulerBean) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        renderPage(obj)
                    }

                    override fun onfailed(msg: String) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    }

                })
        }
    }

    /**
     * 清空内容
     */
    private fun renderPageClear() {
        // Resets every answer, the text and all four slots. Unchecking a button does not run the
        // sibling logic in onCheckedChanged, which only acts on a check, so the investment block
        // is hidden directly here.
        findViewById<RadioButton>(R.id.cb_timebank_captain_no).isChecked =
            false
        findViewById<RadioButton>(R.id.cb_timebank_captain_is).isChecked =
            false

        findViewById<ConstraintLayout>(R.id.ctl_touzi).visibility = View.GONE
        findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked =
            false
        findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked =
            false
        findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked =
            false
        findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked =
            false

        findViewById<RadioButton>(R.id.tv_timebank_lz_is).isChecked =
            false
        findViewById<RadioButton>(R.id.tv_timebank_lz_no).isChecked =
            false
        findViewById<EditText>(R.id.et_intro).setText("")

        // Each slot goes back to hidden with the add icon, and both fields of each pair are
        // cleared, so getRemainImg will fill slot 1 next.
        findViewById<ImageView>(R.id.img_auth_first).visibility = View.GONE
        findViewById<ImageView>(R.id.img_auth_second).visibility = View.GONE
        findViewById<ImageView>(R.id.img_auth_third).visibility = View.GONE
        findViewById<ImageView>(R.id.img_auth_forth).visibility = View.GONE

        findViewById<ImageView>(R.id.img_auth_first).setImageResource(
            R.mipmap.icon_auth_add
        )
        findViewById<ImageView>(R.id.img_auth_second).setImageResource(
            R.mipmap.icon_auth_add
        )
        findViewById<ImageView>(R.id.img_auth_third).setImageResource(
            R.mipmap.icon_auth_add
        )
        findViewById<ImageView>(R.id.img_auth_forth).setImageResource(
            R.mipmap.icon_auth_add
        )

        // The add button shows again even if the loaded record had hidden it with four images.
        findViewById<ImageView>(R.id.img_auth_add).visibility = View.VISIBLE
        fisrtImgId = null
        fisrtImgIdLocal = null
        secondImgId = null
        secondImgIdLocal = null
        thirdImgId = null
        thirdImgIdLocal = null
        forthImgId = null
        forthImgIdLocal = null
    }

    /**
     * 重新显示内容
     */
    private fun renderPage(logParticulerBean: LogParticulerBean) {
        // Any value other than 1 shows as no, so a missing or unexpected value selects no. Setting
        // isChecked runs onCheckedChanged, which also unchecks the sibling and shows or hides the
        // investment block.
        findViewById<RadioButton>(R.id.cb_timebank_captain_no).isChecked =
            logParticulerBean.isTimeBankOwner != 1
        findViewById<RadioButton>(R.id.cb_timebank_captain_is).isChecked =
            logParticulerBean.isTimeBankOwner == 1

        if (logParticulerBean.isTimeBankOwner == 1) {
            findViewById<ConstraintLayout>(R.id.ctl_touzi).visibility = View.VISIBLE
            // A bankType outside 0 to 3 leaves all four investment buttons as they were.
            when (logParticulerBean.bankType) {
                0 -> {
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked =
                        true
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked =
                        false
                }
                1 -> {
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked =
                        true
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked =
                        false
                }
                2 -> {
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked =
                        true
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked =
                        false
                }
                3 -> {
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked =
                        true
                }
            }

        } else {
            findViewById<ConstraintLayout>(R.id.ctl_touzi).visibility = View.GONE
        }
        // Any group value other than 1 is shown as no.
        findViewById<RadioButton>(R.id.tv_timebank_lz_is).isChecked =
            logParticulerBean.isGroupOfficer == 1
        findViewById<RadioButton>(R.id.tv_timebank_lz_no).isChecked =
            logParticulerBean.isGroupOfficer != 1
        findViewById<EditText>(R.id.et_intro).setText(logParticulerBean.introduce)

        // Images are placed into slots in list order. A list with zero entries or more than four
        // shows nothing and leaves the slot fields untouched. pictureIdList supplies the display
        // address and idList the Id to resubmit, so idList must be at least as long as
        // pictureIdList.
        when (logParticulerBean.pictureIdList.size) {
            1 -> {
                findViewById<ImageView>(R.id.img_auth_first).visibility = View.VISIBLE
                // The same icon is used while loading, on a load error and for a null address.
                Glide.with(this@IdentityVolunteerAuthActivity)
                    .load(logParticulerBean.pictureIdList.get(0))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_first))
                // The loaded address becomes the display path, so the viewer in onClick can show
                // it like a fresh upload.
                fisrtImgIdLocal = logParticulerBean.pictureIdList.get(0)
                fisrtImgId = logParticulerBean.idList.get(0)
            }
            2 -> {
                findViewById<ImageView>(R.id.img_auth_first).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_second).visibility = View.VISIBLE

                Glide.with(this@IdentityVolunteerAuthActivity)
                    .load(logParticulerBean.pictureIdList.get(0))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_first))
                Glide.with(this@IdentityVolunteerAuthActivity)
                    .load(logParticulerBean.pictureIdList.get(1))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_second))
                fisrtImgIdLocal = logParticulerBean.pictureIdList.get(0)
                fisrtImgId = logParticulerBean.idList.get(0)
                secondImgIdLocal = logParticulerBean.pictureIdList.get(1)
                secondImgId = logParticulerBean.idList.get(1)
            }
            3 -> {
                findViewById<ImageView>(R.id.img_auth_first).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_second).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_third).visibility = View.VISIBLE
                Glide.with(this@IdentityVolunteerAuthActivity)
                    .load(logParticulerBean.pictureIdList.get(0))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_first))
                Glide.with(this@IdentityVolunteerAuthActivity)
                    .load(logParticulerBean.pictureIdList.get(1))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_second))
                Glide.with(this@IdentityVolunteerAuthActivity)
                    .load(logParticulerBean.pictureIdList.get(2))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_third))
                fisrtImgIdLocal = logParticulerBean.pictureIdList.get(0)
                fisrtImgId = logParticulerBean.idList.get(0)
                secondImgIdLocal = logParticulerBean.pictureIdList.get(1)
                secondImgId = logParticulerBean.idList.get(1)
                thirdImgIdLocal = logParticulerBean.pictureIdList.get(2)
                thirdImgId = logParticulerBean.idList.get(2)
            }
            4 -> {
                findViewById<ImageView>(R.id.img_auth_first).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_second).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_third).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_forth).visibility = View.VISIBLE

                Glide.with(this@IdentityVolunteerAuthActivity)
                    .load(logParticulerBean.pictureIdList.get(0))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_first))
                Glide.with(this@IdentityVolunteerAuthActivity)
                    .load(logParticulerBean.pictureIdList.get(1))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_second))
                Glide.with(this@IdentityVolunteerAuthActivity)
                    .load(logParticulerBean.pictureIdList.get(2))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_third))
                Glide.with(this@IdentityVolunteerAuthActivity)
                    .load(logParticulerBean.pictureIdList.get(3))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(findViewById<ImageView>(R.id.img_auth_forth))

                fisrtImgIdLocal = logParticulerBean.pictureIdList.get(0)
                fisrtImgId = logParticulerBean.idList.get(0)
                secondImgIdLocal = logParticulerBean.pictureIdList.get(1)
                secondImgId = logParticulerBean.idList.get(1)
                thirdImgIdLocal = logParticulerBean.pictureIdList.get(2)
                thirdImgId = logParticulerBean.idList.get(2)
                forthImgIdLocal = logParticulerBean.pictureIdList.get(3)
                forthImgId = logParticulerBean.idList.get(3)
                // Only a four-image record hides the add button. With fewer images the button
                // keeps whatever visibility it already had.
                findViewById<ImageView>(R.id.img_auth_add).visibility = View.GONE
            }
        }

    }

    /**
     * IdentityPresent becomes the base presenter used for submitting and for loading details.
     * PersonalPresent is kept separately for uploads and bound to this activity's lifecycle.
     */
    override fun initData() {
        setBasePresent(IdentityPresent(this))
        mPersonalPresent = PersonalPresent(this)
        mPersonalPresent?.setLifeCycleOwner(this)
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        // Title shown by the base activity, which is enabled by hasTitle.
        return "志愿者认证"
    }

    /**
     * Makes each group act as a single choice. When a button becomes checked, its siblings are
     * unchecked, which re-enters this method with isChecked false and changes nothing more.
     * Unchecking a button never affects the others. A yes to the owner question shows the
     * investment block and a no hides it, but neither clears an investment type that was already
     * chosen.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // buttonView is dereferenced with !!, so the method expects a non-null view.
        when (buttonView!!.id) {
            R.id.cb_timebank_captain_is -> {
                if (isChecked) {
                    findViewById<RadioButton>(R.id.cb_timebank_captain_no).isChecked =
                        false
                    findViewById<ConstraintLayout>(R.id.ctl_touzi).visibility = View.VISIBLE
                }
            }
            R.id.cb_timebank_captain_no -> {
                if (isChecked) {
                    findViewById<RadioButton>(R.id.cb_timebank_captain_is).isChecked =
                        false
                    findViewById<ConstraintLayout>(R.id.ctl_touzi).visibility = View.GONE
                }
            }
            R.id.tv_timebank_captain_touzi1 -> {
                if (isChecked) {
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked =
                        false
                }
            }
            R.id.tv_timebank_captain_touzi2 -> {
                if (isChecked) {
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked =
                        false
                }
            }
            R.id.tv_timebank_captain_touzi3 -> {
                if (isChecked) {
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi4).isChecked =
                        false
                }
            }
            R.id.tv_timebank_captain_touzi4 -> {
                if (isChecked) {
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi1).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi2).isChecked =
                        false
                    findViewById<RadioButton>(R.id.tv_timebank_captain_touzi3).isChecked =
                        false
                }
            }
            R.id.tv_timebank_lz_is -> {
                if (isChecked) {
                    findViewById<RadioButton>(R.id.tv_timebank_lz_no).isChecked =
                        false
                }
            }
            R.id.tv_timebank_lz_no -> {
                if (isChecked) {
                    findViewById<RadioButton>(R.id.tv_timebank_lz_is).isChecked =
                        false
                }
            }
        }
    }

    /**
     * Opens the viewer on the tapped slot. setImgPathArray must run first, because it rebuilds
     * tempImgIDArrayPathPos, which then maps the slot to its index in the viewer's list. For
     * example, slots 1 and 3 filled give paths [slot1, slot3] and positions [1, 3]. Tapping slot 3
     * sets currentPos to 2, looks up 3, and sends index 1.
     */
    override fun onClick(v: View?) {
        var currentPos = 0
        when (v!!.id) {
            R.id.img_auth_first -> {
                currentPos = 0
            }
            R.id.img_auth_second -> {
                currentPos = 1
            }
            R.id.img_auth_third -> {
                currentPos = 2
            }
            R.id.img_auth_forth -> {
                currentPos = 3
            }
        }
        var intent = Intent(this@IdentityVolunteerAuthActivity, SealDisplayActivity::class.java)
        intent.putExtra("imgPathArr", setImgPathArray() as Serializable)
        intent.putExtra("remainPathArrPos", tempImgIDArrayPathPos as Serializable)
        // This currentPos is the 0-based index in imgPathArr of the clicked slot. It falls back to
        // 0 if the clicked view is none of the four slots.
        currentPos = tempImgIDArrayPathPos!!.indexOf(currentPos + 1).coerceAtLeast(0)
        intent.putExtra("currentPos", currentPos)
        // The viewer's answer comes back in onActivityResult, which looks for a result code of
        // 1028.
        startActivityForResult(intent, 1028)
    }

    /**
     * Reused across viewer openings and rebuilt each time by setImgPathArray. The two lists run in
     * parallel: the path at index i belongs to the 1-based slot number at the same index in
     * tempImgIDArrayPathPos.
     */
    private var tempImgArrayPath: ArrayList<String>? = null
    private var tempImgIDArrayPathPos: ArrayList<Int>? = null

    /**
     * Empties both lists by having each remove all of its own elements. It then appends the local
     * path and the slot number of every slot whose Id is set, in slot order 1 to 4. The returned
     * list is the same object as tempImgArrayPath.
     */
    private fun setImgPathArray(): ArrayList<String> {
        /**
         * 图片展示
         */
        if (tempImgArrayPath == null) {
            tempImgArrayPath = ArrayList<String>()
        } else {
            tempImgArrayPath?.removeAll(tempImgArrayPath!!)
        }
        if (tempImgIDArrayPathPos == null) {
            tempImgIDArrayPathPos = ArrayList<Int>()
        } else {
            tempImgIDArrayPathPos?.removeAll(tempImgIDArrayPathPos!!)

        }
        if (!TextUtils.isEmpty(fisrtImgId)) {
            tempImgArrayPath!!.add(fisrtImgIdLocal!!)
            tempImgIDArrayPathPos!!.add(1)
        }
        if (!TextUtils.isEmpty(secondImgId)) {
            tempImgArrayPath!!.add(secondImgIdLocal!!)
            tempImgIDArrayPathPos!!.add(2)

        }
        if (!TextUtils.isEmpty(thirdImgId)) {
            tempImgArrayPath!!.add(thirdImgIdLocal!!)
            tempImgIDArrayPathPos!!.add(3)
        }
        if (!TextUtils.isEmpty(forthImgId)) {
            tempImgArrayPath!!.add(forthImgIdLocal!!)
            tempImgIDArrayPathPos!!.add(4)
        }
        return tempImgArrayPath!!
    }

    /**
     * Handles three kinds of result. A result code of 1028 comes from the viewer, and its
     * remaining slot numbers go to adaptImg; if that list is missing, the !! throws. The gallery
     * and camera branches are tested separately from that check, and both end in upLoadFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 1028) {
            var remainarray = data?.getStringArrayListExtra("remainPathArr")
            var remainarraypos = data?.getIntegerArrayListExtra("remainPathArrPos")
            adaptImg(remainarray, remainarraypos!!)
        }
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {

            if (data != null && data.data != null) {
                val selectedImage = data.data
                // Resolves the picked content Uri to a file path through the MediaStore DATA
                // column. A null data or data Uri skips the whole branch.
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val c =
                    getContentResolver().query(
                        selectedImage!!,
                        filePathColumn,
                        null,
                        null,
                        null
                    )
                // use closes the cursor. With no row or no such column, the path is empty and
                // handling stops.
                val picturePath = c!!.use {
                    val columnIndex = it.getColumnIndex(filePathColumn[0])
                    if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else ""
                }
                Log.d("图片格式", "onActivityResult: "+picturePath)
                if (TextUtils.isEmpty(picturePath)) return
                // Only these exact extensions pass, so letter case matters: a path ending in .Jpg
                // is rejected with a toast. A path with no dot takes the whole path as its
                // extension, so it is rejected too.
                val formatimg = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                val currentformat =
                    picturePath.substring(picturePath.lastIndexOf(".") + 1, picturePath.length)
                if (!formatimg.contains(currentformat)) {
                    ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                } else {

                    upLoadFile(picturePath)
                }
            }
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
            // A cancelled camera returns before the super call.
            if (resultCode == Activity.RESULT_CANCELED) {
                return
            }
            // The camera wrote to the helper's temporary Uri, and that Uri's path is what gets
            // uploaded.
            val tempuri = photoHelper!!.tempuri
            val photopath = tempuri!!.path
            upLoadFile(photopath)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Rebuilds the slots from the slot numbers the viewer kept. All four slots are hidden, each
     * listed number is shown again with its stored local image, and any slot still hidden has its
     * Id and Local cleared. Slots are not moved together: keeping [1, 3] leaves slot 2 empty, and
     * the next upload fills slot 2 through getRemainImg.
     */
    private fun adaptImg(
        remainarray: ArrayList<String>?,
        remainarraypos: java.util.ArrayList<Int>
    ) {
        findViewById<ImageView>(R.id.img_auth_first).visibility = View.GONE
        findViewById<ImageView>(R.id.img_auth_second).visibility = View.GONE
        findViewById<ImageView>(R.id.img_auth_third).visibility = View.GONE
        findViewById<ImageView>(R.id.img_auth_forth).visibility = View.GONE
        // The add button shows unless all four slots survived.
        if (remainarraypos.size == 4) {
            findViewById<ImageView>(R.id.img_auth_add).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.img_auth_add).visibility = View.VISIBLE
        }
        if (remainarraypos != null) {
            for (element in remainarraypos) {
                when (element) {
                    1 -> {
                        findViewById<ImageView>(R.id.img_auth_first).visibility = View.VISIBLE
                        Glide.with(this@IdentityVolunteerAuthActivity)
                            .load(fisrtImgIdLocal)
                            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .into(findViewById<ImageView>(R.id.img_auth_first))
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.img_auth_second).visibility = View.VISIBLE
                        Glide.with(this@IdentityVolunteerAuthActivity)
                            .load(secondImgIdLocal)
                            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .into(findViewById<ImageView>(R.id.img_auth_second))
                    }
                    3 -> {
                        findViewById<ImageView>(R.id.img_auth_third).visibility = View.VISIBLE
                        Glide.with(this@IdentityVolunteerAuthActivity)
                            .load(thirdImgIdLocal)
                            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .into(findViewById<ImageView>(R.id.img_auth_third))
                    }
                    4 -> {
                        findViewById<ImageView>(R.id.img_auth_forth).visibility = View.VISIBLE
                        Glide.with(this@IdentityVolunteerAuthActivity)
                            .load(forthImgIdLocal)
                            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                            .into(findViewById<ImageView>(R.id.img_auth_forth))
                    }
                }
            }
            // Visibility is the test, so only the slots re-shown in the loop above keep their
            // data.
            if (findViewById<ImageView>(R.id.img_auth_first).visibility == View.GONE) {
                fisrtImgId = null
                fisrtImgIdLocal = null
            }
            if (findViewById<ImageView>(R.id.img_auth_second).visibility == View.GONE) {
                secondImgId = null
                secondImgIdLocal = null
            }
            if (findViewById<ImageView>(R.id.img_auth_third).visibility == View.GONE) {
                thirdImgId = null
                thirdImgIdLocal = null
            }
            if (findViewById<ImageView>(R.id.img_auth_forth).visibility == View.GONE) {
                forthImgId = null
                forthImgIdLocal = null
            }
        }

    }

    /**
     * Uploads only a file that exists on disk; otherwise nothing happens and no dialog appears. A
     * null path throws at the !!. The outcome arrives in uploadFileSuccess or uploadFileFailed,
     * and both close the dialog.
     */
    private fun upLoadFile(getdata: String?) {
        val iconFile = File(getdata!!)
        if (iconFile.exists()) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            mPersonalPresent!!.upLoadFileV2(iconFile, this)
        }
    }

    /**
     * Turns on the base class's shared loading dialog, mCommonLoadingDialogRoot, which every
     * request in this activity shows and dismisses.
     */
    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun onsucess(obj: Any) {
    }

    /**
     * Only closes the loading dialog. Unlike uploadFileFailed, it does not show the message.
     */
    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }

    /**
     * Stores an upload in the first free slot found by getRemainImg. msg becomes the submitted Id
     * and absolutePath the display path. For example, with slot 1 filled and slot 2 empty,
     * getRemainImg gives 2 and the second slot shows the image. If all four were already full, it
     * gives 0 and the result is dropped.
     */
    override fun uploadFileSuccess(
        msg: String?,
        absolutePath: String?
    ) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        when (getRemainImg()) {
            1 -> {
                fisrtImgId = msg
                findViewById<ImageView>(R.id.img_auth_first).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_first).setImageURI(Uri.parse(absolutePath))
                fisrtImgIdLocal = absolutePath
            }
            2 -> {
                secondImgId = msg
                findViewById<ImageView>(R.id.img_auth_second).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_second).setImageURI(Uri.parse(absolutePath))
                secondImgIdLocal = absolutePath
            }
            3 -> {
                thirdImgId = msg
                findViewById<ImageView>(R.id.img_auth_third).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_third).setImageURI(Uri.parse(absolutePath))
                thirdImgIdLocal = absolutePath
            }
            4 -> {
                forthImgId = msg
                findViewById<ImageView>(R.id.img_auth_forth).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_auth_forth).setImageURI(Uri.parse(absolutePath))
                forthImgIdLocal = absolutePath
            }
        }
        // Asked again after filling: 0 now means the slot just filled was the last free one, so
        // the add button hides.
        if (getRemainImg() == 0) {
            findViewById<ImageView>(R.id.img_auth_add).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.img_auth_add).visibility = View.VISIBLE
        }
    }

    /**
     * 判断显示图片顺序
     */
    private fun getRemainImg(): Int {
        // Returns the 1-based number of the first slot with an empty Id, scanning from 1 to 4, or
        // 0 when all four are set. Gaps are filled first: Ids in slots 1, 3 and 4 give 2.
        if (TextUtils.isEmpty(fisrtImgId)) {
            return 1
        }
        if (TextUtils.isEmpty(secondImgId)) {
            return 2
        }
        if (TextUtils.isEmpty(thirdImgId)) {
            return 3
        }
        if (TextUtils.isEmpty(forthImgId)) {
            return 4
        }
        return 0
    }

    /**
     * Shows the presenter's message and closes the dialog; msg!! throws if the message is null.
     */
    override fun uploadFileFailed(msg: String?) {
        ToastHelper.toastMultiShortCenter(msg!!)
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }


    /**
     * 用于打点的id
     */
    override fun getPageId(): String {
        return "1.1.0"
    }
}
