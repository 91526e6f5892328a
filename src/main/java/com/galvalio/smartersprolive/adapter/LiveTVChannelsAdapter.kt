/*
 * Shows live TV channels as RecyclerView rows for two host activities, DashboardTVActivity and
 * LiveTVChannelPlayerActivityIJK, and passes row clicks to whichever one is the context. On the
 * dashboard, rows whose category is in AppConst.adultCategoryIDList get a lock overlay when the
 * selected category is "0", "-1" or "-6". Clicking a locked row opens a four-digit PIN dialog; the
 * right PIN adds the stream ID to skippedChannelList and plays the channel. A long press on the
 * dashboard opens a full-screen popup that adds or removes a favourite through
 * LiveStreamDBHandler, or opens an EPG popup. allLiveChannels holds the full list and filteredData
 * the rows on screen; ItemFilter, loadAllChannels and updateDataSet move between them.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TableLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.LiveTVChannelPlayerActivityIJK
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.AdultBlockContentModel
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * Most behaviour runs only when context is one of the two host activities; any other context gets
 * plain rows whose clicks do nothing. A listViewType of exactly "player" selects the compact row
 * layout. With a null lifecycleScope, the favourite and EPG coroutines never start.
 */
class LiveTVChannelsAdapter(internal val context: Context?, private var allLiveChannels: ArrayList<LiveStreamsDBModel>, private val listViewType: String?, internal val liveStreamDBHandler: LiveStreamDBHandler?, private val lifecycleScope: CoroutineScope?) :
    RecyclerView.Adapter<LiveTVChannelsAdapter.ViewHolder>(), Filterable {
    /**
     * One filter instance is created per adapter and handed out by getFilter each time.
     */
    private val mFilter = ItemFilter()
    /**
     * Compared with each row's streamId string at bind time to choose the highlighted row; empty
     * means no row is highlighted.
     */
    var selectedChannelStreamID: String = ""
    /**
     * Kept as fields so the click handler can dismiss the popup; each new popup replaces the
     * reference.
     */
    private var popupWindow: PopupWindow? = null
    private var popupWindowEPG: PopupWindow? = null
    /**
     * These four views belong to the most recently opened favourites popup, so
     * OnFocusChangeAccountListenerPopup can recolour them.
     */
    private var iv_add_to_fav: ImageView? = null
    private var tv_add_to_fav: TextView? = null
    private var iv_view_epg: ImageView? = null
    private var tv_view_epg: TextView? = null
    /**
     * Set to "add" or "remove" by the coroutine in showAddToFavPopup. The click handler treats
     * every value other than "remove" as add, including the empty start value.
     */
    private var addOrRemoveFavorite: String = ""
    /**
     * Holds stream IDs unlocked by PIN, which onBindViewHolder leaves unlocked. A correct PIN
     * clears the list and adds one ID, and any unlocked click clears it, so it holds at most one
     * entry at a time.
     */
    private val skippedChannelList = ArrayList<String>()
    /**
     * Starts as the same list object as allLiveChannels, so removing a favourite row also removes
     * it from allLiveChannels until a filter result replaces this reference.
     */
    internal var filteredData: ArrayList<LiveStreamsDBModel>? = null
    /**
     * Runs on the main thread and is shared by all rows, so cancelling its callbacks also stops a
     * pending marquee start on another row.
     */
    private var handlerCategoryNameScroller: Handler? = null
    /**
     * Read by playLiveChannel through Common.getBillingP; it stays null for any host other than
     * the two activities.
     */
    private var billingSharedPrefs: SharedPreferences? = null

    init {
        filteredData = allLiveChannels
        handlerCategoryNameScroller = Handler(Looper.getMainLooper())

        // Takes the host's current selection, when it has one, so the playing channel is
        // highlighted on the first bind.
        if (context is DashboardTVActivity) {
            if (!(context as DashboardTVActivity).selectedChannelStreamID.isNullOrEmpty()) {
                selectedChannelStreamID = (context as DashboardTVActivity).selectedChannelStreamID!!
            }
        } else if (context is LiveTVChannelPlayerActivityIJK) {
            if (!(context as LiveTVChannelPlayerActivityIJK).selectedChannelStreamID.isNullOrEmpty()) {
                selectedChannelStreamID =
                    (context as LiveTVChannelPlayerActivityIJK).selectedChannelStreamID!!
            }
        }

        skippedChannelList.clear()

        // Other context types leave billingSharedPrefs null.
        when (context) {
            is DashboardTVActivity -> {
                billingSharedPrefs = (context as DashboardTVActivity).billingSharedPreference
            }

            is LiveTVChannelPlayerActivityIJK -> {
                billingSharedPrefs =
                    (context as LiveTVChannelPlayerActivityIJK).getBillingSharedPreference()
            }
        }
    }

    /**
     * Views are looked up once per row and are nullable, so a view missing from the inflated
     * layout is skipped by the safe calls that use it.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivChannelLogo: ImageView? = itemView.findViewById(R.id.iv_channel_logo)
        var tvChannelName: TextView? = itemView.findViewById(R.id.tv_channel_name)
        var tvProgramInfo: TextView? = itemView.findViewById(R.id.tv_program_info)
        var ivAddToFav: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
        var containerLiveChannel: ConstraintLayout? =
            itemView.findViewById(R.id.cl_live_channel)
        var seekbarCurrentProgram: SeekBar? = itemView.findViewById(R.id.pb_seekbar)
        var containerLock: ConstraintLayout? = itemView.findViewById(R.id.container_lock)
        var shadowTop: CardView? = itemView.findViewById(R.id.shadow_top)
    }

    /**
     * A null listViewType, or any value other than "player", falls back to the default row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val rowView = if (listViewType == "player")
            inflater.inflate(R.layout.live_tv_channels_adapter_player, parent, false)
        else {
            inflater.inflate(R.layout.live_tv_channels_adapter, parent, false)
        }
        return ViewHolder(rowView)
    }

    /**
     * Works out the lock state, fills the text, logo and EPG progress, starts the favourite
     * lookup, wires the click, long-click and focus handlers, then applies the selected or normal
     * style. The whole body sits in one try, so an exception stops binding partway and leaves the
     * row as far as it got.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            // Captured by the click listener below, so the lock decision made at bind time
            // controls what a later click does.
            var shouldBlockChannel = "false"

            try {
                if (context is DashboardTVActivity) {
                    val selectedLiveCategoryId =
                        (context as DashboardTVActivity).selectedLiveCategoryID
                    // Lock checks run only on the dashboard and only for these three category IDs;
                    // every other case shows the row unlocked.
                    if (selectedLiveCategoryId == "0" || selectedLiveCategoryId == "-1" || selectedLiveCategoryId == "-6") {
                        if (AppConst.adultCategoryIDList.isNotEmpty()) {
                            // The loop adds "unblock" for each adult ID that doesn't match and one
                            // "block" on the first match, then stops. For example, adult IDs [10,
                            // 20] and channel category 20 give ["unblock", "block"], so the row is
                            // locked.
                            val blockList = arrayListOf<String>()
                            for (i in 0 until AppConst.adultCategoryIDList.size) {
                                val allowBlockContent =
                                    AppConst.adultCategoryIDList[i] as AdultBlockContentModel?
                                val fetchedBlockCatId = allowBlockContent?.categoryID
                                if (fetchedBlockCatId == filteredData?.get(position)?.categoryId) {
                                    blockList.add("block")
                                    break
                                } else {
                                    blockList.add("unblock")
                                }
                            }

                            if (blockList.contains("block")) {
                                // A stream already unlocked by PIN stays unlocked even though its
                                // category is blocked.
                                if (!skippedChannelList.contains(filteredData?.get(position)?.streamId)) {
                                    shouldBlockChannel = "true"
                                    blockChannel(holder)
                                } else {
                                    shouldBlockChannel = "false"
                                    unBlockChannel(holder)
                                }
                            } else {
                                shouldBlockChannel = "false"
                                unBlockChannel(holder)
                            }
                        } else {
                            shouldBlockChannel = "false"
                            unBlockChannel(holder)
                        }
                    } else {
                        unBlockChannel(holder)
                    }
                } else {
                    unBlockChannel(holder)
                }
                // Shared with the coroutine that loads the favourite state
                val isFavorite = AtomicReference<String?>("false")
                var categoryId = ""
                val streamId = AtomicReference<Int?>(-1)
                try {
                    categoryId = filteredData?.get(position)?.categoryId!!
                } catch (e: Exception) {
                }

                var channelName: CharSequence = ""
                var channelNum = ""
                var streamType: CharSequence = ""

                // Each field is read in its own try so that a null field, which makes !! throw,
                // keeps its empty default and binding carries on.
                try {
                    channelName = filteredData?.get(position)?.name!!
                } catch (e: Exception) {
                }
                try {
                    channelNum = filteredData?.get(position)?.num!!
                } catch (e: Exception) {
                }
                try {
                    streamType = filteredData?.get(position)?.streamType!!
                } catch (e: Exception) {
                }
                if (streamType.isEmpty()) {
                }

                val channelLogo = filteredData?.get(position)?.streamIcon

                // An empty name leaves the text the recycled view already holds.
                if (channelName.isNotEmpty()) {
                    holder.tvChannelName?.text = channelName
                }
                try {
                    // context!! or a null logo view throws here; the catch skips only the logo
                    // load.
                    Glide.with(context!!).asBitmap().load(channelLogo).listener(
                        LiveTVChannelsAdapterOnBindViewHolderClosure()
                    ).into(holder.ivChannelLogo!!)
                } catch (e: Exception) {
                }

                // Non-numeric or null stream IDs become -1; for example "123" gives 123 and "abc"
                // gives -1.
                streamId.set(try {
                    filteredData?.get(position)?.streamId!!.toInt()
                } catch (e: Exception) {
                    -1
                })

                try {
                    // Dispatched on Main with the row's holder, position and the shared
                    // references; nothing runs when lifecycleScope is null.
                    lifecycleScope?.launch(
                        Dispatchers.Main,
                        block = LiveTVChannelsAdapterOnBindViewHolderClosure2(
                            isFavorite,
                            holder,
                            this,
                            streamId,
                            position
                        )
                    )
                } catch (e: Exception) {
                }
                try {
                    // A null epgPercentage makes the !! throw, which also skips the programme text
                    // below and leaves both as they were.
                    if (filteredData?.get(position)?.epgPercentage == 0) {
                        holder.seekbarCurrentProgram?.progress = 0
                    } else {
                        holder.seekbarCurrentProgram?.progress =
                            filteredData?.get(position)?.epgPercentage!!
                    }

                    // A null or empty programme name shows the "no_program_found" string instead.
                    if (filteredData?.get(position)?.programName.isNullOrEmpty()) {
                        holder.tvProgramInfo?.text =
                            context?.resources?.getString(R.string.no_program_found)
                    } else {
                        holder.tvProgramInfo?.text = filteredData?.get(position)?.programName
                    }
                } catch (e: Exception) {
                }

                // Unlocked clicks clear skippedChannelList first, so a channel unlocked earlier is
                // locked again the next time its row is bound.
                holder.containerLiveChannel?.setOnClickListener {
                    if (shouldBlockChannel == "true") {
                        showPasswordDialog(position, holder.containerLiveChannel, holder)
                    } else {
                        skippedChannelList.clear()
                        playLiveChannel(holder.containerLiveChannel, position)
                    }

                }

                // Returning true consumes the long press so the normal click does not fire too.
                // The popup opens only on the dashboard, and only when its player is not full
                // screen.
                holder.containerLiveChannel?.setOnLongClickListener {
                    try {
                        if (context is DashboardTVActivity) {
                            if (!(context as DashboardTVActivity).isPlayerInFullScreen) {
                                // Reads streamId when the long press happens, not when the row is
                                // bound.
                                showAddToFavPopup(
                                    streamId.get()!!,
                                    filteredData?.get(position)?.categoryId,
                                    position,
                                    filteredData?.get(position)?.streamIcon,
                                    filteredData?.get(position)?.name,
                                    holder,
                                    filteredData?.get(position)?.streamType,
                                    channelNum
                                )
                            }
                        }

                    } catch (e: Exception) {
                    }
                    true
                }

                try {
                    // The selected row also writes its ID back to the dashboard, keeping the host
                    // and the adapter in agreement.
                    if (selectedChannelStreamID.isNotEmpty() && selectedChannelStreamID == filteredData?.get(
                            position
                        )?.streamId
                    ) {
                        if (context is DashboardTVActivity) {
                            (context as DashboardTVActivity).selectedChannelStreamID =
                                selectedChannelStreamID
                        }
                        holder.containerLiveChannel?.setBackgroundResource(R.drawable.selector_live_selected_item)
                        holder.tvChannelName?.setTextColor(
                            ResourcesCompat.getColor(
                                context!!.resources, R.color.white,
                                null
                            )
                        )
                        holder.tvProgramInfo?.setTextColor(
                            ResourcesCompat.getColor(
                                context!!.resources, R.color.white,
                                null
                            )
                        )

                        // Night mode uses the light heart drawable; any other mode uses the black
                        // one.
                        if (isFavorite.get() == "false") {
                            if (Common.getNightMode(context))
                                holder.ivAddToFav?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context!!.resources,
                                        R.drawable.icon_heart_livetv_favorite,
                                        null
                                    )
                                )
                            else
                                holder.ivAddToFav?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context!!.resources,
                                        R.drawable.icon_heart_livetv_favorite_black,
                                        null
                                    )
                                )
                        }
                    } else {
                        // Unselected rows get the normal box selector and the theme's text colour.
                        holder.containerLiveChannel?.setBackgroundResource(R.drawable.selector_live_channels_box)
                        holder.tvChannelName?.setTextColor(
                            Common.getColorAccordingToTheme(
                                context,
                                R.attr.blackAndWhiteText
                            )
                        )

                        holder.tvProgramInfo?.setTextColor(
                            Common.getColorAccordingToTheme(
                                context,
                                R.attr.blackAndWhiteText
                            )
                        )

                        if (isFavorite.get() == "false") {
                            if (Common.getNightMode(context))
                                holder.ivAddToFav?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context!!.resources,
                                        R.drawable.icon_heart_livetv_favorite,
                                        null
                                    )
                                )
                            else
                                holder.ivAddToFav?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context!!.resources,
                                        R.drawable.icon_heart_livetv_favorite_black,
                                        null
                                    )
                                )
                        }
                    }
                } catch (e: Exception) {
                }

                // The listener keeps the position and model from this bind, which is what it
                // reports to the host on focus.
                holder.containerLiveChannel?.onFocusChangeListener =
                    OnFocusChangeAccountListener(holder, position, filteredData?.get(position))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns 0 when filteredData is null or empty.
     */
    override fun getItemCount(): Int {
        return if (filteredData != null && filteredData?.isNotEmpty() == true) filteredData!!.size else 0
    }

    /**
     * When AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff is true, playback needs Common.getBillingP
     * to return true; otherwise APPInPurchaseActivity starts and the method returns without a
     * refresh. On success it highlights layout1, stores the stream ID, hands the position and
     * model to the host and rebinds all rows.
     */
    private fun playLiveChannel(layout1: ConstraintLayout?, position: Int) {
        if(AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            if (context is DashboardTVActivity) {
                val billingSharedPreference = billingSharedPrefs
                val isUserPlan = Common.getBillingP(billingSharedPreference)
                // A null result from Common.getBillingP throws at this !!.
                if (isUserPlan!!) {
                    layout1?.setBackgroundResource(R.drawable.selector_live_selected_item)
                    selectedChannelStreamID = filteredData?.get(position)?.streamId!!
                    (context as DashboardTVActivity).handleLiveChannelClick(
                        position,
                        filteredData?.get(position)
                    )
                } else {
                    val intent1 = Intent(context, APPInPurchaseActivity::class.java)
                    (context as DashboardTVActivity?)!!.startActivity(intent1)
                    return
                }
            } else if (context is LiveTVChannelPlayerActivityIJK) {
                val billingSharedPreference = billingSharedPrefs
                val isUserPlan = Common.getBillingP(billingSharedPreference)
                if (isUserPlan!!) {
                    layout1?.setBackgroundResource(R.drawable.selector_live_selected_item)
                    selectedChannelStreamID = filteredData?.get(position)?.streamId!!
                    (context as LiveTVChannelPlayerActivityIJK).handleChannelClick(
                        position,
                        filteredData?.get(position)
                    )
                } else {
                    val intent1 = Intent(context, APPInPurchaseActivity::class.java)
                    (context as LiveTVChannelPlayerActivityIJK?)!!.startActivity(intent1)
                    return
                }
            } else {
                // Any other host returns before the refresh.
                return
            }
        } else {
            // Without the flag, every click by either host plays the channel directly.
            layout1?.setBackgroundResource(R.drawable.selector_live_selected_item)
            selectedChannelStreamID = filteredData?.get(position)?.streamId!!
            when (context) {
                is DashboardTVActivity -> {
                    (context as DashboardTVActivity).handleLiveChannelClick(
                        position,
                        filteredData?.get(position)
                    )
                }

                is LiveTVChannelPlayerActivityIJK -> {
                    (context as LiveTVChannelPlayerActivityIJK).handleChannelClick(
                        position,
                        filteredData?.get(position)
                    )
                }

                else -> {
                    return
                }
            }
        }
        // Rebinding every row moves the highlight: the old selection falls back to the normal
        // style and the new stream ID gets the selected style.
        notifyDataSetChanged()
    }

    /**
     * Opens a full-screen popup for one channel, using values captured at long-press time. A
     * coroutine reads the favourite state and sets the button label. The favourite button then
     * writes to the database and refreshes the list, and the EPG button opens showFullEPGDialog.
     */
    private fun showAddToFavPopup(
        streamId: Int,
        categoryId: String?,
        position: Int,
        streamIcon: String?,
        name: String?,
        holder: ViewHolder,
        streamType: String?,
        channelNum: String
    ) {
        val popupView: View =
            LayoutInflater.from(context).inflate(R.layout.show_popup_live_channel, null)

        // Each call builds a new PopupWindow and replaces the field, so only the newest popup can
        // be dismissed through it.
        popupWindow = PopupWindow(context)
        // Set content view.
        popupWindow!!.contentView = popupView
        // Set animation.
        popupWindow!!.animationStyle = R.style.Animation
        // Set width and height, unit is px.
        popupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow!!.height = WindowManager.LayoutParams.MATCH_PARENT
        // Set touch close disable.
        popupWindow!!.isTouchable = false
        // Set focusable.
        popupWindow!!.isFocusable = true

        val containerAddToFav: ConstraintLayout? =
            popupView.findViewById(R.id.cl_add_to_fav)
        val containerViewEPG: ConstraintLayout? =
            popupView.findViewById(R.id.cl_view_epg)
        val shadowTop: View? = popupView.findViewById(R.id.shadow_top)
        tv_add_to_fav = popupView.findViewById(R.id.tv_add_to_fav)
        tv_view_epg = popupView.findViewById(R.id.tv_view_epg)
        iv_add_to_fav = popupView.findViewById(R.id.iv_add_to_fav)
        iv_view_epg = popupView.findViewById(R.id.iv_view_epg)
        val ivPoster: ImageView = popupView.findViewById(R.id.iv_poster)
        val tvChannelName: TextView = popupView.findViewById(R.id.tv_channel_name)
        val tvChannelNameSecondary: TextView =
            popupView.findViewById(R.id.tv_channel_name_secondary)

        // One listener serves both buttons and tells them apart by view ID.
        val onFocusChangeListenerPopup = OnFocusChangeAccountListenerPopup()
        containerAddToFav!!.onFocusChangeListener = onFocusChangeListenerPopup
        containerViewEPG!!.onFocusChangeListener = onFocusChangeListenerPopup

        tvChannelName.text = name
        shadowTop!!.visibility = View.GONE

        try {
            // The placeholder shows until Glide delivers the bitmap into the poster.
            Glide.with(context!!).asBitmap().load(streamIcon)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .listener(
                    LiveTVChannelsAdapterShowAddToFavPopupClosure(
                        tvChannelNameSecondary
                    )
                )
                .into(ivPoster)

        } catch (e: Exception) {
        }

        // The closure fills favouriteList on the IO dispatcher, and the label is set back on Main.
        // A list with one or more entries means the channel is already a favourite, so the button
        // offers removal.
        lifecycleScope?.launch(Dispatchers.Main) {
            val favouriteList = AtomicReference<ArrayList<FavouriteDBModel>?>()
            withContext(
                Dispatchers.IO,
                LiveTVChannelsAdapterShowAddToFavPopupClosure2x1(
                    favouriteList,
                    this@LiveTVChannelsAdapter,
                    streamId,
                    position
                )
            )
            if (favouriteList.get()?.size!! > 0) {
                tv_add_to_fav?.text = context?.getString(R.string.remove_fav)
                addOrRemoveFavorite = "remove"
            } else {
                tv_add_to_fav?.text = context?.getString(R.string.add_fav)
                addOrRemoveFavorite = "add"
            }
        }

        // Click listener
        containerAddToFav.setOnClickListener {
            // The tag records which database action ran and chooses how the list refreshes
            // afterwards.
            var tag = ""
            if (addOrRemoveFavorite == "remove") {
                // The removal is keyed by stream ID, category, stream type, name and the current
                // user ID.
                liveStreamDBHandler?.deleteFavourite(
                    streamId, categoryId, streamType, name,
                    Common.getUserID(context!!)
                )
                tag = "removed"
            } else {
                // The new favourite stores category, stream ID, channel number, name and user ID;
                // stream type goes to the handler separately.
                val favouriteDBModel = FavouriteDBModel()
                favouriteDBModel.categoryID = categoryId
                favouriteDBModel.streamID = streamId
                favouriteDBModel.num = channelNum
                favouriteDBModel.name = name
                favouriteDBModel.setUserID(Common.getUserID(context!!))
                liveStreamDBHandler?.addToFavourite(favouriteDBModel, streamType)
                tag = "added"
            }
            if (tag.isNotEmpty()) {
                if (tag == "added") {
                    notifyItemChanged(position)
                } else {
                    // In the favourites category ("-1") the row leaves the list, and the rows
                    // after it are rebound so their positions stay right. For example, with 5
                    // rows, removing position 2 calls notifyItemRemoved(2) and then
                    // notifyItemRangeChanged(2, 4). If the list becomes empty, the dashboard is
                    // told instead.
                    if (context is DashboardTVActivity) {
                        if ((context as DashboardTVActivity).selectedLiveCategoryID == "-1") {
                            try {
                                filteredData?.removeAt(position)
                                if (filteredData != null && filteredData!!.isNotEmpty()) {
                                    notifyItemRemoved(position)
                                    notifyItemRangeChanged(position, itemCount)
                                } else {
                                    (context as DashboardTVActivity).notifyLiveTVChannelsAdapterForAllFavoritesRemoved()
                                }
                            } catch (_: Exception) {
                            }
                        } else {
                            // In any other category the row stays and is rebound to show its new
                            // favourite state.
                            notifyItemChanged(position)
                        }
                    }
                }
                // Only the dashboard refreshes its category list and the small-window favourite
                // icon.
                if (context is DashboardTVActivity) {
                    (context as DashboardTVActivity).notifyLeftSideCategoriesAdapter(1)
                    (context as DashboardTVActivity).updateFavoriteIconSmallWindow(tag)
                }
            }
            popupWindow?.dismiss()
        }

        // Click listener
        containerViewEPG.setOnClickListener {
            // The EPG channel ID is read from filteredData when clicked, at the position captured
            // on long press.
            val epgChannelId = filteredData?.get(position)?.epgChannelId
            showFullEPGDialog(name, epgChannelId)
        }

        // A null background means only the inflated layout is drawn over the screen.
        popupWindow!!.setBackgroundDrawable(null)
        popupWindow!!.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }

    /**
     * Shows the progress bar and hides the empty message before launching the coroutine that fills
     * the table. It takes only a name and an EPG channel ID, so other code can call it too.
     */
    fun showFullEPGDialog(name: String?, epgChannelId: String?) {
        val popupView: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_full_view_epg_tv, null)

        popupWindowEPG = PopupWindow(context)
        // Set content view.
        popupWindowEPG!!.contentView = popupView
        // Set animation.
        popupWindowEPG!!.animationStyle = R.style.Animation
        // Set width and height, unit is px.
        popupWindowEPG!!.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindowEPG!!.height = WindowManager.LayoutParams.MATCH_PARENT
        // Set touch close disable.
        popupWindowEPG!!.isTouchable = false
        // Set focusable.
        popupWindowEPG!!.isFocusable = true

        // Shared with the coroutine that fills in the EPG rows
        val pbEPG = AtomicReference<ProgressBar?>(popupView.findViewById(R.id.progress_bar))
        val tableLayout = AtomicReference<TableLayout?>(popupView.findViewById(R.id.table_layout))
        val emptyEPG = AtomicReference<TextView?>(popupView.findViewById(R.id.empty_epg))
        val tvChannelName = popupView.findViewById<TextView>(R.id.channel_name)
        tvChannelName.text = name
        pbEPG.get()!!.visibility = View.VISIBLE
        emptyEPG.get()!!.visibility = View.GONE
        lifecycleScope?.launch(
            Dispatchers.Main,
            block = LiveTVChannelsAdapterShowFullEPGDialogClosure(
                pbEPG,
                this,
                tableLayout,
                emptyEPG,
                epgChannelId
            )
        )

        popupWindowEPG!!.setBackgroundDrawable(null)
        popupWindowEPG!!.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }

    /**
     * Restores every view that blockChannel hides.
     */
    private fun unBlockChannel(holder: ViewHolder) {
        holder.containerLock?.visibility = View.GONE
        holder.shadowTop?.visibility = View.GONE
        holder.tvChannelName?.visibility = View.VISIBLE
        holder.ivChannelLogo?.visibility = View.VISIBLE
        holder.tvProgramInfo?.visibility = View.VISIBLE
        holder.seekbarCurrentProgram?.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the hidden views' space, so a locked row is the same size as an unlocked
     * one, and only the name stays readable over the lock.
     */
    private fun blockChannel(holder: ViewHolder) {
        holder.containerLock?.visibility = View.VISIBLE
        holder.shadowTop?.visibility = View.GONE
        holder.tvChannelName?.visibility = View.VISIBLE
        holder.ivChannelLogo?.visibility = View.INVISIBLE
        holder.tvProgramInfo?.visibility = View.INVISIBLE
        holder.seekbarCurrentProgram?.visibility = View.INVISIBLE
    }

    /**
     * Any context other than the two hosts returns without showing a dialog.
     */
    private fun showPasswordDialog(
        position: Int,
        containerLiveChannel: ConstraintLayout?,
        holder: ViewHolder
    ) {
        val dialog: Dialog = when (context) {
            is DashboardTVActivity -> {
                CustomDialogAskParentalPin(
                    (context as DashboardTVActivity?)!!, position, containerLiveChannel,
                    holder
                )
            }

            is LiveTVChannelPlayerActivityIJK -> {
                CustomDialogAskParentalPin(
                    (context as LiveTVChannelPlayerActivityIJK?)!!, position, containerLiveChannel,
                    holder
                )
            }

            else -> {
                return
            }
        }
        dialog.show()
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * Points filteredData back at the full list without copying it, which undoes any filter.
     */
    fun loadAllChannels() {
        try {
            filteredData = allLiveChannels
            notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so only the second one touches the adapter.
     */
    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Lowercasing with Locale.ROOT makes the match a case-insensitive substring test; for
            // example "bbc" matches "BBC One".
            val filterString = constraint.toString().lowercase(Locale.ROOT)
            val results = FilterResults()
            // Every query filters allLiveChannels, not the current result, so queries don't narrow
            // one another. An empty query matches every channel, because contains("") is true.
            val list: ArrayList<LiveStreamsDBModel> = allLiveChannels
            var nItemList: ArrayList<LiveStreamsDBModel?> =
                ArrayList<LiveStreamsDBModel?>(list.size)

            for (i in 0 until list.size) {
                val dataNames: LiveStreamsDBModel = list[i]
                if (dataNames.name!!.lowercase(Locale.ROOT).contains(filterString)
                        ?: false || dataNames.name!!.contains(filterString) == true
                )
                    nItemList.add(dataNames)
            }
            results.values = nItemList as ArrayList<*>
            results.count = nItemList.size
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                // Swaps in the new list and tells the dashboard whether to show or hide its
                // no-channel message.
                filteredData = results.values as ArrayList<LiveStreamsDBModel>
                notifyDataSetChanged()
                if (filteredData?.size == 0) {
                    if (context is DashboardTVActivity)
                        (context as DashboardTVActivity)?.noChannelFound()
                } else {
                    if (context is DashboardTVActivity)
                        (context as DashboardTVActivity)?.hideNoChannelFound()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Four single-character fields collect the PIN; each field's listener gets this dialog. The
     * value built from them is checked against the stored password for the logged-in user.
     */
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int,
        private val containerLiveChannel: ConstraintLayout?,
        private val holder: ViewHolder
    ) :
        Dialog(c) {
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)

            et1 = findViewById<MyCustomEditText>(R.id.et1)
            et2 = findViewById<MyCustomEditText>(R.id.et2)
            et3 = findViewById<MyCustomEditText>(R.id.et3)
            et4 = findViewById<MyCustomEditText>(R.id.et4)
            btnSave = findViewById<LinearLayout>(R.id.btn_save)
            btnCancel = findViewById<LinearLayout>(R.id.btn_cancel)
            tvSave = findViewById<TextView>(R.id.tv_save)
            tvCancel = findViewById<TextView>(R.id.tv_cancel)

            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            et1.setListener(LiveTVChannelsAdapterCustomDialogAskParentalPinOnCreateClosure(this))
            et2.setListener(LiveTVChannelsAdapterCustomDialogAskParentalPinOnCreateClosure2(this))
            et3.setListener(LiveTVChannelsAdapterCustomDialogAskParentalPinOnCreateClosure3(this))
            et4.setListener(LiveTVChannelsAdapterCustomDialogAskParentalPinOnCreateClosure4(this))

            // Focus starts on the first digit.
            et1.requestFocus()

            btnSave.setOnClickListener {
                // The username comes from the host's preferences under
                // AppConst.LOGIN_PREF_USERNAME and picks which stored password to compare against.
                val sharedPreferences = (c as DashboardTVActivity).sharedPrefs
                val username = sharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                val password1: Editable? = et1.getText()
                val password2: Editable? = et2.getText()
                val password3: Editable? = et3.getText()
                val password4: Editable? = et4.getText()
                var savedPassword = ""

                // All four fields must be filled before any comparison.
                if (et1.getText().toString().isEmpty() || et2.getText().toString()
                        .isEmpty() || et3.getText().toString()
                        .isEmpty() || et4.getText().toString().isEmpty()
                ) {
                    Common.showToast(c, "Please fill all fields")
                    return@setOnClickListener
                }

                // The digits are joined in field order; for example 1, 2, 3 and 4 give "1234".
                val enteredPassword = "" + password1 + password2 + password3 + password4

                val allPasswords = liveStreamDBHandler?.getAllPassword(Common.getUserID(c))
                // Records for other usernames are ignored, and a later matching record with a
                // non-empty password overwrites an earlier one.
                for (passwordDBModel in allPasswords!!) {
                    if (passwordDBModel.userDetail.equals(username)) {
                        if (passwordDBModel.userPassword!!.isNotEmpty()) {
                            savedPassword = passwordDBModel.userPassword!!
                        }
                    }
                }
                // The stream ID is added before playLiveChannel, whose full rebind then draws this
                // row unlocked.
                if (enteredPassword == savedPassword) {
                    skippedChannelList.clear()
                    unBlockChannel(holder)
                    skippedChannelList.add(filteredData?.get(position)?.streamId!!)
                    this@LiveTVChannelsAdapter.playLiveChannel(containerLiveChannel, position)
                    dismiss()
                } else {
                    Common.showToast(c, "Incorrect Pin")
                }
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Tells the Save and Cancel buttons apart by view tag: a focused button gets white text,
         * and losing focus brings back the theme colour.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, b: Boolean) {
                try {
                    if (b) {
                        if (view != null && view.tag == "btn_save") {
                            tvSave?.setTextColor(
                                ResourcesCompat.getColor(
                                    context!!.resources, R.color.white,
                                    null
                                )
                            )
                        } else if (view != null && view.tag == "btn_cancel") {
                            tvCancel?.setTextColor(
                                ResourcesCompat.getColor(
                                    context!!.resources, R.color.white,
                                    null
                                )
                            )
                        }
                    } else {
                        if (view != null && view.tag == "btn_save") {
                            tvSave?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    context,
                                    R.attr.blackAndWhiteText
                                )
                            )
                        } else if (view != null && view.tag == "btn_cancel") {
                            tvCancel?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    context,
                                    R.attr.blackAndWhiteText
                                )
                            )
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * On focus, sets AppConst.shouldReleaseLiveFragmentPlayer and passes the row index, model and
     * EPG channel ID to the dashboard. Each call has its own try, so one failure does not skip the
     * rest.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        private val position: Int,
        private val liveChannel: LiveStreamsDBModel?
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                AppConst.shouldReleaseLiveFragmentPlayer = true
                try {
                    if (context is DashboardTVActivity)
                        (context as DashboardTVActivity)?.setCurrentlyFocusedChannelIndex(position)
                } catch (_: Exception) {
                }
                try {
                    if (context is DashboardTVActivity)
                        (context as DashboardTVActivity)?.updateCurrentChannelStatusInLiveFragmentSmallEPGWindow(
                            liveChannel
                        )
                } catch (_: Exception) {
                }
                try {
                    if (context is DashboardTVActivity)
                        (context as DashboardTVActivity)?.fetchSingleChannelEPGFromDB(liveChannel?.epgChannelId!!)
                } catch (_: Exception) {
                }
                // Cancelling first means only the most recently focused row gets the delayed
                // selection.
                try {
                    handlerCategoryNameScroller?.removeCallbacksAndMessages(null)
                } catch (_: Exception) {
                }
                try {
                    // The name view is selected 1500 ms after focus, unless focus moves on before
                    // then.
                    handlerCategoryNameScroller?.postDelayed({
                        holder?.tvChannelName?.isSelected = true
                    }, 1500)
                } catch (_: Exception) {
                }
            } else {
                // Losing focus deselects the name and cancels any pending selection.
                holder?.tvChannelName?.isSelected = false
                try {
                    handlerCategoryNameScroller?.removeCallbacksAndMessages(null)
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Focused popup buttons scale to 1.15 with a white icon and label; unfocused ones return to
     * 1.0 with the theme colour.
     */
    inner class OnFocusChangeAccountListenerPopup() : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            val d: Int
            val s: Float
            if (hasFocus) {
                s = 1.15f
                if (v.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(
                            context!!.resources, R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_add_to_fav?.setTextColor(
                        ResourcesCompat.getColor(
                            context!!.resources, R.color.white,
                            null
                        )
                    )
                } else if (v.id == R.id.cl_view_epg) {
                    iv_view_epg?.setColorFilter(
                        ResourcesCompat.getColor(
                            context!!.resources, R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_view_epg?.setTextColor(
                        ResourcesCompat.getColor(
                            context!!.resources, R.color.white,
                            null
                        )
                    )
                }
            } else {
                s = 1.0f
                d = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

                if (v.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(d)
                    tv_add_to_fav?.setTextColor(d)
                } else if (v.id == R.id.cl_view_epg) {
                    iv_view_epg?.setColorFilter(d)
                    tv_view_epg?.setTextColor(d)
                }
            }
            performScaleXAnimation(s, v)
            performScaleYAnimation(s, v)
        }

        /**
         * The animation goes to an absolute scale over 300 ms, so repeated focus changes never add
         * up beyond 1.15.
         */
        private fun performScaleXAnimation(scale: Float, view: View) {
            val scaleXAnimation = ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleXAnimation.setDuration(300)
            scaleXAnimation.start()
        }

        private fun performScaleYAnimation(scale: Float, view: View) {
            val scaleYAnimation = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleYAnimation.setDuration(300)
            scaleYAnimation.start()
        }
    }

    /**
     * Both lists point to the same new object, which also drops any active filter.
     */
    fun updateDataSet(allStreams: ArrayList<LiveStreamsDBModel>) {
        try {
            filteredData = allStreams
            allLiveChannels = allStreams
            notifyDataSetChanged()
        } catch (e: Exception) {
        }

    }

    /**
     * Only clears the ID without notifying, so highlights change at the next bind.
     */
    fun resetAdapterFocus() {
        selectedChannelStreamID = ""
    }
}
