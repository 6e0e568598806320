/*
 * Shows one platform message, whose title and content come as the "title" and "content" intent
 * string extras, under a title bar labelled with str_platmsg.
 */
package com.telnevel.message

import com.priderex.common.baseview.activity.Base2Activity
import com.telnevel.message.databinding.ActivityPlatformmsgBinding

class PlatformMsgActivity : Base2Activity<ActivityPlatformmsgBinding>() {
    override fun initView() {
        // If an extra is absent, it is null and the matching TextView shows nothing.
        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content")
        viewBinding.tvTitle.text = title
        viewBinding.tvContent.text = content
    }
    override fun initData() {

    }
    override fun hasTitle(): Boolean {
        return true
    }
    override fun getTitleStr(): String {
        return getString(R.string.str_platmsg)
    }
}
