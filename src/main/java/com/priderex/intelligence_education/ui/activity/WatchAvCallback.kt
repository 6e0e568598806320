/*
 * Result callback that does nothing on either success or failure.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.common.contact.IBaseViewT

class WatchAvCallback : IBaseViewT<Any> {
    override fun onsucess(obj: Any) {

    }

    override fun onfailed(msg: String) {

    }

}
