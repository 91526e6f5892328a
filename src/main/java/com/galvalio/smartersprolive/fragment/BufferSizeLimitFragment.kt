/*
 * Builds the size list and drives the back arrow's fades and first focus; onCreateView must run
 * first, because it sets both view fields that the other methods use.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.adapter.BufferSizeLimitAdapter
import com.galvalio.smartersprolive.utils.AppConst

/** The player's buffer size (MB), chosen from a list; the saved one is ticked. */
class BufferSizeLimitFragment : Fragment() {
    private var ivBack: View? = null
    private var rvBufferSize: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_buffer_size_limit, container, false)
        ivBack = view.findViewById(R.id.iv_back)
        rvBufferSize = view.findViewById(R.id.rv_buffer_size)
        val sizes = arrayListOf(5, 10, 15, 20, 30, 40, 50)
        // Requires a SettingsActivity host; if its sharedPrefs is null, saved is null and indexOf
        // returns -1, as it also does for a stored size outside the list.
        val saved = (requireContext() as SettingsActivity).sharedPrefs?.getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, AppConst.defaultBufferSize)
        // With a saved 20, the index passed to the adapter is 3.
        rvBufferSize?.adapter = BufferSizeLimitAdapter(requireContext(), sizes, sizes.indexOf(saved))
        return view
    }

    fun requestFocusFirstItem() {
        ObjectAnimator.ofFloat(ivBack, "alpha", 0f, 1f).setDuration(300).start()
        // getChildAt(0) is the first laid-out child, not necessarily list position 0, and is null
        // before layout, in which case nothing is focused.
        rvBufferSize?.getChildAt(0)?.requestFocus()
    }

    fun hideBackNavigation() {
        ObjectAnimator.ofFloat(ivBack, "alpha", 1f, 0f).setDuration(300).start()
    }
}
