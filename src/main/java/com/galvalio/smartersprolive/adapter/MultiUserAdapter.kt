/*
 * Shows each saved playlist profile as a tile in a RecyclerView, plus a tile for adding a new one,
 * and also serves as the LoginInterface callback target for LoginPresenter. Tapping a profile
 * writes its credentials into the login preferences and resolves its database row id through
 * multiUserDBHandler. After 400 ms it reads the import status from liveStreamDBHandler and then
 * starts a login check, shows a download prompt, or opens the import screen. The login result
 * returns through validateLogin, which stores the server and user details and opens the dashboard.
 * Focus changes scale the tile and animate clMainContainer's background toward a colour taken from
 * the tile icon, using one Handler that all tiles share.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.ImportDataActivity
import com.galvalio.smartersprolive.activity.MultiUserActivity
import com.galvalio.smartersprolive.activity.RoutingActivity
import com.galvalio.smartersprolive.callback.LoginCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.database.MultiUserDBHandler
import com.galvalio.smartersprolive.interfaces.LoginInterface
import com.galvalio.smartersprolive.model.ImportStatusModel
import com.galvalio.smartersprolive.model.MultiUserDBModel
import com.galvalio.smartersprolive.presenter.LoginPresenter
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * settingsData is the live backing list: delete removes entries from it directly. clMainContainer
 * is the view whose background colour the focus listener animates. ivLogo is used with !! as the
 * shared element when the add tile is tapped, so a null value throws at that point. The context is
 * cast to MultiUserActivity, Activity or LifecycleOwner on several paths.
 */
