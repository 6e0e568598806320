package com.priderex.intelligence_education.ui.activity

import com.priderex.common.baseview.activity.Base2Activity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.databinding.ActivityMessageBinding
import com.telnevel.message.MessageFragment

/**
 * The message center opened from Mine's message icon: it shows the message module's MessageFragment.
 */
class MessageActivity : Base2Activity<ActivityMessageBinding>() {

    override fun getTitleStr(): String = "消息"

    override fun hasTitle(): Boolean = true

    override fun initData() {
    }

    override fun initView() {
        // activity_message's root has no id of its own: it gets one to hold the fragment.
        viewBinding.root.id = R.id.message_container
        if (supportFragmentManager.findFragmentByTag(TAG_MESSAGE) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.message_container, MessageFragment(), TAG_MESSAGE)
                .commit()
        }
    }

    companion object {
        private const val TAG_MESSAGE = "message"
    }
}
