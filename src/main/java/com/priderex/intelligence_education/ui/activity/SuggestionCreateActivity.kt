/*
 * Collects a feedback type, a text description, an optional contact phone and up to four images,
 * then sends them with ComplainPresent.addComplain. Images come from the gallery or camera through
 * PhotoHelper. BitmapUtils compresses each one, PersonalPresent uploads it, and the returned ID
 * fills the first empty of four slots; each slot pairs a server ID with a local path used for
 * previews. Tapping a preview opens SealDisplayActivity with the paths and their slot numbers; a
 * result code of 1028 from it makes adaptImg drop every slot not returned. Feedback types are
 * drawn as radio buttons from JSON cached in SpUtil, which is also refreshed from the server.
 * initData must set mPersonalPresent before initView ends with loadSuggestionOption, or the !!
 * there throws.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView

import com.google.gson.Gson
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.SealDisplayActivity
import com.priderex.common.bean.SuggestionBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.ComplainContact
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.ComplainPresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.views.RadioGroupEx
import com.priderex.intelligence_education.utils.BitmapUtils
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import kotlinx.android.synthetic.main.activity_suggestioncreate_new.*

import java.io.File
import java.io.Serializable

class SuggestionCreateActivity : Base2BasePresentActivity<ComplainContact.IComplainPresent>(),
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, PersonalContract.IUploadFileBack {
    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {
        // Closes the loading dialog opened by upLoadFile or by the submit handler.
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }

    /**
     * msg is the server ID of the uploaded file and absolutePath is the compressed file, shown as
     * the preview. The slot is the one getRemainImg picks: with slots 1 and 2 filled and 3 empty
     * it returns 3, so the ID lands in thirdImgId.
     */
    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

        when (getRemainImg()) {
            1 -> {
                fisrtImgId = msg
                img_auth_first.visibility = View.VISIBLE
                img_auth_first.setImageURI(Uri.parse(absolutePath))
                fisrtImgIdLocal = absolutePath
            }
            2 -> {
                secondImgId = msg
                img_auth_second.visibility = View.VISIBLE
                img_auth_second.setImageURI(Uri.parse(absolutePath))
                secondImgIdLocal = absolutePath
            }
            3 -> {
                thirdImgId = msg
                img_auth_third.visibility = View.VISIBLE
                img_auth_third.setImageURI(Uri.parse(absolutePath))
                thirdImgIdLocal = absolutePath
            }
            4 -> {
                forthImgId = msg
                img_auth_forth.visibility = View.VISIBLE
                img_auth_forth.setImageURI(Uri.parse(absolutePath))
                forthImgIdLocal = absolutePath
            }
        }

        // getRemainImg is called again after the ID is stored, so it sees the new count; after the
        // fourth upload it returns 0 and the add button is hidden.
        if (getRemainImg() == 0) {
            img_auth_add.visibility = View.GONE
        } else {
            img_auth_add.visibility = View.VISIBLE
        }
    }

    /**
     * get the currentpostion, the img_auth_add pos
     */
    private fun getRemainImg(): Int {
        if (TextUtils.isEmpty(fisrtImgId)) {
            return 1
        } else if (TextUtils.isEmpty(secondImgId)) {
            return 2
        } else if (TextUtils.isEmpty(thirdImgId)) {
            return 3
        } else if (TextUtils.isEmpty(forthImgId)) {
            return 4
        } else {
            return 0
        }
    }

    /**
     * Parallel lists rebuilt by setImgPathArray: entry i of the position list is the 1-based slot
     * number of path i.
     */
    private var tempImgArrayPath: ArrayList<String>? = null
    private var tempImgIDArrayPathPos: ArrayList<Int>? = null

    /**
     * get all the uploaded img local paths and their positions from the activity vars
     */
    private fun setImgPathArray(): ArrayList<String> {
        if (tempImgArrayPath == null) {
            tempImgArrayPath = ArrayList<String>()
        } else {
            // Removing every element of a list from itself empties it while keeping the same list
            // object.
            tempImgArrayPath!!.removeAll(tempImgArrayPath!!)
        }
        if (tempImgIDArrayPathPos == null) {

            tempImgIDArrayPathPos = ArrayList<Int>()
        } else {
            tempImgIDArrayPathPos!!.removeAll(tempImgIDArrayPathPos!!)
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

    override fun uploadFileFailed(msg: String?) {
        // A null message throws here before the dialog is dismissed.
        ToastHelper.toastMultiShortCenter(msg!!)
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }

    override fun onClick(v: View?) {
        // postion is the 0-based slot. It is mapped to that slot's index in imgPathArr before it is
        // sent as currentPos, so empty earlier slots are skipped. Any other view opens
        // the viewer at 0.
        var postion: Int = 0
        when (v!!.id) {
            R.id.img_auth_first -> {
                postion = 0
            }
            R.id.img_auth_second -> {
                postion = 1
            }
            R.id.img_auth_third -> {
                postion = 2
            }
            R.id.img_auth_forth -> {
                postion = 3
            }
            else -> {
            }
        }
        val intent = Intent(this@SuggestionCreateActivity, SealDisplayActivity::class.java)
        // setImgPathArray creates and fills tempImgIDArrayPathPos, so it must run before the next
        // line reads that list.
        intent!!.putExtra("imgPathArr", setImgPathArray() as Serializable)
        intent!!.putExtra("remainPathArrPos", tempImgIDArrayPathPos!! as Serializable)
        // Example: slots 1 and 3 are filled and the third image is tapped, so postion is 2. Slot 3
        // has index 1 in [1, 3], so the viewer opens at 1. A slot missing from the list gives -1,
        // which becomes 0.
        intent!!.putExtra("currentPos", tempImgIDArrayPathPos!!.indexOf(postion + 1).coerceAtLeast(0))
        // onActivityResult checks the viewer's return by comparing resultCode, not requestCode,
        // against 1028.
        startActivityForResult(intent, 1028)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_suggestioncreate_new
    }

    private lateinit var contentId:String
    override fun initView() {
        // The rest of setup wires the header action (it opens SuggestionsActivity), the add
        // button, both text fields and the submit button, then starts loading the feedback types.
        radioGroup = findViewById<View>(R.id.rgp_suggestion) as RadioGroupEx?
        val tv_complete = findViewById<View>(R.id.tv_complete) as TextView
        tv_complete.setTextColor(resources.getColor(R.color.intelliedu_color_006DED))
        tv_complete.setTypeface(Typeface.DEFAULT_BOLD)

        tv_complete.text = "查看历史"
        tv_complete.visibility = View.VISIBLE
        tv_complete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@SuggestionCreateActivity, SuggestionsActivity::class.java))
            }
        })

        photoHelper = PhotoHelper()
        img_auth_add!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                photoHelper!!.showPanDialog(this@SuggestionCreateActivity)
            }
        })
        // Emoji are dropped and input stops at 200 characters. The watcher below enables submit
        // only while the description is non-empty.
        et_intro.setFilters(arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(200)))
        et_intro.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val tempStr = s.toString()
                btn_commit.isEnabled = (!TextUtils.isEmpty(tempStr))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        img_auth_first!!.setOnClickListener(this)
        img_auth_second!!.setOnClickListener(this)
        img_auth_third!!.setOnClickListener(this)
        img_auth_forth!!.setOnClickListener(this)
        // Spaces are stripped, then re-inserted to group the digits 3-4-rest. Example:
        // "13812345678" becomes "138 12345678" and then "138 1234 5678". From 4 to 8 characters
        // only the first space is added, so "12345" becomes "123 45".
        et_contact!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var tempStr = s.toString()
                LogUtils.d(tempStr)
                val strBuffer = StringBuffer()
                strBuffer.append(tempStr.replace(" ", ""))
                if (strBuffer.length >= 9) {
                    strBuffer.insert(3, " ")
                    strBuffer.insert(8, " ")
                } else if (strBuffer.length >= 4) {
                    strBuffer.insert(3, " ");
                }
                // setText fires this watcher again. The second pass produces the same string, so
                // the comparison stops the loop. The cursor is then moved to the end.
                if (strBuffer.toString() != et_contact!!.text.toString()) {
                    et_contact.setText(strBuffer.toString());
                    et_contact.setSelection(et_contact!!.text.toString().length);
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        //提交
        btn_commit!!.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                // The checks run in order: a type must be chosen (-1 means none), the image IDs
                // are joined with commas in slot order, and the description must be non-empty. The
                // loading dialog appears only after every check passes.
                if (suggestionType == -1) {
                    ToastHelper.toastMultiShortCenter("请先选择反馈类型")
                    return
                }

                // contentId is only kept for feedback types 4 and 5
                if (suggestionType == 4 || suggestionType == 5) {

                } else {
                    contentId = ""
                }
                //图片id列表
                var temImgList = ""
                if (!TextUtils.isEmpty(fisrtImgId)) {
                    temImgList = fisrtImgId!!
                }
                if (!TextUtils.isEmpty(secondImgId)) {
                    temImgList += ("," + secondImgId!!)
                }
                if (!TextUtils.isEmpty(thirdImgId)) {
                    temImgList += ("," + thirdImgId!!)
                }
                if (!TextUtils.isEmpty(forthImgId)) {
                    temImgList += ("," + forthImgId!!)
                }

                if (TextUtils.isEmpty(et_intro!!.text.toString())) {
                    ToastHelper.toastMultiShortCenter("请填写文字描述")
                    return
                }

                //提交中
                UIUtils.showDialog(mCommonLoadingDialogRoot)

                // Typed text wins and is sent with its grouping spaces. If it is empty, a
                // logged-in user's stored phone is used; otherwise the empty text is sent.
                var phone: String = if (!TextUtils.isEmpty(et_contact.text.toString())) {
                    et_contact.text.toString()
                } else {
                    if (UserInfoManager.getIns().isLogin) {
                        UserInfoManager.getIns().userInfo.phone
                    } else {
                        et_contact.text.toString()
                    }
                }
                //提交
                basePresent!!.addComplain(UserInfoManager.getIns().userInfo.userId, phone, et_intro.text.toString(), temImgList, suggestionType, suggestionType, object : IBaseView {
                    override fun clearRequest() {
                    }

                    override fun onsucess(obj: Any) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        ToastHelper.toastMultiShortCenter(obj.toString())
                        // The server message is shown first. finish runs 500 ms later through a
                        // Handler on the current thread's looper.
                        android.os.Handler().postDelayed(Runnable {
                            finish()
                        }, 500)
                    }

                    override fun onfailed(msg: String) {
                        ToastHelper.toastMultiShortCenter(msg)
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    }

                })

            }
        })

        loadSuggestionOption()
    }

    /**
     * Each slot is a server ID plus a local path. A slot counts as occupied only when its ID is
     * non-empty; adaptImg clears both fields together.
     */
    private var fisrtImgId: String? = null
    private var fisrtImgIdLocal: String? = null
    private var secondImgId: String? = null;
    private var secondImgIdLocal: String? = null;
    private var thirdImgId: String? = null
    private var thirdImgIdLocal: String? = null
    private var forthImgId: String? = null
    private var forthImgIdLocal: String? = null
    private lateinit var suggestionTypeStr: String

    override fun initData() {
        // Both presenters take this activity as their view. mPersonalPresent serves both option
        // loading and image uploads.
        basePresent = ComplainPresent(this)
        mPersonalPresent = PersonalPresent(this as PersonalContract.IPersonalView).also { it.setLifeCycleOwner(this) }
        suggestionTypeStr = intent.getStringExtra("suggestionType")
        // If reading the extra throws, contentId falls back to an empty string.
        contentId = try{
            intent.getStringExtra("contentId")
        }catch (e: Exception ){
            ""
        }
    }


    private var mPersonalPresent: PersonalContract.IPersonalPresent? = null
    /**
     * With show false this is a silent refresh: the cache is rewritten, but the buttons already
     * drawn stay as they are and failures are not reported. With show true it draws the buttons
     * and toasts on failure. An empty result is neither cached nor drawn.
     */
    private fun getSuggestionOptionFromCloud(show: Boolean) {
        mPersonalPresent!!.queryOption(object : IBaseViewT<List<SuggestionBean.SuggestionItemBean>> {
            override fun onfailed(msg: String) {

                if (show) {
                    toast("获取意见类型失败")
                }
            }

            override fun onsucess(obj: List<SuggestionBean.SuggestionItemBean>) {
                if (obj.isEmpty()) {
                    return
                }

                val suggestionListBean = SuggestionBean()

                suggestionListBean.suggestionList.addAll(obj)
                SpUtil.getIns().putContent("SuggestionOptionList", Gson().toJson(suggestionListBean))

                if (show) {
                    showRadioButton(obj)
                }
            }

        })
    }
    private var radioGroup: RadioGroupEx? = null

    /**
     * If the cache holds a non-empty list, the buttons are drawn from it at once and then
     * refreshed silently. If the cache is empty or its list is empty, the server result is fetched
     * and drawn. Either way the buttons are drawn once.
     */
    private fun loadSuggestionOption() {
        val suggestionListBean = SuggestionBean()
        if (SpUtil.getIns().getContent("SuggestionOptionList").length > 0) {
            val suggestionListBean = Gson().fromJson(SpUtil.getIns().getContent("SuggestionOptionList"), SuggestionBean::class.java)
            if (suggestionListBean.suggestionList != null && !suggestionListBean.suggestionList.isEmpty()) {
                showRadioButton(suggestionListBean.suggestionList)
                getSuggestionOptionFromCloud(false)
            } else {
                getSuggestionOptionFromCloud(true)
            }
        } else {
            getSuggestionOptionFromCloud(true)
        }

    }

    var photoHelper: PhotoHelper? = null

    /**
     * Each option's server id becomes the RadioButton's view id. That makes checkedId in the
     * listener the option id, which is stored in suggestionType and sent on submit. Buttons are
     * appended to what the group already holds.
     */
    private fun showRadioButton(item: List<SuggestionBean.SuggestionItemBean>) {
        for (i in 0 until item.size) {
            val radioButton = RadioButton(this)
            radioButton.id = item[i].id
            radioButton.text = item[i].opName
            radioButton.setPadding(0, 0, 50, 0)
            radioGroup!!.addView(radioButton)
        }
        radioGroup!!.setOnCheckedChangeListener { group, checkedId ->
            suggestionType = checkedId
        }
    }


    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "意见反馈"
    }

    /**
     * Stays -1 until a radio button is checked, and submit refuses to proceed while it is -1.
     */
    var suggestionType = -1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The viewer returns the surviving paths and their slot numbers. Only the positions drive
        // adaptImg.
        if (resultCode == 1028) {
            val remainPathARr = data!!.getStringArrayListExtra("remainPathArr")
            val remainPathArrPos = data!!.getIntegerArrayListExtra("remainPathArrPos")
            adaptImg(remainPathARr, remainPathArrPos!!)
        }
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
            if (data != null && data.data != null) {
                val selectedImage = data.data
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

                // The picked URI is resolved to a file path through the MediaStore DATA column. A
                // null cursor, no row or a missing column gives an empty path, which ends handling
                // here.
                val cursor = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
                val picturePath: String = cursor?.use {
                    val columnIndex = it.getColumnIndex(filePathColumn[0])
                    if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else null
                } ?: ""
                Log.d("图片格式", "onActivityResult: $picturePath")
                if (TextUtils.isEmpty(picturePath)) {
                    return
                }
                val regexs = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG");
                // The text after the last dot must match one of the listed spellings exactly, so
                // "a.png" passes and "a.Jpg" is rejected. With no dot, lastIndexOf gives -1 and
                // the whole path is compared.
                if (!regexs.contains(picturePath.substring(picturePath.lastIndexOf(".") + 1, picturePath.length))) {
                    ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                } else {
                    upLoadFile(picturePath)
                }

            }
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
            // A cancelled capture returns early. Otherwise the file behind PhotoHelper's temporary
            // URI is uploaded.
            if (resultCode == RESULT_CANCELED) {
                return
            }
            val uri = photoHelper!!.tempuri
            val photopath = uri!!.path
            upLoadFile(photopath)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * All four previews are hidden, and then only the returned slots are shown again. Every slot
     * left hidden has its ID and path cleared, so getRemainImg offers it again. Example: positions
     * [1, 4] clear slots 2 and 3, and the next upload fills slot 2. The add button hides only when
     * all four positions come back.
     */
    private fun adaptImg(imgPathARr: ArrayList<String>?, imgPathArrPos: ArrayList<Int>) {
        img_auth_first.visibility = View.GONE
        img_auth_second.visibility = View.GONE
        img_auth_third.visibility = View.GONE
        img_auth_forth.visibility = View.GONE
        if (imgPathArrPos.size == 4) {
            img_auth_add.visibility = View.GONE
        } else {
            img_auth_add.visibility = View.VISIBLE
        }
        for (pathPos in imgPathArrPos) {
            when (pathPos) {
                1 -> {
                    img_auth_first.visibility = View.VISIBLE
                    img_auth_first.setImageURI(Uri.parse(fisrtImgIdLocal))
                }
                2 -> {
                    img_auth_second.visibility = View.VISIBLE
                    img_auth_second.setImageURI(Uri.parse(secondImgIdLocal))
                }
                3 -> {
                    img_auth_third.visibility = View.VISIBLE
                    img_auth_third.setImageURI(Uri.parse(thirdImgIdLocal))
                }
                4 -> {
                    img_auth_forth.visibility = View.VISIBLE
                    img_auth_forth.setImageURI(Uri.parse(forthImgIdLocal))
                }
            }
        }

        if (img_auth_first.visibility == View.GONE) {
            fisrtImgIdLocal = null
            fisrtImgId = null
        }
        if (img_auth_second.visibility == View.GONE) {
            secondImgIdLocal = null
            secondImgId = null
        }
        if (img_auth_third.visibility == View.GONE) {
            thirdImgIdLocal = null
            thirdImgId = null
        }
        if (img_auth_forth.visibility == View.GONE) {
            forthImgIdLocal = null
            forthImgId = null
        }
    }

    /**
     * The loading dialog stays up through compression and upload. uploadFileSuccess or
     * uploadFileFailed closes it, since this activity is passed as the upload callback. A
     * compression error closes it here and shows a toast on the UI thread.
     */
    private fun upLoadFile(getdata: String?) {
        //加载中
        UIUtils.showDialog(mCommonLoadingDialogRoot)

        BitmapUtils.compressPicFile(getdata, object : BitmapUtils.CompressCallBack {
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart", file!!.length().toString())
            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success", file!!.length().toString())
                mPersonalPresent!!.uploadSuggestionFileV3(file, this@SuggestionCreateActivity);

            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                runOnUiThread {
                    ToastHelper.toastMultiShortCenter("图片压缩失败")

                }
            }

        })

    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun getPageId(): String = "1.7"

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    }
}
