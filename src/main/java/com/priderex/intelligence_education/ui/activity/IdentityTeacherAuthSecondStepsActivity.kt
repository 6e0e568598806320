/*
 * Second step of teacher identity verification, where the user picks a region and a school
 * category, types the school, major and introduction, and submits these together with image ids
 * passed in by the previous screen. The region picker is filled from a bundled address.json, which
 * is parsed on a worker thread into three index-aligned lists and attached on the UI thread. The
 * school categories come from the presenter through getSchType. initData assigns basePresent and
 * the image ids, and initView dereferences basePresent with !!, so initData must run first. After
 * a successful submit, this screen and the activity held in firstActivity are both closed.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.graphics.Typeface
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.intelligence_education.entity.AddBean
import com.priderex.intelligence_education.entity.AddBean.DistrictsBeanXXX.DistrictsBeanXX
import com.priderex.intelligence_education.present.IdentityPresent
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.intelligence_education.utils.FileUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.ClassifyDto
import kotlinx.android.synthetic.main.activity_identityteacherauthsecondsteps.*
import java.io.StringReader
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class IdentityTeacherAuthSecondStepsActivity : Base2BasePresentActivity<IdentityContact.IdentityPresent>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_identityteacherauthsecondsteps
    }

    /**
     * Empties all five inputs and the area code. The pickers keep their last selection, but the
     * next submit stops at the region check because tv_address is now empty.
     */
    private fun renderPageClear() {
        tv_address.text=""
        tv_schooltype.text=""
        et_school.setText("")
        et_subject.setText("")
        et_intro.setText("")
        mAreaId=""
    }
    override fun initView() {
        //设置EditText
        et_school.filters = arrayOf (EmojiExcludeFilter(), InputFilter.LengthFilter(15))
        et_subject.filters = arrayOf (EmojiExcludeFilter(), InputFilter.LengthFilter(15))
        et_intro.filters = arrayOf (EmojiExcludeFilter(), InputFilter.LengthFilter(200))

        //初始化UI
        findViewById<TextView>(R.id.tv_complete).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tv_complete).setTextSize(14f)
        findViewById<TextView>(R.id.tv_complete).setTextColor(resources.getColor(R.color.common_color_006DED))
        findViewById<TextView>(R.id.tv_complete).setText("清空内容")
        findViewById<TextView>(R.id.tv_complete).setTypeface(Typeface.defaultFromStyle( Typeface.BOLD))
        findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            renderPageClear()
        }

        // pvOptions is built by intPicker later in this method, so it is set before any click is
        // handled. It may still be empty if address.json has not finished loading.
        ll_address.setOnClickListener {
            pvOptions!!.show()
        }

        ll_schooltype.setOnClickListener {
            // The list is attached at click time because getSchType fills options1ItemsType
            // asynchronously, and setting it here picks up whatever has arrived so far.
            pvOptionsType!!.setPicker(options1ItemsType)
            pvOptionsType!!.show()
        }

        img_commit.setOnClickListener(object :OnDelayClickListener(){
            override fun onMultiClick(v: View?) {
                // Checks run in order: region, category, school, major, introduction. The first
                // empty field shows its toast and returns, so one tap shows at most one message.
                if(TextUtils.isEmpty(tv_address.text.toString()))
                {
                    ToastHelper.toastMultiShortCenter("请选择地区")
                    return
                }

                if(TextUtils.isEmpty(tv_schooltype.text.toString())){
                    ToastHelper.toastMultiShortCenter("请选学校类别")
                    return
                }

                if(TextUtils.isEmpty(et_school.text.toString())){
                    ToastHelper.toastMultiShortCenter("请输入学校")
                    return
                }

                if(TextUtils.isEmpty(et_subject.text.toString())){
                    ToastHelper.toastMultiShortCenter("请输入专业")
                    return
                }
                if(TextUtils.isEmpty(et_intro.text.toString())){
                    ToastHelper.toastMultiShortCenter("请输入职业介绍")
                    return
                }
                // The loading dialog opened here is dismissed in both onsucess and onfailed.
                UIUtils.showDialog(mCommonLoadingDialogRoot)

                // The arguments are positional: category, intro, second image id, major, area
                // code, school, first image id, first image number, area text. Their order must
                // match the presenter's signature.
                basePresent!!.identityCommitTeacher(tv_schooltype.text.toString(),et_intro.text.toString(),currentSecondImgId,et_subject.text.toString(),mAreaId!!,et_school.text.toString(),currentFirstImgId,currentFirstImgIdNo,tv_address.text.toString(),object:IBaseView{
                    override fun onsucess(obj: Any) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        ToastHelper.toastMultiShortCenter(obj.toString())
                        //关闭页面
                        Handler().postDelayed({
                            if (firstActivity != null) {
                                if (!firstActivity!!.isFinishing()) {
                                    firstActivity!!.finish()
                                    firstActivity = null
                                }
                            }
                            finish()
                        }, 500)
                    }

                    override fun onfailed(msg: String) {
                        ToastHelper.toastMultiShortCenter(msg)
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    }

                    override fun clearRequest() {

                    }

                })
            }

        })

        intPicker()

        intPickerType()

        loadAreaaData()

        getSchType()
        // The fields are prefilled from intent extras only when a non-empty logId extra is
        // present.
        if(!TextUtils.isEmpty(intent.getStringExtra("logId"))){
           renderPage()
        }

    }

    private fun renderPage(){
        tv_address.text=intent.getStringExtra("area")
        tv_schooltype.text=intent.getStringExtra("category")
        et_school.setText(intent.getStringExtra("schoolName"))
        et_subject.setText(intent.getStringExtra("major"))
        et_intro.setText(intent.getStringExtra("introduce"))
        // Restoring the area code lets a prefilled form be submitted without reopening the region
        // picker.
        mAreaId=intent.getStringExtra("areaCode")
    }

    //学校类别
    private var options1ItemsType = ArrayList<ClassifyDto>()
    /**
     * Casts the result to List<String> and replaces the list contents in place, wrapping each name
     * in a ClassifyDto with 0 as its first argument. On failure a toast is shown and the previous
     * entries stay.
     */
    private fun getSchType() {

        basePresent!!.getIdentitySchoolType(object:IBaseView{
            override fun onsucess(obj: Any) {
                var data = obj as List<String>;
                options1ItemsType!!.removeAll(options1ItemsType!!)
                for (item in data)
                {
                    val ClassifyDto = ClassifyDto(0, item)
                    options1ItemsType!!.add(ClassifyDto)
                }
            }
            override fun onfailed(msg: String) {
                ToastHelper.toastMultiShortCenter(msg)
            }
            override fun clearRequest() {

            }
        })


    }


    private var pvOptionsType: OptionsPickerView<ClassifyDto>? = null
    /**
     * Only the first column is used. The selected index is looked up in options1ItemsType and its
     * name is written to tv_schooltype.
     */
    private fun intPickerType() {//条件选择器初始化

        pvOptionsType = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, options2, options3, v ->
                tv_schooltype.text = options1ItemsType!!.get(options1).name
            })
            .setTitleText("分类选择")//标题文字
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setCyclic(false, false, false)
            .setSelectOptions(0, 0, 0)  //设置默认选中项
            .setOutSideCancelable(false)
            .isDialog(false)
            .isRestoreItem(true)
            .build()
    }


    override fun initData() {
        basePresent=IdentityPresent(this)
        options1ItemsType = ArrayList<ClassifyDto>()
        // These ids are read from the previous step's extras and are forwarded unchanged in the
        // submit call.
        currentFirstImgId=intent.getStringExtra("currentFirstImgId")
        currentFirstImgIdNo=intent.getStringExtra("currentFirstImgIdNo")
        currentSecondImgId=intent.getStringExtra("currentSecondImgId")
    }

    override fun getTitleStr(): String {
        return "教师认证"
    }

    override fun hasTitle(): Boolean {
        return true
    }


    companion object {
        /**
         * This static reference is read and cleared only in the submit success callback, where the
         * referenced activity is finished.
         */
        var firstActivity: Activity? = null
    }

    var pvOptions: OptionsPickerView<IPickerViewData>? = null

    /**
     * This is the region code sent on submit. It is set by the region picker or renderPage and
     * cleared by renderPageClear.
     */
    var mAreaId: String? = null

    /**
     * These are parallel lists for the three picker columns: options2Items[i] holds the cities of
     * province i, and options3Items[i][j] holds the districts of city j in province i.
     */
    val options1Items = ArrayList<AddBean.DistrictsBeanXXX.DistrictsBeanXX>()
    val options2Items =
        ArrayList<List<AddBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX>>()
    val options3Items =
        ArrayList<ArrayList<ArrayList<AddBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>>>()

    /**
     * 加载地区数据
     */
    private fun loadAreaaData() {
        // The pool has one worker thread and a queue of 10, and it is created on every call.
        val threadPoolExecutor = ThreadPoolExecutor(
            1,
            1,
            0,
            TimeUnit.SECONDS,
            ArrayBlockingQueue(10)
        )
        threadPoolExecutor.execute(object : Runnable {
            override fun run() {
                val addStr = FileUtils.file2Json(
                    this@IdentityTeacherAuthSecondStepsActivity,
                    "address.json"
                )
                Log.d("loadAreaaData", "run: " + addStr);
                val gson = Gson()
                var jsonReader: JsonReader? = null
                jsonReader = JsonReader(StringReader(addStr))
                // Lenient mode makes the reader accept JSON that strict parsing would reject.
                jsonReader.setLenient(true)
                val addBean = gson.fromJson<AddBean>(jsonReader, AddBean::class.java)

                //三级地区数据
                options1Items.removeAll(options1Items)
                // The provinces are the child districts of the first top-level entry, and they
                // replace any earlier contents.
                options1Items.addAll(addBean.districts.get(0).districts)
                var cityList: ArrayList<DistrictsBeanXX.DistrictsBeanX>
                var provinceAreaList: ArrayList<ArrayList<DistrictsBeanXX.DistrictsBeanX.DistrictsBean>>
                var i = 0
                while (i < options1Items.size) {
                    cityList = ArrayList()
                    provinceAreaList = ArrayList()
                    // A province with no cities gets one placeholder city and one placeholder
                    // district that carries the province adcode. The names are "台湾省" for that
                    // province and "" otherwise. For example, an adcode X gives
                    // options2Items[i]=[""] and options3Items[i]=[["" with adcode X]].
                    val noCities = options1Items[i].districts == null || options1Items[i].districts.size <= 0
                    if (noCities) {
                        var districtList =
                            ArrayList<DistrictsBeanXX.DistrictsBeanX.DistrictsBean>()
                        var districts = DistrictsBeanXX.DistrictsBeanX.DistrictsBean()
                        var districtsBeanXX: DistrictsBeanXX.DistrictsBeanX
                        districtsBeanXX = DistrictsBeanXX.DistrictsBeanX()
                        if (options1Items[i].name.equals("台湾省")) {
                            districtsBeanXX.setName("台湾省")
                            cityList.add(districtsBeanXX)
                            districts.setName("台湾省")
                            districts.setAdcode(options1Items[i].adcode)
                        } else {
                            districtsBeanXX.setName("")
                            cityList.add(districtsBeanXX)
                            districts.setName("")
                            districts.setAdcode(options1Items[i].adcode)
                        }
                        districtList.add(districts)
                        provinceAreaList.add(districtList)
                    }
                    var j = 0
                    while (j < options1Items[i].districts.size) {
                        val districtList =
                            ArrayList<DistrictsBeanXX.DistrictsBeanX.DistrictsBean>()
                        // A city with no districts gets one blank DistrictsBean so the third
                        // column is never empty. Its adcode is empty, so intPicker falls back to
                        // the province code.
                        if (options1Items[i].districts[j].districts == null || options1Items[i].districts[j].districts.size == 0) {
                            districtList.add(DistrictsBeanXX.DistrictsBeanX.DistrictsBean())
                        } else {
                            districtList.addAll(options1Items[i].districts[j].districts)
                        }
                        provinceAreaList.add(districtList)
                        j++
                    }
                    // 没有下级城市的省份使用占位城市
                    options2Items.add(if (noCities) cityList else options1Items[i].districts)
                    options3Items.add(provinceAreaList)
                    i++
                }
                // The picker is given the lists once, after the last province, so the UI thread
                // never reads them while this pool thread is still appending to them.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        // The casts rely on the bean classes implementing IPickerViewData. The
                        // loading dialog shown by the base screen is dismissed here once the data
                        // is ready.
                        pvOptions!!.setPicker(
                            options1Items as MutableList<IPickerViewData?>?,
                            options2Items as MutableList<MutableList<IPickerViewData>>,
                            options3Items as MutableList<
                                    MutableList<MutableList<IPickerViewData?>>
                                    >?
                        )
                    }
                })
            }
        })
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    fun intPicker() {//条件选择器初始化

        pvOptions = OptionsPickerBuilder(this,
            object : OnOptionsSelectListener {
                override fun onOptionsSelect(
                    options1: Int,
                    options2: Int,
                    options3: Int,
                    v: View?
                ) {
                    // The label joins province, city and district names with no separator. For
                    // example, province "A", city "B" and a blank district give "AB", and a
                    // placeholder province gives "A" plus two empty strings.
                    val selectArea: String = options1Items.get(options1).getName()
                        .toString() + options2Items.get(options1).get(options2).getName()
                        .toString() + options3Items.get(options1).get(options2).get(options3)
                        .getName().toString()
                    Log.d("intPicker", "onOptionsSelect: " + selectArea)

                    val thirdAdId: String? = options3Items.get(options1).get(options2).get(options3)
                        .getAdcode()
                    val firstAdId: String? = options1Items.get(options1)
                        .getAdcode()
                    // The district adcode is used when it is non-empty; otherwise the province
                    // adcode is used. A city without districts therefore sends its province's
                    // code, not the city's.
                    if (!TextUtils.isEmpty(thirdAdId)) {
                        mAreaId = thirdAdId
                    } else {
                        mAreaId = firstAdId
                    }
                    tv_address.setText(selectArea)
                }
            })
            .setTitleText("地区选择")//标题文字
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setCyclic(false, false, false)
            .setSelectOptions(
                1,
                1,
                1
            )  //设置默认选中项
            .setOutSideCancelable(false)
            .isDialog(false)
            .isRestoreItem(true)
            .build()
    }


    /**
     * These default to "" and are overwritten in initData from the intent extras.
     */
    private var currentFirstImgId: String = ""
    private var currentFirstImgIdNo: String = ""
    private var currentSecondImgId: String = ""
}
