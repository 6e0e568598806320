/*
 * Lets the user pick a start date, and in day mode also an end date, from three wheels for year,
 * month and day, then returns the picks to the caller. The selection lives in currentYear,
 * currentMonth and currentDay. Each wheel listener updates one of them, rebuilds the narrower
 * wheels, then calls setInputConent, which writes the selection into whichever label startTime
 * marks as active. The year wheel ends at the current year, and the month and day lists are cut
 * back when the current year or month is chosen. Tapping a label parses its text back into the
 * selection and wheel positions, and the complete button hands both label texts and the two flags
 * back through setResult.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.intelligence_education.R
import java.util.Calendar

class TimePickerActivity : BaseActivity() {
    override fun getTitleBarColor(): Int {
        return R.color.common_color_white
    }

    private var ll_back: LinearLayout? = null
    private var ll_changetype: LinearLayout? = null
    private var ll_starttime: LinearLayout? = null
    private var ll_entime: LinearLayout? = null
    private var tv_changetype: TextView? = null
    private var tv_anchor: TextView? = null
    private var wheelViewYear: WheelView? = null
    private var wheelViewMonth: WheelView? = null
    private var wheelViewDay: WheelView? = null
    private var tv_starttime: TextView? = null
    private var tv_endtime: TextView? = null
    private var tv_complete: TextView? = null
    private var tv_starttime_bottomline: TextView? = null
    private var tv_endtime_bottomline: TextView? = null
    /**是否按月选择*/
    private var followMonth: Boolean = true
    /**选择的是开始时间还是结束时间*/
    private var startTime: Boolean = true
    /**
     * Selected year, month and day shared by all listeners; month and day are 1-based, so a wheel
     * index is the value minus one.
     */
    private var currentYear: Int = 0
    private var currentMonth: Int = 0
    private var currentDay: Int = 0
    /**
     * Option lists are reused across rebuilds: they are cleared in place and refilled rather than
     * replaced.
     */
    private val mOptionsItemsDay: ArrayList<String> = ArrayList()
    private var mOptionsItemsMonth: ArrayList<String> = ArrayList()

    /**
     * First year on the year wheel; a year wheel index is the year minus this, so index 3 stands
     * for startYear + 3.
     */
    private var startYear: Int = 2016


    override fun getLayoutId(): Int {
        return R.layout.activity_timepicker
    }

    override fun initView() {
        wheelViewYear = findViewById(R.id.wheelview_year)
        tv_changetype = findViewById(R.id.tv_changetype)
        tv_anchor = findViewById(R.id.tv_anchor)
        ll_back = findViewById(R.id.ll_back)
        tv_starttime = findViewById(R.id.tv_starttime)
        tv_endtime = findViewById(R.id.tv_endtime)
        tv_starttime_bottomline = findViewById(R.id.tv_starttime_bottomline)
        tv_endtime_bottomline = findViewById(R.id.tv_endtime_bottomline)

        ll_starttime = findViewById(R.id.ll_starttime)
        // Makes the start label active and restores the selection and wheels from its text, which
        // is "Y-M" in month mode and "Y-M-D" in day mode, so the day part is read only when
        // followMonth is false.
        ll_starttime!!.setOnClickListener {
            startTime = true
            resetResultStatus()
            val startTimeStr: List<String> = tv_starttime!!.text.toString().split("-")
            currentYear = startTimeStr[0].toInt()
            currentMonth = startTimeStr[1].toInt()
            if (!followMonth) currentDay = startTimeStr[2].toInt()
            wheelViewYear!!.currentItem = startTimeStr[0].toInt() - startYear
            wheelViewMonth!!.currentItem = startTimeStr[1].toInt() - 1
            if (!followMonth)
                wheelViewDay!!.currentItem = startTimeStr[2].toInt() - 1
        }
        ll_entime = findViewById(R.id.ll_entime)
        // Makes the end label active; if it still holds the placeholder it takes the current
        // selection, otherwise its Y-M-D text is parsed back into the selection and all three
        // wheel positions.
        ll_entime!!.setOnClickListener {
            startTime = false
            tv_starttime!!.setTextColor(resources.getColor(R.color.common_color_333333))
            tv_endtime!!.setTextColor(resources.getColor(R.color.common_color_006DED))
            tv_starttime_bottomline!!.setBackgroundColor(resources.getColor(R.color.common_color_333333))
            tv_endtime_bottomline!!.setBackgroundColor(resources.getColor(R.color.common_color_006DED))
            if (tv_endtime!!.text.toString() == "结束时间") {
                tv_endtime!!.text = "$currentYear-$currentMonth-$currentDay"
            } else {
                val startTimeStr: List<String> = tv_endtime!!.text.toString().split("-")
                currentYear = startTimeStr[0].toInt()
                currentMonth = startTimeStr[1].toInt()
                currentDay = startTimeStr[2].toInt()
                wheelViewYear!!.currentItem = startTimeStr[0].toInt() - startYear
                wheelViewMonth!!.currentItem = startTimeStr[1].toInt() - 1
                wheelViewDay!!.currentItem = startTimeStr[2].toInt() - 1
            }

        }
        ll_changetype = findViewById(R.id.ll_changetype)
        tv_complete = findViewById(R.id.tv_complete)
        ll_back!!.setOnClickListener { finish() }
        // Returns result code 100 with both label texts as shown plus the mode and active-label
        // flags.
        tv_complete!!.setOnClickListener {
            val mIntent = Intent()
            mIntent.putExtra("followMonth",followMonth)
            mIntent.putExtra("startTime",startTime)
            mIntent.putExtra("startTimeReal", tv_starttime!!.text.toString())
            mIntent.putExtra("endTimeReal", tv_endtime!!.text.toString())
            setResult(100,mIntent)
            finish()
        }
        // Reads followMonth before it is flipped at the end: leaving month mode shows the end
        // label and day wheel and writes a full date into the start label, while entering month
        // mode hides them, forces the start label active and trims it to year-month.
        ll_changetype!!.setOnClickListener {
            if (followMonth) {
                tv_starttime!!.text = "$currentYear-$currentMonth-$currentDay"
                tv_changetype!!.text = "按日选择"
                tv_anchor!!.visibility = View.VISIBLE
                ll_entime!!.visibility = View.VISIBLE
                wheelViewDay!!.visibility = View.VISIBLE
                resetResultStatus()
            } else {
                startTime = true
                tv_starttime!!.text = "$currentYear-$currentMonth"
                tv_changetype!!.text = "按月选择"
                tv_anchor!!.visibility = View.GONE
                ll_entime!!.visibility = View.GONE
                wheelViewDay!!.visibility = View.GONE
                resetResultStatus()
            }
            followMonth = !followMonth
        }

        // The month and day wheels are looked up here, before initYear, initMonth and initDay fill
        // them; the click listeners above only use them later, when tapped.
        wheelViewMonth = findViewById(R.id.wheelview_month)
        wheelViewDay = findViewById(R.id.wheelview_day)
        wheelViewYear!!.setCyclic(false)
        initYear()
        wheelViewMonth!!.setCyclic(false)
        initMonth()
        wheelViewDay!!.setCyclic(false)
        initDay()
        // Runs after all three init calls so the start label shows today's year, month and, in day
        // mode, day.
        setInputConent()

        tv_endtime!!.text = "$currentYear-$currentMonth-$currentDay"
    }


    /**
     * Writes the selection into the active label, dropping the day for the start label in month
     * mode; the end label gets a full date.
     */
    private fun setInputConent(){
        if(startTime){
            if(followMonth){
                tv_starttime!!.text = "$currentYear-$currentMonth"
            }
            else{
                tv_starttime!!.text = "$currentYear-$currentMonth-$currentDay"
            }
        }
        else{
            tv_endtime!!.text = "$currentYear-$currentMonth-$currentDay"
        }
    }

    private fun initDay() {
        // The first day list stops at today because the wheels start on the current month, e.g. on
        // the 9th it holds 1日 to 9日 and points at index 8.
        currentDay = Calendar.getInstance().get(Calendar.DATE)

        for (i in 1..currentDay) {
            mOptionsItemsDay.add(i.toString() + "日")
        }
        wheelViewDay!!.adapter = ArrayWheelAdapter(mOptionsItemsDay)

        wheelViewDay!!.currentItem = currentDay - 1
        // List entries start at day 1, so the chosen index maps to day index + 1.
        wheelViewDay!!.setOnItemSelectedListener { index ->
            currentDay = index + 1
            setInputConent()
        }
    }

    /*根据当前时间初始化月份选择器(至当前月份)*/
    private fun initMonth() {
        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        for (i in 1..currentMonth) {
            mOptionsItemsMonth.add(i.toString() + "月")
        }
        val monthAdapter = ArrayWheelAdapter(mOptionsItemsMonth)
        wheelViewMonth!!.adapter = monthAdapter
        wheelViewMonth!!.currentItem = currentMonth - 1
        // A new month can change the month length, so the day list is rebuilt and currentDay
        // clamped before the label is written.
        wheelViewMonth!!.setOnItemSelectedListener { index ->
            currentMonth = index + 1
            initChangeDay()
            setInputConent()
        }
    }

    /*根据当前时间初始化年份选择器(起始年份至当前年份)*/
    private fun initYear() {
        val mOptionsItemsYear: ArrayList<String> = ArrayList()

        currentYear = Calendar.getInstance().get(Calendar.YEAR)
        for (i in startYear..currentYear) {
            mOptionsItemsYear.add(i.toString() + "年")
        }
        val yearAdapter = ArrayWheelAdapter(mOptionsItemsYear)
        wheelViewYear!!.adapter = yearAdapter
        //初始化year选择器为当前年
        wheelViewYear!!.currentItem = currentYear - startYear
        // Clears the month list, refills it with all twelve months for a past year or only up to
        // the current month for the current year, rebuilds days for the possibly clamped month,
        // and only then updates the label, so currentMonth and currentDay are in range when
        // written.
        wheelViewYear!!.setOnItemSelectedListener { index ->
            var currentYearTemp: Int = Calendar.getInstance().get(Calendar.YEAR)
            currentYear = startYear + index
            mOptionsItemsMonth.removeAll(mOptionsItemsMonth)
            if ( (currentYearTemp - startYear ) != index)
                initNormalMonth()
            else
                initChangeMonth()
            initChangeDay()
            setInputConent()
        }
    }

    //改变范围时调用
    private fun initChangeDay() {
        val tempCalendar: Calendar = Calendar.getInstance()
        // Day is set to 1 before the year and month so that a date such as the 31st cannot spill
        // into the next month when a shorter month is set.
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1)
        tempCalendar.set(Calendar.YEAR, currentYear)
        tempCalendar.set(Calendar.MONTH, currentMonth - 1)// 注意,Calendar对象默认一月为0
        tempCalendar.roll(Calendar.DAY_OF_MONTH, false)
        Log.d("tempCalendar", tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH).toString())
        // Number of days in the selected month, e.g. 28 for February in a non-leap year.
        val totalDaysNowMonth = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        //清空day选择器中已有的选项
        mOptionsItemsDay.removeAll(mOptionsItemsDay)
        //重新加载所选月份的全部日期
        for (i in 1..totalDaysNowMonth) {
            mOptionsItemsDay.add(i.toString() + "日")
        }
        val dayAdapter = ArrayWheelAdapter(mOptionsItemsDay)
        wheelViewDay!!.adapter = dayAdapter
        val tempCalendarNow: Calendar = Calendar.getInstance()
        val tempCalendarNowYear : Int = tempCalendarNow.get(Calendar.YEAR)
        // When the wheel is on the real current month, days are cut back to today; other months
        // are bounded only by the month length.
        val tempCalendarNowMonth :Int = tempCalendarNow.get(Calendar.MONTH)+ 1 //当前月份
        val tempCalendarNowDate :Int = tempCalendarNow.get(Calendar.DAY_OF_MONTH)
        // Only the real current month is cut back to today.
        if ((tempCalendarNowYear == currentYear) && (tempCalendarNowMonth == currentMonth) ) {
            mOptionsItemsDay.removeAll(mOptionsItemsDay)
            //只加载至当前日期
            for (i in 1..tempCalendarNowDate) {
                mOptionsItemsDay.add(i.toString() + "日")
            }
            if (tempCalendarNowDate >= currentDay)
            {
                wheelViewDay!!.currentItem = currentDay-1
            }
            else{
                //如果当前日期小,则以当前日期为标准
                wheelViewDay!!.currentItem = tempCalendarNowDate-1
                currentDay = tempCalendarNowDate
            }
        }
        else {
            // Example: moving from the 31st to a 30-day month sets the wheel to index 29 and
            // currentDay to 30.
            if (totalDaysNowMonth >= currentDay)
            {
                wheelViewDay!!.currentItem = currentDay-1
            }
            else{
                //如果新的月份限制范围小,则以新的月份的最大值为标准
                wheelViewDay!!.currentItem = totalDaysNowMonth-1
                currentDay = totalDaysNowMonth
            }
        }

    }

    //重新加载本年要显示的月份
    private fun initChangeMonth() {
        // Calendar.MONTH is 0-based, so the increment gives the 1-based current month, and the
        // list holds months 1 up to it.
        var monthCurrentTemp: Int = Calendar.getInstance().get(Calendar.MONTH)
        monthCurrentTemp++
        for (i in 1..monthCurrentTemp) {
            mOptionsItemsMonth.add(i.toString() + "月")
        }
        val monthAdapter = ArrayWheelAdapter(mOptionsItemsMonth)
        wheelViewMonth!!.adapter = monthAdapter
        // Clamps a selection beyond the current month, e.g. month 9 while it is month 5 becomes
        // index 4 and month 5; a month not beyond it keeps currentMonth.
        if (monthCurrentTemp < currentMonth) {
            wheelViewMonth!!.currentItem = monthCurrentTemp-1
            currentMonth = monthCurrentTemp
        }
    }

    private fun initNormalMonth() {
        // Past years offer all twelve months, so the wheel keeps the month already selected at
        // index currentMonth - 1.
        for (i in 1..12) {
            mOptionsItemsMonth.add(i.toString() + "月")
        }
        val monthAdapter = ArrayWheelAdapter(mOptionsItemsMonth)
        wheelViewMonth!!.adapter = monthAdapter
        wheelViewMonth!!.currentItem = currentMonth - 1

    }

    override fun initData() {
    }

    /**
     * Highlights the start label and its underline and greys the end pair; the end click listener
     * applies the reverse colours inline.
     */
    private fun resetResultStatus() {
        tv_starttime!!.setTextColor(resources.getColor(R.color.common_color_006DED))
        tv_endtime!!.setTextColor(resources.getColor(R.color.common_color_333333))
        tv_starttime_bottomline!!.setBackgroundColor(resources.getColor(R.color.common_color_006DED))
        tv_endtime_bottomline!!.setBackgroundColor(resources.getColor(R.color.common_color_333333))
    }
}
