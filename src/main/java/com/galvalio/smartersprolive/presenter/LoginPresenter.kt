/*
 * Sends a username and password to the panel saved at login through Retrofit, and reports back
 * through LoginInterface in a fixed order: atStart first, then onFinish, then validateLogin with
 * the body (or null) and a message.
 */
package com.galvalio.smartersprolive.presenter

import android.content.Context
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.LoginCallback
import com.galvalio.smartersprolive.interfaces.LoginInterface
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.webrequest.RetrofitPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Validates a login against the panel saved at login (player_api.php). */
class LoginPresenter(private val loginInterface: LoginInterface, private val context: Context) {

    fun validateLogin(username: String?, password: String?) {
        loginInterface.atStart()
        val retrofit = Common.retrofitObject(context)
        // With no saved panel, or a saved address Retrofit rejects, the view gets onFinish and
        // then a null body carrying the invalid-server-response text as its message.
        if (retrofit == null) {
            loginInterface.onFinish()
            loginInterface.validateLogin(null, context.getString(R.string.invalid_server_response))
            return
        }
        retrofit.create(RetrofitPost::class.java).validateLogin(username, password)
            .enqueue(object : Callback<LoginCallback> {
                override fun onResponse(call: Call<LoginCallback>, response: Response<LoginCallback>) {
                    loginInterface.onFinish()
                    // A non-2xx answer arrives as a null body with the same VALIDATE_LOGIN tag as
                    // a success, so the view must treat a null body as failure. A transport
                    // failure instead passes the throwable's message.
                    loginInterface.validateLogin(if (response.isSuccessful) response.body() else null, AppConst.VALIDATE_LOGIN)
                }

                override fun onFailure(call: Call<LoginCallback>, t: Throwable) {
                    loginInterface.onFinish()
                    loginInterface.validateLogin(null, t.message)
                }
            })
    }
}
