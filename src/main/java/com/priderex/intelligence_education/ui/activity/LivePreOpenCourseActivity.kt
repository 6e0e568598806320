/*
 * Shows an open course's title, time and cover, and lets the user collect the course or, once it
 * is live, enter it. The course comes either from a record passed in the intent or from details
 * fetched by id. initData settles courseId first. initView then either shows the record at once or
 * asks the presenter, whose answer comes back through onsucess into show. show also backfills
 * courseId when it was still empty, so collect and enter work with whichever source arrived.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2Activity
import com.priderex.common.bean.kotlin.OpenCourseRecord
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.databinding.ActivityLivepreopencoursedetailBinding
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.utils.ToastHelper
import cn.dalrizo.live.ui.AudienceV3Activity

/**
 * An open course before it goes live (the lists open it for a course in reservation, status 1, and
 * the live creation opens it for the course just made). It shows the course's title, start time and
 * cover; a course that is already live (status 2) is entered as the lists enter it, with
 * AudienceActivity. The course comes as the "OpenCourseRecord" extra, or as a "courseId" whose
 * details are asked for.
 */
class LivePreOpenCourseActivity : Base2Activity<ActivityLivepreopencoursedetailBinding>(), IBaseView {
    private var record: OpenCourseRecord? = null
    private var courseId: String = ""
    private var livePresent: LivePresent? = null

    override fun hasTitle(): Boolean = false

    override fun initData() {
        record = intent.getSerializableExtra("OpenCourseRecord") as? OpenCourseRecord
        // An explicit courseId wins over the record's id. With neither, it stays empty and
        // initView loads nothing.
        courseId = intent.getStringExtra("courseId") ?: record?.id ?: ""
        livePresent = LivePresent(this)
        livePresent!!.setLifeCycleOwner(this)
    }

    override fun initView() {
        viewBinding.imgBack.setOnClickListener { finish() }
        viewBinding.magicIndicator.visibility = View.GONE
        // Collecting needs a signed-in user. A guest is sent to login and the request is not made.
        viewBinding.imgCollect.setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                startActivity(Intent(this, LoginActivity::class.java))
                return@setOnClickListener
            }
            livePresent!!.collectVideo(courseId, object : IBaseView {
                override fun onsucess(obj: Any) {
                    ToastHelper.toastMultiShortCenter(obj.toString())
                }

                override fun onfailed(msg: String) {
                    ToastHelper.toastMultiShortCenter(msg)
                }

                override fun clearRequest() {
                }
            })
        }
        viewBinding.tvStatusAction.setOnClickListener { enter() }
        if (record != null) {
            show(record!!)
        } else if (courseId.isNotEmpty()) {
            livePresent!!.getLiveDetails(courseId, this)
        }
    }

    private fun show(course: OpenCourseRecord) {
        record = course
        // Keeps an id that came from the intent rather than replacing it with the fetched one.
        if (courseId.isEmpty()) courseId = course.id
        viewBinding.tvTitle.text = course.name
        viewBinding.tvTime.text = course.startTimeStr ?: course.startTime
        // Only status 2 reads as enterable. Any other status, including unknown ones, shows the
        // reservation label, and enter ignores the tap.
        viewBinding.tvStatusAction.text = if (course.status == 2) "进入直播间" else "预约中"
        Glide.with(this).load(course.coverUrl).into(viewBinding.imgSeal)
    }

    /** A live course is entered with the extras AudienceActivity reads (as the live lists pass them). */
    private fun enter() {
        // Does nothing until a course has been shown, so a tap before the details arrive is lost.
        val course = record ?: return
        if (course.status != 2) return
        if (!UserInfoManager.getIns().isLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val user = UserInfoManager.getIns().userInfo
        val intent = Intent(this, AudienceV3Activity::class.java)
        intent.putExtra("roomId", course.id)
        intent.putExtra("roomTitle", course.name)
        intent.putExtra("roomCover", course.videoCoverUrl)
        intent.putExtra("userId", user.userId)
        intent.putExtra("userName", user.nickName)
        intent.putExtra("userAvatar", user.file)
        startActivity(intent)
    }

    override fun onsucess(obj: Any) {
        // the detail asked for by courseId comes as the course's VideoRollbackBean, of the same fields
        (obj as? OpenCourseRecord ?: Gson().fromJson(Gson().toJson(obj), OpenCourseRecord::class.java))?.let { show(it) }
    }

    override fun onfailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun clearRequest() {
    }
}
