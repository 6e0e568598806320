package com.priderex.intelligence_education.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.anji.appsp.sdk.model.AppSpVersion
import com.priderex.intelligence_education.R

/**
 * The new-version prompt that the settings screen and the start's version check show: the version's
 * update log (argument "update", an AppSpVersion); "update now" opens its download address, close
 * leaves it for later unless the update is a must.
 */
class UpdateDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.common_new_version_update_dialog, container, false)
        val version = arguments?.getSerializable("update") as AppSpVersion?
        view.findViewById<TextView>(R.id.tv_tips_content).text = version?.updateLog
        isCancelable = version?.isMustUpdate != true
        view.findViewById<View>(R.id.img_close).visibility = if (isCancelable) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.img_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_update_now).setOnClickListener {
            val url = version?.downloadUrl
            if (!url.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            if (isCancelable) dismiss()
        }
        return view
    }
}
