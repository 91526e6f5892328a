/*
 * Sends form, GET, DELETE or multipart requests with OkHttp and hands the response text back to a
 * MainAsynListener. SequrityLink and getAnnouncementLink launch on the given lifecycle scope. They
 * run the blocking getOkHttpClient on Dispatchers.IO, then report the result from the main thread.
 * getOkHttpClient picks the request shape from its tag and turns every caught failure into an
 * empty string. Url and the endpoint fields are mutable shared state, so changing Url redirects
 * every later call.
 */
package com.galvalio.smartersprolive.utils

import androidx.lifecycle.LifecycleCoroutineScope
import com.galvalio.smartersprolive.interfaces.MainAsynListener
import com.galvalio.smartersprolive.model.ParamsGetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

object WebServices {
    /**
     * Endpoints are appended to this by plain string concatenation with no slash handling, so it
     * must end with "/". The sequrity endpoint's text follows it directly.
     */
    var Url= "https://api.example/"                //Common Url
    var sequrity = "?/Android"
    var announcement = "response_api.php"
    var resetpswd2 = "reset_password"

    fun SequrityLink(
        listener: MainAsynListener<String>?,
        lifeCycleScope: LifecycleCoroutineScope,
        receivedID: Int
    ) {
        lifeCycleScope.launch(Dispatchers.Main) {
            var mResult: String? = null
            var isSuccess = false
            withContext(Dispatchers.IO) {
                // Posts Common.getterList as form fields. Because the listener is passed too,
                // getOkHttpClient may itself call onPostError on the IO thread when the request
                // fails.
                mResult = getOkHttpClient(sequrity, receivedID,"Form", Common.getterList, listener)
                // Success means only a non-empty body. The HTTP status code is never checked, so
                // an error response that has text still reaches onPostSuccess.
                if (!mResult.isNullOrEmpty()) {
                    isSuccess = true
                }
            }
            // Runs on the main thread after withContext returns, so mResult is already set. The
            // catch turns any exception thrown inside onPostSuccess into an onPostError callback.
            try {
                if (isSuccess) {
                    listener?.onPostSuccess(mResult, receivedID, isSuccess)
                } else {
                    listener?.onPostError(receivedID)
                }
            } catch (e: Exception) {
                listener?.onPostError(receivedID)
            }
        }
    }
    fun getAnnouncementLink(
        listener: MainAsynListener<String>?,
        lifeCycleScope: LifecycleCoroutineScope,
        receivedID: Int
    ) {
        lifeCycleScope.launch(Dispatchers.Main) {
            var mResult: String? = null
            var isSuccess = false
            withContext(Dispatchers.IO) {
                // Same flow as SequrityLink, but with a null listener. getOkHttpClient therefore
                // reports nothing itself, and failures surface only through the onPostError branch
                // below.
                mResult = getOkHttpClient(announcement, receivedID,"Form", Common.getterList, null)
                if (!mResult.isNullOrEmpty()) {
                    isSuccess = true
                }
            }
            try {
                if (isSuccess) {
                    listener?.onPostSuccess(mResult, receivedID, isSuccess)
                } else {
                    listener?.onPostError(receivedID)
                }
            } catch (e: Exception) {
                listener?.onPostError(receivedID)
            }
        }
    }

