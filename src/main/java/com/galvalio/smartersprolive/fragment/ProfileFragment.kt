/*
 * Drives the dashboard's profile panel on a TV screen: it shows the playlist name and app version,
 * wires the menu rows to their screens, and loads a list of announcements from a remote panel API
 * into a D-pad list. Loading starts in onCreateView. initialize shows a shimmer placeholder,
 * stores a fresh random number in Common, then builds a signed JSON request and sends it through
 * Retrofit. A successful reply comes back through the SBPPanelInterfaceAnnouncements callback, set
 * to this fragment, and reaches setupRecyclerView. Every failure path ends in hideShimmer(false),
 * which hides the list and shows the empty-announcements view.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.GetSmartersProQuery
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.exception.ApolloException
import com.google.gson.Gson
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.MultiUserActivity
import com.galvalio.smartersprolive.activity.MyAccountActivity
import com.galvalio.smartersprolive.activity.RoutingActivity
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.adapter.AnnouncementsAdapter
import com.galvalio.smartersprolive.callback.GetAnnouncementsSBPPanelCallback
import com.galvalio.smartersprolive.databinding.ActivityDashboardTvBinding
import com.galvalio.smartersprolive.databinding.FragmentProfileBinding
import com.galvalio.smartersprolive.interfaces.MainAsynListener
import com.galvalio.smartersprolive.interfaces.SBPPanelInterfaceAnnouncements
import com.galvalio.smartersprolive.pojo.AnnouncementsResponsePojo
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.webrequest.RetrofitPost
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.OnViewHolderSelectedListener
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.security.SecureRandom

/**
 * Acts as both the listener for generic string post results and the receiver of parsed
 * announcement replies, so network code can report back to this fragment.
 */
