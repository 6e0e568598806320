/*
 * Shows a titled authorization screen with no back button. Tapping its button opens the link from
 * the launching intent's "linkRrl" extra in an external viewer, with the user's token added as a
 * query parameter, and then closes this screen.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2Activity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.intelligence_education.databinding.ActivityAuthenBinding

class AuthenActivity :Base2Activity<ActivityAuthenBinding>()  {

    var outURl:String? = null
    override fun getTitleStr() = "智能教育授权"

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_NULL
    }

    override fun hasTitle(): Boolean {
        return true
    }


    override fun initData() {
        outURl = intent.getStringExtra("linkRrl")
        Log.d("wasonauth", "initData: $outURl")
    }

    override fun initView() {
        viewBinding.btnAuth.setOnClickListener{
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            // A link that already has a query string gets the token joined with &, and any other
            // link gets it joined with ?, so the result keeps a single query.
            if (outURl.toString().contains("?")){
                intent.data = Uri.parse("$outURl&token=${UserInfoManager.getIns().token}")
            }else{
                intent.data = Uri.parse("$outURl?token=${UserInfoManager.getIns().token}")
            }
            startActivity(intent)
            finish()
        }

    }
}
