/*
 * The start button runs runSpeedTest, which builds the guide URL from the saved login on the main
 * thread, times the whole request on the IO dispatcher with the Retrofit instance's own call
 * factory, and writes the rate or a failure text back on the main thread.
 */
package com.galvalio.smartersprolive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.util.Locale

/** Speed test: times a download of the logged-in panel's guide (xmltv.php) and shows the rate. */
class SpeedTestFragment : Fragment() {
    private var btnStart: View? = null
    private var tvResult: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_speed_test, container, false)
        btnStart = view.findViewById(R.id.btn_start_speed_test)
        tvResult = view.findViewById(R.id.tv_speed_test_result)
        btnStart?.setOnClickListener { runSpeedTest() }
        return view
    }

    private fun runSpeedTest() {
        val context = requireContext()
        // With no Retrofit instance the click does nothing, not even the "Testing…" text.
        val retrofit = Common.retrofitObject(context) ?: return
        val prefs = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0)
        val url = retrofit.baseUrl().newBuilder("xmltv.php")!!
            .addQueryParameter("username", prefs.getString(AppConst.LOGIN_PREF_USERNAME, ""))
            .addQueryParameter("password", prefs.getString(AppConst.LOGIN_PREF_PASSWORD, "")).build()
        tvResult?.text = "Testing…"
        // Tied to the view's lifecycle, so leaving the screen cancels the coroutine before it
        // writes to the TextView.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    // The clock starts before the call, so connection setup and server delay lower
                    // the rate.
                    val start = System.nanoTime()
                    retrofit.callFactory().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) return@withContext getString(R.string.d_failed)
                        val bytes = response.body!!.bytes().size
                        val seconds = (System.nanoTime() - start) / 1e9
                        // Example: 5,242,880 bytes in 2.00 s is 41,943,040 bits / 2 / 1e6 = 20.97
                        // Mbps, shown with 5120 KB.
                        String.format(Locale.US, "%.2f Mbps (%d KB in %.2f s)", bytes * 8 / seconds / 1e6, bytes / 1024, seconds)
                    }
                } catch (e: Exception) {
                    getString(R.string.d_failed)
                }
            }
            tvResult?.text = result
        }
    }

    fun requestFocusFirstItem() {
        btnStart?.requestFocus()
    }
}