class ProfileFragment : Fragment(), MainAsynListener<String>,
    SBPPanelInterfaceAnnouncements {

    /**
     * Casts the host to DashboardTVActivity on every read, so any use throws if the fragment is
     * attached elsewhere or the activity binding is null.
     */
    private val mainBinding: ActivityDashboardTvBinding
        get() = (requireActivity() as DashboardTVActivity).binding!!

    var binding: FragmentProfileBinding? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var sbpPanelInterfaceAnnouncements: SBPPanelInterfaceAnnouncements? = null
    /**
     * Filled only by onPostSuccess from a JSON string reply; the on-screen list is built from the
     * Retrofit reply instead.
     */
    private var myModelList: ArrayList<AnnouncementsResponsePojo> = ArrayList()
    private var FirstMdkey: String? = null
    private val AWS_APPSYNC_ID = "YOUR_AWS_APPSYNC_API_KEY"

    /**
     * Builds the request signature and then calls the public overload. The hash input joins the
     * panel username, the panel salt, Common.randomNumber and the current year-month with
     * asterisks, and is passed through Common.md5. The request itself carries the panel password,
     * not the salt. Common.randomNumber must already be set by getRandomNumber, because the same
     * value goes into the hash and into the "r" field. Any exception is swallowed, which leaves
     * the shimmer running.
     */
    private fun fetchAnnouncementsFromSBPPanel(){
        try {
            // Gives a four-digit year, a dash and a two-digit month, so the signature only changes
            // from month to month.
            val sdf = SimpleDateFormat("yyyy-MM")
            val currentDate = sdf.format(Date())
            val apiUsername: String = AppConst.SBP_PANEL_API_USERNAME
            val apiPassword: String = AppConst.SBP_PANEL_SALT
            val firstMDKey = "$apiUsername*$apiPassword*${Common.randomNumber}*$currentDate"
            val secondMdKey = Common.md5(firstMDKey!!)
            fetchAnnouncementsFromSBPPanel(
                AppConst.SBP_PANEL_API_USERNAME,
                AppConst.SBP_PANEL_API_PASSWORD,
                currentDate,
                secondMdKey,
                Common.getSBPPanelAnnouncementsToken(context)
            )
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Sends the announcements request, which is a JSON body with short keys for username,
     * password, random number, month, signature, action and device id. It is queued
     * asynchronously, so the callbacks run later, possibly after the fragment has left its
     * activity.
     */
    fun fetchAnnouncementsFromSBPPanel(
        sbpPanelApiUsername: String?,
        sbpPanelApiPassword: String?,
        currentDate: String?,
        secondMdKey: String?,
        deviceId: String?
    ) {
        try {
            // A null Retrofit object is treated like a failed request and shows the empty state at
            // once.
            val retrofit = Common.retrofitObjectSBPPanelAnnouncements(requireContext())
            if (retrofit != null) {
                val retrofitPost = retrofit.create(
                    RetrofitPost::class.java
                )
                val paramMap = JsonObject()
                paramMap.addProperty("a", sbpPanelApiUsername)
                paramMap.addProperty("s", sbpPanelApiPassword)
                // Read again from Common rather than passed in, so it matches the value hashed by
                // the caller only while nothing regenerates it between the two calls.
                paramMap.addProperty("r", Common.randomNumber)
                paramMap.addProperty("d", currentDate)
                paramMap.addProperty("sc", secondMdKey)
                paramMap.addProperty("action", AppConst.FIREBASE_ACTION_GET_ANNOUNCEMENTS)
                paramMap.addProperty("deviceid", deviceId)

                val getAnnouncementsSBPPanelCall =
                    retrofitPost.getAnnouncementsSBPPanel(paramMap)

                if (getAnnouncementsSBPPanelCall != null) {
                    getAnnouncementsSBPPanelCall.enqueue(object : Callback<GetAnnouncementsSBPPanelCallback?> {
                        override fun onFailure(
                            call: Call<GetAnnouncementsSBPPanelCallback?>,
                            t: Throwable
                        ) {
                            // resources throws once the fragment is detached, so a late failure
                            // after leaving the screen is dropped here.
                            if (!isAdded) return
                            hideShimmer(false)
                            onFinish(resources.getString(R.string.no_record_found))
                        }

                        override fun onResponse(
                            call: Call<GetAnnouncementsSBPPanelCallback?>,
                            response: Response<GetAnnouncementsSBPPanelCallback?>
                        ) {
                            try {
                                // Only a non-null body with a success status is forwarded. For any
                                // other reply, none of these branches runs and the shimmer is left
                                // as it is.
                                if (response.body() != null) {
                                    if (response.isSuccessful) {
                                        sbpPanelInterfaceAnnouncements?.getAnnouncementsFirebase(
                                            response.body()
                                        )
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                hideShimmer(false)
                                onFinish(resources.getString(R.string.no_record_found))
                            }
                        }
                    })
                }
            } else {
                hideShimmer(false)
                onFinish(resources.getString(R.string.no_record_found))
            }
        } catch (e: java.lang.Exception) {
            hideShimmer(false)
            onFinish(resources.getString(R.string.no_record_found))
        }
    }

    /**
     * Handles string replies from the MainAsynListener path. Only request code 1 is processed. Any
     * failure, blank body, unparsable JSON or empty list switches to the empty-announcements
     * state.
     */
    override fun onPostSuccess(result: String, REQ_FOR: Int, isSuccess: Boolean) {
        if (!isSuccess) {
            try {
                hideShimmer(false)
                onFinish(resources.getString(R.string.no_record_found))
            } catch (e: java.lang.Exception) {
                hideShimmer(false)
                onFinish(resources.getString(R.string.no_record_found))
            }
        } else {
            val gson: com.google.gson.Gson?
            when (REQ_FOR) {
                1 -> {
                    try {
                        if (result.isEmpty()) {
                            hideShimmer(false)
                            onFinish(resources.getString(R.string.no_record_found))
                        } else {
                            if (result != "") {
                                // Stores the parsed object in Common's shared field, so any other
                                // reader of Common.jsonObj sees this reply afterward.
                                Common.jsonObj = JSONObject(result)
                                gson = Gson()

                                val statusResponse = Common.jsonObj?.getBoolean("status")

                                // getBoolean throws when "status" is missing, and the outer catch
                                // turns that into the empty state. A false status falls through
                                // with no view change.
                                if (statusResponse!!) {
                                    val responseVal = Common.jsonObj?.getJSONArray("response")
                                    if (!responseVal!!.equals("[]")) {
                                        try {
                                            val OnPostSuccessListType: Type =
                                                object : com.google.gson.reflect.TypeToken<List<AnnouncementsResponsePojo?>?>() {}.type
                                            // Gson maps the "response" array onto
                                            // AnnouncementsResponsePojo items. For example, "[]"
                                            // parses to an empty list and takes the branch below.
                                            myModelList =
                                                gson.fromJson(responseVal.toString(), OnPostSuccessListType)

                                            if (myModelList.isEmpty()) {
                                                hideShimmer(false)
                                                onFinish(resources.getString(R.string.no_record_found))
                                            }
                                        } catch (e: java.lang.Exception) {
                                            hideShimmer(false)
                                            onFinish(resources.getString(R.string.no_record_found))
                                        }
                                    } else {
                                        hideShimmer(false)
                                        onFinish(resources.getString(R.string.no_record_found))
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        hideShimmer(false)
                        onFinish(resources.getString(R.string.no_record_found))
                    }
                }
            }
        }
    }

    /**
     * Posts to the main looper so the view change runs on the UI thread whichever thread reports
     * the error.
     */
    override fun onPostError(REQ_FOR: Int) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            hideShimmer(false)
        }
    }

    /**
     * Always stops and hides the shimmer. With true, the list is shown and the empty view hidden.
     * With false, it is the other way around.
     */
    private fun hideShimmer(isSuccess: Boolean) {
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
        if (isSuccess) {
            binding?.emptyAnnouncements?.visibility = View.GONE
            binding?.rvAnnouncements?.visibility = View.VISIBLE
        } else {
            binding?.emptyAnnouncements?.visibility = View.VISIBLE
            binding?.rvAnnouncements?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListener()
    }

    /**
     * Order matters here. binding must be inflated before initialize, because showShimmer writes
     * to it, and the callback field must be set before the request started in initialize can
     * complete.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        // Routes successful Retrofit replies back into getAnnouncementsFirebase on this same
        // instance.
        sbpPanelInterfaceAnnouncements = this
        loginPreferencesSharedPref = activity?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        initialize()

        //Set focus change listeners of the menu items
        binding?.clProfileName?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clSettings?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clRefreshContent?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clSwitchPlaylist?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clAddPlaylist?.onFocusChangeListener = OnFocusChangeAccountListener()

        // Gives the first menu row initial focus, so D-pad navigation starts at the profile name.
        binding?.clProfileName?.requestFocus()
        binding?.tvProfileName?.text = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_PLAYLIST_NAME,
            ""
        )

        return binding?.root
    }

    /**
     * Shows the version, starts the shimmer, then sets the random number before the request is
     * built, since the signature depends on it.
     */
    private fun initialize() {
        var version : String
        try {
            val packaeManager = context?.packageManager
            val packInfo: PackageInfo? = packaeManager?.getPackageInfoCompat(context?.packageName!!, 0)
            // A missing package info or null versionName throws at the non-null assertion and is
            // caught, so "1.0" is shown instead.
            version = packInfo?.versionName!!
        } catch (e: Exception) {
            version = "1.0"
        }
        binding?.tvVersion?.text = "Version: $version"

        showShimmer()

        getRandomNumber()
        query()
    }

    private  fun query(){
        fetchAnnouncementsFromSBPPanel()
    }

    /**
     * Reads the base URL from an AppSync GraphQL reply into the global AppConst.SBP_PANEL_BASE_URL
     * and then fetches announcements. On success, on any exception and on failure it still
     * fetches, so announcements are requested in every case.
     */
    private val todosCallback: ApolloCall.Callback<GetSmartersProQuery.Data> =
        object : ApolloCall.Callback<GetSmartersProQuery.Data>() {
            override fun onResponse(response: com.apollographql.apollo.api.Response<GetSmartersProQuery.Data>) {
                try {
                    if (response.data != null) {
                        val temp: Any? = response.data!!

                        if (!temp!!.equals("")) {
                            val baseUrl: String? = response.data?.smartersPro?.baseUrl
                            AppConst.SBP_PANEL_BASE_URL = baseUrl!!
                            fetchAnnouncementsFromSBPPanel()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    fetchAnnouncementsFromSBPPanel()
                }
            }

            override fun onFailure(e: ApolloException) {
                //fall back to the SBP panel API
                fetchAnnouncementsFromSBPPanel()
            }
        }

    /**
     * Connects each menu row to its action. Only the switch-playlist row closes the current
     * activity.
     */
    private fun setOnClickListener() {
        binding?.clSwitchPlaylist?.setOnClickListener {
            try {
                val intent = Intent(activity, MultiUserActivity::class.java)
                startActivity(intent)
                // Finishing the host removes the dashboard from the back stack, so Back from the
                // multi-user screen does not return here.
                activity?.finish()
            } catch (e: Exception) {
                println(e.message)
            }
        }

        binding?.clSettings?.setOnClickListener {
            val intent = Intent(activity, SettingsActivity::class.java)
            startActivity(intent)
        }

        binding?.clRefreshContent?.setOnClickListener {
            val activity = context
            // Does nothing when the fragment is not hosted by DashboardTVActivity.
            if (activity != null && activity is DashboardTVActivity) {
                val mActivity = context as DashboardTVActivity
                mActivity.showRefreshAllContentDialog()
            }
        }

        binding?.clProfileName?.setOnClickListener {
            val intent = Intent(activity, MyAccountActivity::class.java)
            startActivity(intent)
        }

        binding?.clAddPlaylist?.setOnClickListener {
            val newActivity = RoutingActivity::class.java
            val transitionName = "fade"

            // Sets a fade on the host window and shares the dashboard logo view under the
            // transition name "fade" with the started activity.
            requireActivity().window.enterTransition = Fade()
            val intent = Intent(context, newActivity)

            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                mainBinding.ivLogo,
                transitionName
            )

            requireContext().startActivity(intent, options.toBundle())
        }
    }

    /**
     * Only hides the list. The message argument is never used, so callers rely on hideShimmer to
     * show the empty view.
     */
    fun onFinish(value: String?) {
         binding?.rvAnnouncements?.visibility = View.GONE
    }

    /**
     * Returns true when the key was handled. Back is always consumed, even when the host is not
     * DashboardTVActivity and nothing else happens. Left is handled only from the four tagged
     * views listed. Any other key or focus returns false.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?, focusedView : View?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val activity = context
                val mActivity: DashboardTVActivity? = if (activity != null && activity is DashboardTVActivity) {
                    context as DashboardTVActivity
                } else {
                    null
                }
                mActivity?.backPressed()
                return true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Rows tagged cl_add_playlist or cl_refresh_content are not in this list, so Left
                // from them is not handled here.
                if (focusedView != null && focusedView.tag != null
                    && (focusedView.tag == "cl_profile_name" || focusedView.tag == "cl_settings" || focusedView.tag == "cl_switch_playlist" || focusedView.tag == "container_announcement")
                    && context != null && context is DashboardTVActivity
                ) {
                    val mActivity = context as DashboardTVActivity?
                    mActivity!!.hideProfileFragment()
                    // Hands focus back to the series tab in the activity layout after the panel is
                    // hidden.
                    mainBinding.tabSeries.requestFocus()
                    return true
                }
            }
        }
        // Reached for unhandled keys and for Left from other views, letting the caller process the
        // event.
        return false
    }

    /**
     * Configures and fills the D-pad list when there is at least one item; otherwise, or on any
     * exception, it shows the empty view. Each call adds another spacing decoration and selection
     * listener to the same view.
     */
    private fun setupRecyclerView(dataList: ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>?) {
        try {
            if (dataList != null && dataList.isNotEmpty()) {
                hideShimmer(true)
                val adapter = AnnouncementsAdapter(requireContext(), dataList)

                binding?.rvAnnouncements?.setExtraLayoutSpaceStrategy(object :
                    ExtraLayoutSpaceStrategy {
                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        // Lays out extra rows ahead of the start equal to half the list width. For
                        // example, a 1920 px wide list pre-lays out 960 px before the first
                        // visible item. This reads width, which is 0 before the first layout pass.
                        return binding?.rvAnnouncements?.width!! / 2
                    }

                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }
                })

                // Enable Dpad spacing
                binding?.rvAnnouncements?.apply {
                    val spacing = resources.getDimensionPixelOffset(R.dimen.vertical_item_spacing_announcements)
                    val edgeSpacing = resources.getDimensionPixelOffset(R.dimen.edge_spacing_announcements)
                    addItemDecoration(DpadLinearSpacingDecoration.create(spacing, edgeSpacing))
                }

                // 0dp converted to pixels
                val density = binding?.rvAnnouncements?.context?.resources?.displayMetrics?.density!!
                // For example, at density 2.0 this is (0 × 2.0 + 0.5) truncated, which is 0
                // pixels, so the offset is zero at any density.
                val alignmentOffset = (0 * density + 0.5f).toInt()

                // Aligns the selected item using the minimum edge, a zero offset and a 0.5
                // fraction of the parent with fraction alignment enabled.
                binding?.rvAnnouncements?.setParentAlignment(
                    ParentAlignment(
                        ParentAlignment.Edge.MIN,
                        alignmentOffset,
                        0.5f,
                        true,
                        false
                    ),
                    true
                )
                val interpolator = LinearInterpolator()

                // UNDEFINED_DURATION lets RecyclerView work out the scroll time from the distance,
                // and the same linear interpolator is reused for every D-pad scroll.
                binding?.rvAnnouncements?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                        return RecyclerView.UNDEFINED_DURATION
                    }

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                        return interpolator
                    }
                })
                binding?.rvAnnouncements?.setHasFixedSize(true)

                // Lets focus leave the list past its first item but not past its last.
                binding?.rvAnnouncements?.setFocusOutAllowed(
                    true, false
                )

                // The adapter is attached after layout and alignment settings, so the first layout
                // already uses them.
                binding?.rvAnnouncements?.adapter = adapter

                binding?.rvAnnouncements?.addOnViewHolderSelectedListener(object : OnViewHolderSelectedListener {})
            } else {
                hideShimmer(false)
            }
        } catch (_: Exception) {
            hideShimmer(false)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the list's space in the layout while the placeholder
     * animates.
     */
    private fun showShimmer() {
        binding?.rvAnnouncements?.visibility = View.INVISIBLE
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()
    }

    /**
     * Entry point for the Retrofit reply. A reply with a null or empty data list gets the empty
     * state; otherwise the items go to setupRecyclerView.
     */
    override fun getAnnouncementsFirebase(data: GetAnnouncementsSBPPanelCallback?) {
        try {
            if (data?.data != null && data.data!!.isNotEmpty()) {
                if (data.data!= null && data.data!!.isNotEmpty()) {
                    setupRecyclerView(data.data)
                } else {
                    hideShimmer(false)
                    onFinish(resources.getString(R.string.no_record_found))
                }
            } else {
                hideShimmer(false)
                onFinish("")
            }
        } catch (e: java.lang.Exception) {
            hideShimmer(false)
            onFinish("")
        }
    }

    /**
     * Matches each row by its view tag. Focus paints the row's icon and text white. Losing focus
     * restores the theme's blackAndWhiteText color. Tags with no branch are left unchanged.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (v.tag != null && v.tag == "cl_profile_name") {
                    binding!!.tvProfileName.setTextColor(resources.getColor(R.color.white))
                } else if (v.tag != null && v.tag == "cl_settings") {
                    binding!!.ivSettings.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    binding!!.tvSettings.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                } else if (v.tag != null && v.tag == "cl_my_account") {
                    binding!!.ivMyAccount.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    binding!!.tvMyAccount.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                } else if (v.tag != null && v.tag == "cl_switch_playlist"){
                    binding!!.ivSwitchPlaylist.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    binding!!.tvSwitchPlaylist.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                } else if (v.tag != null && v.tag == "cl_add_playlist"){
                    binding!!.ivAddPlaylist.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    binding!!.tvAddPlaylist.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
            } else {
                if (v.tag != null && v.tag == "cl_profile_name") {
                    // Returns without restoring the color when the fragment is detached, since the
                    // theme lookup needs a context.
                    val context = context ?: return
                    binding!!.tvProfileName.setTextColor(Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText))
                } else {
                    val context = context ?: return
                    if (v.tag != null && v.tag == "cl_settings") {
                        val textColor: Int = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        binding!!.tvSettings.setTextColor(textColor)
                        binding!!.ivSettings.setColorFilter(textColor)
                    } else if (v.tag != null && v.tag == "cl_my_account") {
                        val textColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        binding!!.tvMyAccount.setTextColor(textColor)
                        binding!!.ivMyAccount.setColorFilter(textColor)
                    } else if (v.tag != null && v.tag == "cl_switch_playlist") {
                        val textColor: Int = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        binding!!.tvSwitchPlaylist.setTextColor(textColor)
                        binding!!.ivSwitchPlaylist.setColorFilter(textColor)
                    } else if (v.tag != null && v.tag == "cl_add_playlist") {
                        val textColor: Int = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        binding!!.tvAddPlaylist.setTextColor(textColor)
                        binding!!.ivAddPlaylist.setColorFilter(textColor)
                    }
                }
            }
        }

        /**
         * Animates scaleY from its current value to the target over 400 ms. The X version below
         * does the same for scaleX, and the two are started separately.
         */
        private fun performScaleYAnimation(scale: Float, view: View) {
            val scaleYAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleYAnimator.duration = 400
            scaleYAnimator.start()
        }

        private fun performScaleXAnimation(scale: Float, view: View) {
            val scaleXAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleXAnimator.duration = 400
            scaleXAnimator.start()
        }
    }

    /**
     * On Android 13 and later, the int flags are wrapped in PackageInfoFlags; older versions use
     * the deprecated int overload with the same flags.
     */
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
        }



    /**
     * Stores a new value in the shared Common.randomNumber, which both the signature and the
     * request body read. Calling this between building the signature and sending the request would
     * make them differ.
     */
    fun getRandomNumber() {
        val random = SecureRandom()
        // nextInt(8378600) gives 0 to 8378599, so the stored value runs from 10000 to 8388599.
        val X = 10000 + random.nextInt(8378600)

        Common.randomNumber = X.toString()
    }
}
