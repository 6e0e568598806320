/*
 * Saves a successful personal-info result to UserInfoManager as its Gson JSON text. Failures are
 * dropped without any action.
 */
package com.priderex.intelligence_education.ui.activity

import com.google.gson.Gson
import com.priderex.common.Utils.UserInfoManager
import com.priderex.intelligence_education.contract.PersonalContract

class PersonalViewCallback : PersonalContract.IPersonalView {
    override fun onsucess(obj: Any) {
        UserInfoManager.getIns().putUserInfo(Gson().toJson(obj))
    }

    override fun onfailed(msg: String) {
    }
}
