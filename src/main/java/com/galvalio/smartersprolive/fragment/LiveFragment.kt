/*
 * Runs the Live TV section of DashboardTVActivity. When the view is created it builds the category
 * list, with three fixed rows ahead of the panel's categories, and loads the remembered category's
 * channels into LiveTVChannelsAdapter on a background coroutine. showChannel, showProgrammes and
 * playChannel take a channel or guide ID from their caller. playChannel plays in the embedded
 * video view, and a second play of the same stream opens the full-screen player. The selected
 * category ID is kept on the activity, and the player is released in onDestroyView and also in
 * onPause when AppConst allows it.
 */
package com.galvalio.smartersprolive.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.LiveTVChannelPlayerActivityIJK
import com.galvalio.smartersprolive.adapter.LiveTVChannelsAdapter
import com.galvalio.smartersprolive.adapter.PlayerLiveAllDataLeftSideCategoriesAdapter
import com.galvalio.smartersprolive.databinding.FragmentLiveBinding
import com.galvalio.smartersprolive.model.LiveStreamCategoryIdDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The Dashboard's Live TV section: categories, their channels, the small player and the focused channel's programmes. */
class LiveFragment : Fragment() {
    var binding: FragmentLiveBinding? = null
    private var categoriesAdapter: PlayerLiveAllDataLeftSideCategoriesAdapter? = null
    private var channelsAdapter: LiveTVChannelsAdapter? = null
    private var focusedChannel: LiveStreamsDBModel? = null
    /**
     * Holds the stream now in the small player, or null after releasePlayer. playChannel compares
     * against it to choose between playing and going full screen.
     */
    private var playingStreamID: String? = null
    /**
     * Holds the running channel load. It is cancelled before each new load, so an earlier, slower
     * query cannot overwrite the newer category's list.
     */
    private var loadJob: Job? = null
    /**
     * Is true from the start of loadCategory until its coroutine finishes. It can only be set from
     * inside this class.
     */
    var isLoadingChannels = false
        private set
    private val dashboard get() = requireActivity() as DashboardTVActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLiveBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val db = dashboard.liveStreamDBHandler
        // All, Favourites and Recently watched (their counts are read when shown), then the panel's categories
        val categories = arrayListOf(
            LiveStreamCategoryIdDBModel("0", "All", db?.getAllLiveMoviesStreamIDs("live")?.size ?: 0),
            LiveStreamCategoryIdDBModel("-1", "Favourites"), LiveStreamCategoryIdDBModel("-6", "Recently Watched"))
        // Panel categories come after the three fixed rows, so Recently Watched stays at index 2,
        // the position that playChannel refreshes.
        categories.addAll(db?.getLiveCategoriesWithCount() ?: ArrayList())
        Common.setLiveCategoriesList(categories)
        val categoryID = dashboard.selectedLiveCategoryID ?: "0"
        categoriesAdapter = PlayerLiveAllDataLeftSideCategoriesAdapter(dashboard, categoryID, "dashboard", "", db, viewLifecycleOwner.lifecycleScope)
        channelsAdapter = LiveTVChannelsAdapter(dashboard, ArrayList(), "dashboard", db, viewLifecycleOwner.lifecycleScope)
        binding?.rvCategories?.adapter = categoriesAdapter
        binding?.rvChannels?.adapter = channelsAdapter
        binding?.etSearchCategories?.doAfterTextChanged { categoriesAdapter?.filter?.filter(it.toString()) }
        binding?.etSearchChannels?.doAfterTextChanged { channelsAdapter?.filter?.filter(it.toString()) }
        loadCategory(categoryID)
    }

    override fun onPause() {
        super.onPause()
        // Releases only when AppConst.shouldReleaseLiveFragmentPlayer is set; otherwise the player
        // is left for onDestroyView to release.
        if (AppConst.shouldReleaseLiveFragmentPlayer) releasePlayer()
    }

    override fun onDestroyView() {
        releasePlayer()
        super.onDestroyView()
    }

    /** Lists the category's channels: all, the favourites (-1), the recently watched (-6) or a panel category. */
    fun loadCategory(categoryID: String) {
        // Stored first, so the choice is remembered even if this load is later cancelled.
        dashboard.selectedLiveCategoryID = categoryID
        val db = dashboard.liveStreamDBHandler
        isLoadingChannels = true
        binding?.containerLoadingChannels?.visibility = View.VISIBLE
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // The query and Common.setProgrammesNow both run on the IO dispatcher. A null handler
            // or a null result becomes an empty list, which then shows the no-channel message.
            val channels = withContext(Dispatchers.IO) {
                (when (categoryID) {
                    "-1" -> db?.getLiveFavouriteChannels()
                    "-6" -> db?.getLiveRecentlyWatchedChannels()
                    else -> db?.getStreamsWithCategoryIdSorted("live", categoryID, Common.getLiveSubCatSort(context))
                } ?: ArrayList()).also { Common.setProgrammesNow(context, db, it) }
            }
            // Runs back on lifecycleScope's main dispatcher, so views may be touched here. None of
            // this runs if the view lifecycle has already ended.
            binding?.containerLoadingChannels?.visibility = View.GONE
            isLoadingChannels = false
            channelsAdapter?.updateDataSet(channels)
            showNoChannelFound(channels.isEmpty())
        }
    }

    fun showNoChannelFound(show: Boolean) {
        binding?.noChannelFound?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showNoCategoryFound(show: Boolean) {
        binding?.noCategoryFound?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun notifyCategory(position: Int) = categoriesAdapter?.notifyItemChanged(position)

    fun allFavouritesRemoved() {
        channelsAdapter?.updateDataSet(ArrayList())
        showNoChannelFound(true)
    }

    /** The small window shows the focused channel: its name, logo and whether it is a favourite. */
    fun showChannel(channel: LiveStreamsDBModel?) {
        focusedChannel = channel ?: return
        binding?.tvGuideMessageFirsttime?.visibility = View.GONE
        binding?.tvChannelNameEpgSection?.text = channel.name
        // binding!! throws if binding is null. That exception and any Glide error are both
        // swallowed, so the logo just stays as it was.
        try {
            Glide.with(this).load(channel.streamIcon).into(binding!!.ivChannelLogoEpgSection)
        } catch (_: Exception) {
        }
        // A non-empty result from checkFavourite counts as a favourite. A null handler or a null
        // result counts as not a favourite.
        val favourite = dashboard.liveStreamDBHandler?.checkFavourite(Common.parseIntZero(channel.streamId), channel.categoryId,
            "live", Common.getUserID(context))?.isNotEmpty() == true
        updateFavoriteIcon(if (favourite) "added" else "removed")
    }

    fun updateFavoriteIcon(tag: String) {
        // Only the tag "added" shows the heart. Any other tag hides the icon, so the other image
        // is set but never visible.
        binding?.ivFavUnfav?.setImageResource(if (tag == "added") R.drawable.add_to_fav_heart else R.drawable.icon_heart_livetv_favorite)
        binding?.ivFavUnfav?.visibility = if (tag == "added") View.VISIBLE else View.GONE
    }

    /** The channel's programmes from now on (up to four), from the guide in the database. */
    fun showProgrammes(epgChannelID: String) {
        // Programmes are kept in getEPG's order. Example: one that has already stopped is dropped,
        // one still running is kept, and with six future entries only the first four are shown.
        val now = System.currentTimeMillis()
        val timeFormat = Common.timeFormat(requireContext())
        val programmes = (dashboard.liveStreamDBHandler?.getEPG(epgChannelID) ?: ArrayList())
            .filter { Common.epgTimeConverter(it.stop, context) > now }.take(4)
        val times = listOf(binding?.tvTime1, binding?.tvTime2, binding?.tvTime3, binding?.tvTime4)
        val titles = listOf(binding?.tvDesc1, binding?.tvDesc2, binding?.tvDesc3, binding?.tvDesc4)
        // All four rows are written every time, so rows beyond the programmes found are blanked
        // instead of keeping an earlier channel's text.
        for (i in 0 until 4) {
            val programme = programmes.getOrNull(i)
            times[i]?.text = programme?.let {
                timeFormat.format(Common.epgTimeConverter(it.start, context)) + " - " + timeFormat.format(Common.epgTimeConverter(it.stop, context))
            } ?: ""
            titles[i]?.text = programme?.title ?: ""
        }
        binding?.tvEpgNotAvailable?.visibility = if (programmes.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Plays the channel in the small window; the channel playing there, chosen again, goes full screen. */
    fun playChannel(channel: LiveStreamsDBModel?) {
        channel ?: return
        val videoView = binding?.layoutSmartersPlayerLiveIjk?.videoView ?: return
        // Example: playing A starts the small player. Playing A again releases it and opens
        // LiveTVChannelPlayerActivityIJK with A's extras. Playing B instead just switches the
        // small player to B.
        if (channel.streamId == playingStreamID) {
            releasePlayer()
            dashboard.isPlayerInFullScreen = true
            startActivity(Intent(requireContext(), LiveTVChannelPlayerActivityIJK::class.java)
                .putExtra("streamID", channel.streamId).putExtra("categoryID", channel.categoryId)
                .putExtra("channel_name", channel.name).putExtra("channel_icon", channel.streamIcon).putExtra("num", channel.num))
            return
        }
        videoView.setVideoPath(Common.getLiveStreamUrl(requireContext(), channel.streamId))
        playingStreamID = channel.streamId
        // Records the channel in the history, using the limit from prefs or the AppConst default.
        // notifyCategory(2) then redraws the Recently Watched row.
        dashboard.liveStreamDBHandler?.addToLiveRecentlyWatched(channel.streamId, dashboard.sharedPrefs
            ?.getInt(AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE, AppConst.recentlyWatchedLimitLive) ?: AppConst.recentlyWatchedLimitLive)
        notifyCategory(2)
    }

    private fun releasePlayer() {
        binding?.layoutSmartersPlayerLiveIjk?.videoView?.release()
        // Clearing the ID means the next play of any channel starts in the small window instead of
        // going full screen.
        playingStreamID = null
    }
}