    /**
     * Blocking call, so callers must keep it off the main thread. It builds a new client each time
     * with 30-second connect and read timeouts. It returns the response body text, or "" after any
     * exception. A tag that matches no branch also ends this way, because request stays null and
     * request!! throws.
     */
    fun getOkHttpClient(
        endpoint: String, receivedID: Int, tag: String, list: ArrayList<ParamsGetter>?, listener: MainAsynListener<String>?,
    ): String {
        try {
            val builderOkHttp = OkHttpClient().newBuilder()
            val okHttpClient = builderOkHttp.connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(true).build()
            var request: Request? = null

            // An empty tag sends a bare GET with only the User-Agent header, and list is ignored.
            if (tag =="") {
                request = Request.Builder().url(Url + endpoint).header("User-Agent", AppConst.LOGIN_USER_AGENT).build()
            }

            // list entries are sent as request headers
            if (tag.equals("GET", ignoreCase = true)) {
                val builder = Request.Builder()
                builder.url(Url + endpoint)
                builder.header("User-Agent", AppConst.LOGIN_USER_AGENT)
                if (list != null) {
                  for (i in list.indices) {
                    val key: String = list.get(i).key!!
                    val values: String = list.get(i).values!!
                    builder.addHeader(key,values)
                  }
                }
                builder.addHeader("Content-Type", "application/json; charset=utf-8")
                request = builder.build()
            }

            // list!! throws for a null list, and the outer catch converts that to "". Each entry
            // becomes one url-encoded field, in list order. A null key or values also throws.
            if (tag.equals("Form", ignoreCase = true)) {
                val formBody = FormBody.Builder()
                for (c in list!!.indices) {
                    val key: String = list.get(c).key!!
                    val values: String = list.get(c).values!!
                    formBody.add(key, values)
                }
                val build = formBody.build()

                request = Request.Builder().url(Url + endpoint).header("User-Agent", AppConst.LOGIN_USER_AGENT)
                    .addHeader("Content-Type", "application/json; charset=utf-8").post(build).build()
            }

            // Builds exactly the same POST as the "Form" branch.
            if (tag .equals("FormAPI", ignoreCase = true)) {
                val formBody = FormBody.Builder()
                for (c in list!!.indices) {
                    val key: String = list.get(c).key!!
                    val values: String = list.get(c).values!!
                    formBody.add(key, values)
                }
                val build = formBody.build()

                request = Request.Builder().url(Url + endpoint).header("User-Agent", AppConst.LOGIN_USER_AGENT)
                    .addHeader("Content-Type", "application/json; charset=utf-8").post(build).build()

            }

            // Like the GET branch, but it uses the DELETE method with no body.
            if (tag.equals("DEL", ignoreCase = true)) {
                val builder = Request.Builder()
                builder.url(Url + endpoint)
                builder.header("User-Agent", AppConst.LOGIN_USER_AGENT)
                if (list != null) {
                  for (i in list.indices) {
                   val key: String = list.get(i).key!!
                   val values: String = list.get(i).values!!
                   builder.addHeader(key, values)
                  }
                }
                builder.addHeader("Content-Type","application/json; charset=utf-8")
                builder.delete()
                request = builder.build()
            }

            // Entries with a file become file parts, and the others become text fields. If no part
            // gets added, MultipartBody.build throws, which ends in "".
            if (tag.equals("Multipart", ignoreCase = true)) {
                val MEDIA_TYPE_PNG = "image/png".toMediaType()
                val MEDIA_TYPE_VIDEO = "video/*".toMediaType()
                val builder = MultipartBody.Builder()
                for (c in list!!.indices) {
                    val file: File? = list.get(c).file
                    if (file != null) {
                        val fse = file.absolutePath
                        // Extension checks are case-sensitive, so "photo.JPG" matches neither
                        // group and is silently dropped. ".jpg" and ".jpeg" files are still
                        // labeled image/png.
                        if (fse.endsWith(".png") || fse.endsWith(".jpg") || fse.endsWith(".jpeg")) {
                            builder.setType(MultipartBody.FORM)
                            val key: String = list[c].key!!
                            builder.addFormDataPart(key, file.name, RequestBody.create(MEDIA_TYPE_PNG, file))
                        }
                        if (fse.endsWith(".mp4") || fse.endsWith(".mpeg") || fse.endsWith(".3gp") || fse.endsWith(".avi")) {
                            builder.setType(MultipartBody.FORM)
                            val key: String = list.get(c).key!!
                            builder.addFormDataPart(key, file.name, RequestBody.create(MEDIA_TYPE_VIDEO, file))
                        }
                    } else {
                        // An entry with no file is sent as a plain text field, so its values must
                        // not be null.
                        builder.setType(MultipartBody.FORM)
                        val key: String = list.get(c).key!!
                        val values: String = list.get(c).values!!
                        builder.addFormDataPart(key, values)
                    }
                }
                request = Request.Builder().url(Url + endpoint).header("User-Agent", AppConst.LOGIN_USER_AGENT)
                    .post(builder.build()).build()
            }

            val response = okHttpClient.newCall(request!!).execute()
            return response.body!!.string()
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after a caught exception. The listener, if there is one, gets the error
        // before the empty result is returned.
        listener?.onPostError(receivedID)
        return ""
    }
}
