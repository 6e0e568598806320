/*
 * Places the message module's fragment in this screen's root view. Each time the screen resumes
 * with a signed-in user, it asks the shared view model to reload unread counts. The fragment is
 * added only when none with its tag exists, so a recreated activity reuses the one the fragment
 * manager restored instead of stacking a second copy.
 */
package com.priderex.intelligence_education.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2Activity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.databinding.ActivityMessageBinding
import com.telnevel.message.MessageFragment
import com.telnevel.message.vm.MainVM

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

    override fun onResume() {
        super.onResume()
        // 更新未读消息数量 (MessageFragment reads them from this activity's MainVM)
        if (UserInfoManager.getIns().isLogin) ViewModelProvider(this).get(MainVM::class.java).getUnreadMessages()
    }

    companion object {
        private const val TAG_MESSAGE = "message"
    }
}