class MultiUserAdapter(
    val context: Context,
    val settingsData: ArrayList<MultiUserDBModel>,
    val clMainContainer: ConstraintLayout,
    val ivLogo: ImageView?,
    val loginPreferencesSharedPref: SharedPreferences?,
    val multiUserDBHandler: MultiUserDBHandler?,
    private val liveStreamDBHandler: LiveStreamDBHandler?,
    private val settingsPreferencesSharedPref: SharedPreferences?
) :
    RecyclerView.Adapter<MultiUserAdapter.ViewHolder>(), LoginInterface {
    /**
     * Created anew on each profile tap that reaches login validation, with this adapter as its
     * callback.
     */
    private var loginPresenter: LoginPresenter? = null
    /**
     * Set from the tapped row before the delayed status check, and passed to validateLogin
     * together with password.
     */
    private var username: String? = null
    private var password: String? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Shared by every focus listener. Each focus change clears all of its pending posts, so only
     * the colour animation queued by the most recent focus change runs.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Rows whose model type is "add_playlist" use VIEW_TYPE_ADD_PLAYLIST, and every other row uses
     * VIEW_TYPE_PLAYLIST.
     */
    private val VIEW_TYPE_PLAYLIST = 1
    private val VIEW_TYPE_ADD_PLAYLIST = 2

    @SuppressLint("DiscouragedApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // Both view types use the same layout, so the type only decides which icon and label this
        // branch binds.
        val viewType: Int = getItemViewType(position)

        if (viewType == VIEW_TYPE_PLAYLIST) {
            val playlistName = settingsData[position].name
            val playlistIconString = settingsData[position].playlistIcon

            holder.tvProfileName.text = playlistName

            // Fetch Index
            var playlistIconIndex = 0

            try {
                // If this call throws, the index stays 0 and the first entry of
                // R.array.profile_icons is shown.
                playlistIconIndex = Common.parseIntZero(playlistIconString)
            } catch (e: Exception) {
            }

            // The TypedArray is read once and then recycled. The !! throws if the entry at this
            // index gives no drawable.
            val playlistIconTypedArray =
                context.resources.obtainTypedArray(R.array.profile_icons)
            val playlistIconDrawableResource =
                playlistIconTypedArray.getDrawable(playlistIconIndex)!!
            holder.ivProfileIcon.setImageDrawable(playlistIconDrawableResource)
            playlistIconTypedArray.recycle()
        } else if (viewType == VIEW_TYPE_ADD_PLAYLIST) {
            // Clears any focus frame left on a recycled holder, so the add tile shows only its own
            // drawable.
            holder.ivProfileIcon.background = null
            holder.ivProfileIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.box_add_playlist
                )
            )
            // The click listener compares the label set here with the same string resource to tell
            // the add tile apart from profile tiles.
            holder.tvProfileName.text = context.resources.getString(R.string.add_user)
        }


        holder.clContainer.setOnClickListener {
            // The choice depends on the text shown, not on the view type. Any tile showing the
            // add_user string opens RoutingActivity.
            if (holder.tvProfileName.text == context.resources.getString(R.string.add_user)) {
                proceedToRoutingActivity()
            } else {
                // The loader stays up until one of the later outcomes dismisses it: the download
                // dialog, the import screen, or one of the validateLogin results.
                Common.showProgressLoader(context, "Loading playlist...")
                // The position here is the one captured at bind time, and the fields keep these
                // credentials for the presenter call inside the delayed block.
                username = settingsData[position].username
                password = settingsData[position].password

                // Credentials and the MAG portal URL are saved before the status check, so the
                // import screen and the dialog path both find them in preferences.
                loginPreferencesSharedPref?.edit()
                    ?.putString(AppConst.LOGIN_PREF_USERNAME, settingsData[position].username)
                    ?.apply()
                loginPreferencesSharedPref?.edit()
                    ?.putString(AppConst.LOGIN_PREF_PASSWORD, settingsData[position].password)
                    ?.apply()
                loginPreferencesSharedPref?.edit()
                    ?.putString(
                        AppConst.LOGIN_PREF_SERVER_URL_MAG,
                        settingsData[position].magportal
                    )
                    ?.apply()
                // Looks up the stored row by all of its identifying columns. The !! below throws
                // if the handler is null or the lookup returns null.
                val autoIncrement = multiUserDBHandler?.getAutoIdLoggedInUser(
                    settingsData[position].name,
                    username,
                    password,
                    settingsData[position].magportal,
                    settingsData[position].type,
                    settingsData[position].magportal2
                )
                // The id is stored before the 400 ms delayed block reads the import status.
                Common.setUserID(
                    autoIncrement!!, context
                )

                // After 400 ms on the main thread, the saved import status decides where the user
                // goes next.
                Handler(Looper.getMainLooper()).postDelayed({
                    val statusCategories: ArrayList<ImportStatusModel> =
                        liveStreamDBHandler?.getdateDBStatus()!!
                    // Only a list of exactly three statuses is inspected. An empty list or any
                    // other size goes straight to the import screen.
                    if (statusCategories.isNotEmpty() && statusCategories.size == 3) {

                        // One downloaded category is enough. For example, statuses [failed,
                        // downloaded, failed] lead to login validation, while three non-downloaded
                        // statuses show the dialog.
                        if (statusCategories[0].status == AppConst.DOWNLOADED_STATUS || statusCategories[1].status == AppConst.DOWNLOADED_STATUS || statusCategories[2].status == AppConst.DOWNLOADED_STATUS) {
                            // Data contains downloaded data atleast
                            val playlistIconString = settingsData[position].playlistIcon
                            val playlistName = settingsData[position].name
                            // The playlist icon and name are written to preferences only on this
                            // path, just before validation.
                            loginPreferencesSharedPref?.edit()
                                ?.putString(AppConst.LOGIN_PREF_PLAYLIST_ICON, playlistIconString)
                                ?.apply()
                            loginPreferencesSharedPref?.edit()
                                ?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, playlistName)
                                ?.apply()
                            // The presenter answers through this adapter's LoginInterface methods:
                            // validateLogin on a response, or magFailedtoLogin and onFailed on
                            // failure.
                            loginPresenter = LoginPresenter(this, context)
                            loginPresenter!!.validateLogin(username, password)
                        } else {
                            // These writes repeat the same credential values already stored at the
                            // start of the click handler.
                            username = settingsData[position].username
                            password = settingsData[position].password
                            loginPreferencesSharedPref?.edit()
                                ?.putString(
                                    AppConst.LOGIN_PREF_USERNAME, settingsData[position].username
                                )
                                ?.apply()
                            loginPreferencesSharedPref?.edit()
                                ?.putString(
                                    AppConst.LOGIN_PREF_PASSWORD, settingsData[position].password
                                )
                                ?.apply()
                            loginPreferencesSharedPref?.edit()
                                ?.putString(
                                    AppConst.LOGIN_PREF_SERVER_URL_MAG,
                                    settingsData[position].magportal
                                )
                                ?.apply()
                            // The loader is dismissed before the dialog appears, because the
                            // dialog's buttons do not dismiss it.
                            Common.dismissProgressLoader()
                            // The cast throws ClassCastException if the adapter's context is not a
                            // MultiUserActivity.
                            val customDialogNoContentAvailable =
                                CustomDialogNoContentAvailable(context as MultiUserActivity)
                            // Neither an outside touch nor back closes the dialog, so the user has
                            // to choose Retry or Cancel.
                            customDialogNoContentAvailable.setCanceledOnTouchOutside(
                                false
                            )
                            customDialogNoContentAvailable.setCancelable(false)
                            customDialogNoContentAvailable.show()
                        }
                    } else {
                        // With no usable status list, the user goes to ImportDataActivity, and
                        // that method finishes this screen.
                        Common.dismissProgressLoader()
                        proceedToImportActivity()
                    }
                }, 400)


            }
        }


        // The long-press handler returns true, which consumes the event so the click listener does
        // not also run.
        holder.clContainer.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                val model = settingsData[position]
                popmenu(
                    holder,
                    position,
                    model.name,
                    model.id,
                    view,
                    model.username,
                    model.type,
                    model.magportal
                )
                return true
            }
        })


        // A new listener is created on every bind, holding this holder and the position it was
        // bound at.
        holder.clContainer.setOnFocusChangeListener(
            OnFocusChangeAccountListener(
                holder, position
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is inflated with attachToRoot false because RecyclerView adds the row view
        // itself.
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.multi_user_adapter, parent, false)
        return ViewHolder(view)
    }

    /**
     * Used for every login failure. It dismisses the loader and shows the invalid-details toast,
     * and any exception thrown while doing so is swallowed.
     */
    private fun loginFailed() {
        try {
            Common.dismissProgressLoader()
            Common.showToast(
                context, context.resources.getString(R.string.invalid_detail)
            )
        } catch (ignored: Exception) {
        }
    }


    /**
     * Builds the long-press menu from R.menu.menu_card_multiuser, anchored to the tile. Delete
     * asks for confirmation, and Login runs the normal tap path.
     */
    @SuppressLint("RestrictedApi")
    private fun popmenu(
        holder: ViewHolder,
        mposition: Int,
        mname: String?,
        id: Int,
        view: View,
        username: String?,
        mType: String?,
        url: String?
    ) {
        val model = settingsData[mposition]
        val popup = PopupMenu(context, holder.clContainer)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_card_multiuser, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete_user -> {
                    // The confirmation popup is shown only when the context is a
                    // MultiUserActivity. From any other context, choosing delete does nothing.
                    if (context is MultiUserActivity) {
                        val popupView = context.layoutInflater.inflate(
                            R.layout.delete_recording_popup_tv, null
                        )
                        // The popup fills the screen and is focusable, so D-pad input goes to its
                        // two buttons rather than the list behind it.
                        val width = ViewGroup.LayoutParams.MATCH_PARENT
                        val height = ViewGroup.LayoutParams.MATCH_PARENT
                        val popupWindow = PopupWindow(context)
                        popupWindow.contentView = popupView
                        popupWindow.width = width
                        popupWindow.height = height
                        popupWindow.isFocusable = true
                        popupWindow.setBackgroundDrawable(null)
                        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0)

                        val tvDeleteRecording =
                            popupView.findViewById<View>(R.id.tv_delete_recording) as TextView
                        val btnStartRecording =
                            popupView.findViewById<View>(R.id.bt_start_recording) as LinearLayout
                        val btnClose =
                            popupView.findViewById<View>(R.id.bt_close) as LinearLayout
                        tvDeleteRecording.text =
                            context.resources.getString(R.string.delete_message)
                        val tvYes: TextView = popupView.findViewById(R.id.tv_yes)
                        val tvNo: TextView = popupView.findViewById(R.id.tv_no)

                        // Each button gets a listener that recolours the Yes or No text according
                        // to that button's tag.
                        val stopRecFocusChangeListener = PopupFocusChangeListener(
                            btnStartRecording, tvYes, tvNo
                        )
                        btnStartRecording.onFocusChangeListener = stopRecFocusChangeListener

                        val startRecFocusChangeListener = PopupFocusChangeListener(
                            btnClose, tvYes, tvNo
                        )
                        btnClose.onFocusChangeListener = startRecFocusChangeListener

                        btnClose.setOnClickListener {
                            popupWindow.dismiss()
                        }

                        btnStartRecording.setOnClickListener(View.OnClickListener {
                            // The context must also be a LifecycleOwner, because the delete work
                            // runs in its lifecycleScope on the main dispatcher.
                            val scope = (context as LifecycleOwner).lifecycleScope
                            scope.launch(Dispatchers.Main) {
                                popupWindow.dismiss()
                                // The database row is deleted by name, username, type, portal URL
                                // and id, and then the entry is removed from the in-memory list.
                                multiUserDBHandler?.deleteUser(mname, username, mType, url, id)
                                settingsData.removeAt(mposition)
                                // A full refresh rebinds every row, so each tile's listeners
                                // capture its new position after the removal shifts later entries
                                // down.
                                notifyDataSetChanged()
                            }
                        })
                    }

                    // Returning false in both branches means the menu does not report the click as
                    // handled.
                    return@setOnMenuItemClickListener false
                }

                R.id.login_user -> {
                    // Reuses the tile's click listener, so login from the menu follows exactly the
                    // same status-check path as a tap.
                    holder.clContainer.performClick()
                    return@setOnMenuItemClickListener false
                }

                else -> {}
            }
            false
        }
        popup.show()
    }

    /**
     * The intent is started only from a MultiUserActivity, and calling finish removes this screen
     * from the back stack.
     */
    private fun proceedToImportActivity() {
        if (context is MultiUserActivity) {
            val intent = Intent(context, ImportDataActivity::class.java)
            context.startActivity(intent)
            context.finish()
        }
    }

    /**
     * The work is posted to the main looper. It sets a Fade enter transition and starts
     * RoutingActivity with ivLogo as the shared element named "fade". This screen is not finished,
     * so back returns to it.
     */
    private fun proceedToRoutingActivity() {
        val handler = Handler(Looper.getMainLooper())
        handler.post(Runnable {
            val fade = Fade()
            if (context is MultiUserActivity) {
                (context as MultiUserActivity).window.enterTransition = fade
                val intent = Intent(context, RoutingActivity::class.java)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context as Activity, ivLogo!!, "fade"
                )
                context.startActivity(intent, options.toBundle())
            }
        })
    }

    /**
     * Has no effect in this adapter.
     */
    override fun atStart() {
    }

    /**
     * The count includes the add tile whenever settingsData contains an "add_playlist" entry.
     */
    override fun getItemCount(): Int {
        return settingsData.size
    }


    /**
     * Looks up the icon, label and clickable container once per inflated row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivProfileIcon: ImageView
        var tvProfileName: TextView
        var clContainer: ConstraintLayout


        init {
            ivProfileIcon = itemView.findViewById(R.id.iv_playlist_icon)
            tvProfileName = itemView.findViewById(R.id.tv_profile_name)
            clContainer = itemView.findViewById(R.id.cl_container)
        }
    }


    /**
     * Any exception, such as an index outside settingsData, falls back to the playlist type.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            // The "add_playlist" type marks the entry that adds a new playlist
            val type = settingsData[position].type
            if (type == "add_playlist") {
                VIEW_TYPE_ADD_PLAYLIST
            } else {
                VIEW_TYPE_PLAYLIST
            }
        } catch (e: Exception) {
            return VIEW_TYPE_PLAYLIST
        }
    }

    /**
     * MAG login failures share the generic invalid-details handling.
     */
    override fun magFailedtoLogin(s: String?) {
        loginFailed()
    }

    /**
     * This callback and the other empty overrides below (reValidateLogin, stopLoader, the
     * activation callbacks and the multi-DNS callbacks) have no effect here.
     */
    override fun magFailedtoLoginMultiDNS(serverUrlList: ArrayList<String>?, s: String?) {
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    /**
     * A null argument becomes the text "null" through toString, which is not empty, so a toast
     * reading "null" is shown.
     */
    override fun onFailed(string: String?) {
        if (string.toString().isNotEmpty()) Common.showToast(context, "" + string)
    }

    override fun onFinish() {
    }

    override fun reValidateLogin(
        callback: LoginCallback?, s: String?, multiDNSIndex: Int, tempList: ArrayList<String>?
    ) {
    }

    override fun stopLoader(s: String?) {
    }

    override fun stopLoaderMultiDNS(serverUrlList: ArrayList<String>?, s: String?) {
    }

    /**
     * Checks run in order: both userLoginInfo and serverInfo must be present, then auth must equal
     * 1, then status must equal "Active". Each failing check dismisses the loader and shows its
     * own message. On success, every user and server field is written to login preferences before
     * the dashboard opens.
     */
    override fun validateLogin(callback: LoginCallback?, s: String?) {
        if (callback?.userLoginInfo !== null && callback.serverInfo !== null) {
            if (callback.userLoginInfo !== null) {
                if (callback.userLoginInfo?.auth == 1) {
                    val status = callback.userLoginInfo?.status
                    if (status == "Active") {
                        val username = callback.userLoginInfo?.username
                        val password = callback.userLoginInfo?.password
                        val port = callback.serverInfo?.port
                        val url = callback.serverInfo?.url
                        val expDate = callback.userLoginInfo?.expDate
                        val isTrial = callback.userLoginInfo?.isTrial
                        val activeCons = callback.userLoginInfo?.activeCons
                        val createdAt = callback.userLoginInfo?.createdAt
                        val maxConnections = callback.userLoginInfo?.maxConnections
                        val allowedOutputFormats: List<String>? =
                            callback.userLoginInfo?.allowedOutputFormats
                        val serverProtocol = callback.serverInfo?.serverProtocal
                        val httpsPort = callback.serverInfo?.httpsPort
                        val rtmpPort = callback.serverInfo?.rtmpPort
                        val timezone = callback.serverInfo?.timezone
                        var allowedOutputFormat = ""
                        if (allowedOutputFormats != null && allowedOutputFormats.isNotEmpty()) {
                            allowedOutputFormat = allowedOutputFormats[0]
                        }

                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_PASSWORD, password)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_PORT, port)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_URL, url)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_EXP_DATE, expDate)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_IS_TRIAL, isTrial)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_ACTIVE_CONS, activeCons)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_CREATE_AT, createdAt)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, maxConnections)
                            ?.apply()
                        // Built as "url:port". For example, url "a" and port "80" give "a:80",
                        // which replaces the portal URL stored when the tile was tapped.
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "$url:$port")
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, serverProtocol)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, httpsPort)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, rtmpPort)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, timezone)
                            ?.apply()

                        // A missing or empty allowed-format setting is set to "ts". Any value the
                        // user already saved is left unchanged.
                        if (settingsPreferencesSharedPref?.getString(
                                AppConst.LOGIN_PREF_ALLOWED_FORMAT,
                                ""
                            ) == ""
                        ) {
                            val settingsPreferencesSharedPrefEditor =
                                settingsPreferencesSharedPref?.edit()
                            settingsPreferencesSharedPrefEditor?.putString(
                                AppConst.LOGIN_PREF_ALLOWED_FORMAT, "ts"
                            )?.apply()
                        }
                        // A missing key returns the default, so the write below happens only when
                        // an empty string is actually stored.
                        val timeFormat = settingsPreferencesSharedPref?.getString(
                            AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat
                        )
                        if (timeFormat == "") {
                            val settingsPreferencesSharedPrefEditor =
                                settingsPreferencesSharedPref?.edit()
                            settingsPreferencesSharedPrefEditor?.putString(
                                AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat
                            )?.apply()
                        }
                        Common.setCurrentAPPType(AppConst.TYPE_API, context)

                        // Cached poster lists from the previous profile are cleared, and the
                        // adult-block check flag is set again before the dashboard opens.
                        AppConst.homeFragmentPosterList.clear()
                        AppConst.moviesFragmentPosterList.clear()
                        AppConst.seriesFragmentPosterList.clear()
                        AppConst.needToCheckAdultBlockStatus = true

                        // After 500 ms the loader is dismissed and DashboardTVActivity starts, but
                        // only when the context is an AppCompatActivity, which is then finished.
                        val handler1 = Handler(Looper.getMainLooper())
                        handler1.postDelayed({
                            Common.dismissProgressLoader()
                            if (context is AppCompatActivity) {
                                val intent = Intent(context, DashboardTVActivity::class.java)
                                context.startActivity(intent)
                                context.finish()
                            }
                        }, 500)
                    } else {
                        // The server's status is appended to the message. For example, a status of
                        // "Expired" is shown after the invalid-status text.
                        Common.dismissProgressLoader()
                        Common.showToast(
                            context,
                            context.resources.getString(R.string.invalid_status) + " " + status
                        )
                    }
                } else {
                    // Reached when auth is anything other than 1, including null.
                    Common.dismissProgressLoader()
                    Common.showToast(
                        context, context.resources.getString(R.string.invalid_playlist_credentials)
                    )
                }
            } else {
                Common.dismissProgressLoader()
                onFailed(context.resources.getString(R.string.invalid_server_response))
            }
        } else {
            // Reached when the callback, userLoginInfo or serverInfo is null.
            loginFailed()
        }
    }

    override fun validateLoginActivation(s: String?, s2: String?) {
    }

    override fun validateLoginActivationFailed(s: String?) {
    }

    override fun validateloginMultiDNS(
        callback: LoginCallback?, s: String?, serverUrlList: ArrayList<String>?
    ) {
    }

    /**
     * Animates a tile when it gains or loses focus. The holder and position are fixed at bind
     * time.
     */
    inner class OnFocusChangeAccountListener(
        var holder: ViewHolder, var position: Int
    ) :
        View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Cancels colour changes still queued by earlier focus events, so quick D-pad moves do
            // not start outdated animations.
            handler.removeCallbacksAndMessages(null)
            if (hasFocus) {
                // The focused tile grows to 115% over 300 ms, and the two axes animate
                // independently.
                performScaleXAnimation(1.15f, v)
                performScaleYAnimation(1.15f, v)

                holder.ivProfileIcon.setBackgroundResource(R.drawable.shape_multiuser_focused)
                // Only a BitmapDrawable yields a bitmap. Any other drawable type lands in the
                // catch and takes the theme-colour branch below.
                val bitmap: Bitmap? = try {
                    (holder.ivProfileIcon.drawable as BitmapDrawable).bitmap
                } catch (e: Exception) {
                    null
                }
                if (bitmap != null) {
                    try {
                        // Palette generation runs asynchronously. Its callback then waits another
                        // 300 ms before animating.
                        val builder = Palette.from(bitmap)
                        builder.generate { palette ->
                            handler.postDelayed({
                                var colorCurrent = 0
                                val background =
                                    clMainContainer.background
                                // The animation starts from the current solid background colour,
                                // or from 0 (fully transparent) if the background is not a
                                // ColorDrawable.
                                if (background is ColorDrawable) {
                                    colorCurrent =
                                        (clMainContainer.background as ColorDrawable).color
                                }
                                // ArgbEvaluator blends the colour channels over 300 ms toward the
                                // palette's dominant colour, which falls back to 1 when the
                                // palette has no dominant swatch.
                                val colorAnim = ObjectAnimator.ofObject(
                                    clMainContainer,
                                    "backgroundColor",
                                    ArgbEvaluator(),
                                    colorCurrent,
                                    palette?.getDominantColor(1)
                                )
                                colorAnim.setDuration(300)
                                colorAnim.start()
                            }, 300)
                        }
                    } catch (e: Exception) {
                        Log.e("honey", "onGenerated error: " + e.message)
                    }
                } else {
                    // Without a bitmap, the background animates toward the theme's
                    // md_ref_palette_primary50 colour instead.
                    handler.postDelayed({
                        var colorCurrent = 0
                        val background = clMainContainer.background
                        if (background is ColorDrawable) {
                            colorCurrent = (clMainContainer.background as ColorDrawable).color
                        }
                        val colorAnim = ObjectAnimator.ofObject(
                            clMainContainer,
                            "backgroundColor",
                            ArgbEvaluator(),
                            colorCurrent,
                            Common.getColorAccordingToTheme(
                                context, R.attr.md_ref_palette_primary50
                            )
                        )
                        colorAnim.setDuration(300)
                        colorAnim.start()
                    }, 300)
                }
            } else {
                // On focus loss the tile shrinks back to normal size. The add tile loses its
                // frame, and a playlist tile gets the unfocused frame back.
                val viewType = getItemViewType(position)
                performScaleXAnimation(1f, v)
                performScaleYAnimation(1f, v)
                when (viewType) {
                    VIEW_TYPE_ADD_PLAYLIST -> {
                        holder.ivProfileIcon.background = null
                    }

                    VIEW_TYPE_PLAYLIST -> {
                        holder.ivProfileIcon.setBackgroundResource(R.drawable.shape_multiuser_unfocused)
                    }
                }
            }
        }

        /**
         * Only the end value is given, so each animation starts from the view's current scale and
         * a change of focus mid-animation continues smoothly.
         */
        private fun performScaleXAnimation(scale: Float, view: View) {
            val scaleX = ObjectAnimator.ofFloat(
                view, "scaleX", scale
            )
            scaleX.setDuration(300)
            scaleX.start()
        }

        private fun performScaleYAnimation(scale: Float, view: View) {
            val scaleX = ObjectAnimator.ofFloat(
                view, "scaleY", scale
            )
            scaleX.setDuration(300)
            scaleX.start()
        }
    }

    /**
     * Tracks the button it was built with rather than the view passed to the callback. A tag of
     * "1" recolours the Yes text and "2" the No text, white on focus and black otherwise, and any
     * other tag changes nothing.
     */
    inner class PopupFocusChangeListener(
        val view: View,
        val tvYes: TextView,
        val tvNo: TextView
    ) :
        View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            var textView: TextView? = null
            if (this.view.tag == "1") {
                textView = tvYes
            } else if (this.view.tag == "2") {
                textView = tvNo
            }
            if (textView != null) if (hasFocus) {
                textView.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources, R.color.white, null
                    )
                )
            } else {
                textView.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources, R.color.black, null
                    )
                )
            }
        }

    }

    /**
     * Shown when a profile has no downloaded content. Retry opens the import screen, and the
     * second button only closes the dialog.
     */
    inner class CustomDialogNoContentAvailable(private val context: Activity) :
        Dialog(context) {
        var btnRetry: LinearLayout? = null
        var btnLogout: LinearLayout? = null
        var tvLogout: TextView? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_no_content_available)
            btnRetry = findViewById(R.id.btn_retry)
            btnLogout = findViewById(R.id.btn_logout)
            tvLogout = findViewById(R.id.tv_logout)
            tvTitle = findViewById(R.id.tv_title)
            tvMessage = findViewById(R.id.tv_message)
            // The texts set here replace whatever the layout defines, and the logout button is
            // relabelled "Cancel".
            tvLogout?.setText("Cancel")
            tvMessage?.setText("You need to download this playlist. Do you want to proceed?")
            tvTitle?.setText("Playlist is Empty")
            // Initial focus goes to Retry, so pressing the remote's confirm key starts the
            // download path.
            btnRetry?.requestFocus()

            btnRetry?.setOnClickListener(View.OnClickListener {
                dismiss()
                // The import screen opens with the credentials already saved by the click handler,
                // and this screen is finished.
                proceedToImportActivity()
            })
            btnLogout?.setOnClickListener(View.OnClickListener {
                dismiss()
            })
        }
    }


}
