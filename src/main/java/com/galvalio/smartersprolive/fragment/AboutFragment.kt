/*
 * onCreateView reads the installed package's version name and writes it into tv_app_version when
 * the screen is built.
 */
package com.galvalio.smartersprolive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvalio.smartersprolive.R

/** About: the app's name and version. */
class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // Flags 0 asks for the basic PackageInfo only; with versionName 1.4, the label reads
        // Version 1.4.
        val info = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        view.findViewById<TextView>(R.id.tv_app_version).text = "Version ${info.versionName}"
        return view
    }

    fun requestFocusFirstItem() {
        view?.requestFocus()
    }
}
