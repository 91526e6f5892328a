/*
 * Fetches one movie's info from the panel by stream id and reports it through VodInterface:
 * atStart, then onFinish followed by vodInfo with the parsed body, or vodInfoError.
 */
package com.galvalio.smartersprolive.presenter

import android.content.Context
import com.galvalio.smartersprolive.callback.VodInfoCallback
import com.galvalio.smartersprolive.interfaces.VodInterface
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.webrequest.RetrofitPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A movie's info from the panel (get_vod_info). */
class VodPresenter(private val context: Context, private val vodInterface: VodInterface) {

    fun vodInfo(username: String?, password: String?, streamID: Int) {
        vodInterface.atStart()
        // Without a saved panel, only vodInfoError is called, so a view waiting for onFinish must
        // also stop loading there.
        val retrofit = Common.retrofitObject(context) ?: return vodInterface.vodInfoError("No panel saved")
        retrofit.create(RetrofitPost::class.java).vodInfo(username, password, streamID)
            .enqueue(object : Callback<VodInfoCallback> {
                override fun onResponse(call: Call<VodInfoCallback>, response: Response<VodInfoCallback>) {
                    vodInterface.onFinish()
                    // Success can still deliver a null body, which vodInfo has to handle.
                    if (response.isSuccessful) vodInterface.vodInfo(response.body())
                    else vodInterface.vodInfoError(response.message())
                }

                override fun onFailure(call: Call<VodInfoCallback>, t: Throwable) {
                    vodInterface.onFinish()
                    vodInterface.vodInfoError(t.message)
                }
            })
    }
}
