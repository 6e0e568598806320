/*
 * Implements IBaseViewT with empty handlers, so both success and failure results are discarded.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.common.contact.IBaseViewT

class AddTokenDurationCallback : IBaseViewT<Any> {
    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {
    }
}
