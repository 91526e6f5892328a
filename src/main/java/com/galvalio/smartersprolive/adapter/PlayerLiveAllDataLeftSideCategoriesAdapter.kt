/*
 * Shows live TV categories as rows with a name, a channel count and a lock icon for categories
 * listed in AppConst.adultCategoryIDList. Selecting a row hands its category ID to
 * DashboardTVActivity. A locked row first opens a four-digit parental PIN dialog, and only a
 * matching PIN reaches the same load path. allLiveCategories holds the full list and filteredData
 * holds the rows on screen: ItemFilter narrows filteredData by name and loadAllCategories restores
 * it. selected_cat_id decides which row is highlighted. One shared main-thread handler delays the
 * scrolling of the focused row's name.
 */
package com.galvalio.smartersprolive.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.LiveStreamCategoryIdDBModel
import com.galvalio.smartersprolive.model.PasswordDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText

import androidx.core.content.res.ResourcesCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Several behaviours (lock detection, loading, the PIN dialog, reporting focus and the selection)
 * only happen when context is a DashboardTVActivity; with any other context the rows still show
 * names and counts.
 */
class PlayerLiveAllDataLeftSideCategoriesAdapter(
    internal val context: Context?,
    private var selected_cat_id: String?,
    private val listViewType: String?,
    private val from_radio: String?,
    internal val liveStreamDBHandler: LiveStreamDBHandler?,
    private val lifecycleScope: CoroutineScope?
) : RecyclerView.Adapter<PlayerLiveAllDataLeftSideCategoriesAdapter.ViewHolder>(), Filterable {
    /**
     * The full category list, used as the source for every filter pass and for loadAllCategories.
     */
    private var allLiveCategories: ArrayList<LiveStreamCategoryIdDBModel>? = Common.getLiveCategoriesList()
    /**
     * The rows actually displayed; every position-based lookup in this adapter reads from this
     * list, not from allLiveCategories.
     */
    private var filteredData: ArrayList<LiveStreamCategoryIdDBModel>? = Common.getLiveCategoriesList()
    private val mFilter: ItemFilter = ItemFilter()
    /**
     * Shared by every row's focus listener, so clearing its queue cancels a delayed marquee start
     * for any row, not just the current one.
     */
    private var handlerCategoryNameScroller: Handler? = Handler(Looper.getMainLooper())

    /**
     * Binds one row: works out its lock state, fills name and count, wires the click and focus
     * listeners, and applies selected or normal colours.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Held as the text "true"/"false"; the click listener below captures the value computed at
        // bind time.
        var isCategoryLocked = "false"
        if(context is DashboardTVActivity){
            // The loop records "unblock" for each non-matching adult ID until it hits a match,
            // records "block" and stops. For adult IDs ["5","9"] and a row ID of "9" the list
            // becomes ["unblock","block"], so the row is locked.
            if(AppConst.adultCategoryIDList.isNotEmpty()){
                val stringArrayList = ArrayList<String>()
                for (index in 0 until AppConst.adultCategoryIDList.size){
                    val model = AppConst.adultCategoryIDList[index]
                    if(model?.categoryID ==filteredData?.get(position)?.liveStreamCategoryID ){
                        stringArrayList.add("block")
                        break
                    } else {
                        stringArrayList.add("unblock")
                    }
                }
                if(stringArrayList.contains("block")){
                    isCategoryLocked  = "true"
                    holder.lockIcon?.visibility = View.VISIBLE
                } else {
                    isCategoryLocked = "false"
                    holder.lockIcon?.visibility = View.GONE
                }
            } else {
                isCategoryLocked = "false"
                holder.lockIcon?.visibility = View.GONE
            }
        }
        // Any exception during binding is swallowed, which can leave a recycled row showing values
        // from its previous binding.
        try {
           val liveStreamCategoryName = filteredData?.get(position)?.liveStreamCategoryName
            // An empty or null name leaves whatever text the recycled view already had.
            if (liveStreamCategoryName?.isNotEmpty() == true) {
                holder.tv_cat_name?.text = liveStreamCategoryName
            }

            val liveStreamCategoryID = filteredData?.get(position)?.liveStreamCategoryID

            // Category IDs "-1" and "-6" get their counts from coroutines launched on
            // lifecycleScope instead of from liveStreamCounter; if lifecycleScope is null nothing
            // is launched.
            if (liveStreamCategoryID == "-1") {
                fetchFavoritesCountFromDB(holder)

            } else if (liveStreamCategoryID == "-6") {
                fetchRecentlyWatchedCountFromDB(holder)

            } else {
                val liveStreamCounter = filteredData?.get(position)?.liveStreamCounter.toString()

                if (liveStreamCounter.isNotEmpty() &&
                    !(filteredData?.get(position)?.liveStreamCategoryID == "-6" && filteredData?.get(position)?.liveStreamCategoryID == "-1")
                ) {
                    holder.tv_cat_count?.text = liveStreamCounter
                }
            }
            // Locked rows go through the PIN dialog, which calls loadCategory itself after a
            // correct PIN; unlocked rows load straight away.
            holder.containerLiveCategory?.setOnClickListener {
                if(isCategoryLocked == "true"){
                    showPasswordDialog(holder, position)
                } else {
                    loadCategory(holder, position)
                }
            }
           // On every bind of the selected row the activity is told its ID again, so the
           // activity's selection follows selected_cat_id after rebinds.
           if (selected_cat_id == filteredData?.get(position)?.liveStreamCategoryID) {
                if (context is DashboardTVActivity) {
                    (context as DashboardTVActivity).setSelectedCategoryID(selected_cat_id!!)
                }
                holder.containerLiveCategory?.setBackgroundResource(R.drawable.selector_live_selected_item)
               // context?.resources!! throws when context is null; the surrounding catch absorbs
               // it and the row keeps its earlier colours.
               holder.tv_cat_name?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
               holder.tv_cat_count?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
            } else {
               val color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
               holder.containerLiveCategory?.setBackgroundResource(R.drawable.selector_categories_items)
                holder.tv_cat_name?.setTextColor(color)
                holder.tv_cat_count?.setTextColor(color)
            }

            // A new listener is attached on each bind so it carries the holder and position of the
            // current binding.
            holder.containerLiveCategory?.onFocusChangeListener = OnFocusChangeAccountListener(holder, position)


        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates without attaching to parent, since RecyclerView attaches item views itself.
        val v: View? = if (listViewType != "player") {
            LayoutInflater.from(parent.context).inflate(R.layout.live_categories_adapter, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.live_categories_adapter, parent, false)
        }
        return ViewHolder(v)
    }

    /**
     * The casts throw if the inflated layout lacks any of the four view IDs.
     */
    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tv_cat_name: TextView? = null
        var tv_cat_count: TextView? = null
        var containerLiveCategory: ConstraintLayout? = null
        var lockIcon: ImageView? = null

        init {
            tv_cat_name = itemView!!.findViewById<View>(R.id.tv_category_name) as TextView
            tv_cat_count = itemView.findViewById<View>(R.id.tv_category_count) as TextView
            containerLiveCategory = itemView.findViewById<View>(R.id.cl_live_category) as ConstraintLayout
            lockIcon = itemView.findViewById<View>(R.id.iv_lock_icon) as ImageView
        }
    }

    /**
     * Launched on Dispatchers.Main, so the closure runs on the UI thread and can touch holder's
     * views.
     */
    private fun fetchFavoritesCountFromDB(holder: ViewHolder) {
       lifecycleScope?.launch(Dispatchers.Main, block = PlayerLiveAllDataLeftSideCategoriesAdapterFetchFavoritesCountFromDBClosure(holder, this))
    }

    private fun fetchRecentlyWatchedCountFromDB(holder: ViewHolder) {

        lifecycleScope?.launch(Dispatchers.Main, block = PlayerLiveAllDataLeftSideCategoriesAdapterFetchRecentlyWatchedCountFromDBClosure(holder, this))
    }





   /**
    * Does nothing unless the activity reports its channel list as completely loaded ("true"), so
    * clicks made while channels are still loading are ignored.
    */
   @SuppressLint("ResourceAsColor")
   private fun loadCategory(holder: PlayerLiveAllDataLeftSideCategoriesAdapter.ViewHolder, position: Int) {
       if (context is DashboardTVActivity) {
           if ((context as DashboardTVActivity).isChannelsRecycelerviewLoadedCompletely() == "true") {
               // Updates selected_cat_id before notifyDataSetChanged, so the rebind highlights
               // this row and restores normal colours on the one selected before.
               selected_cat_id = filteredData?.get(position)?.liveStreamCategoryID
               holder.containerLiveCategory?.setBackgroundResource(R.drawable.selector_live_selected_item)
               holder.tv_cat_name?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
               holder.tv_cat_count?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))


               ((context as DashboardTVActivity).loadLiveCategoryData(selected_cat_id!!))
               notifyDataSetChanged()
           }
       }

   }

    /**
     * Outside DashboardTVActivity a locked row cannot be opened, because no dialog is shown.
     */
    private fun showPasswordDialog(holder: PlayerLiveAllDataLeftSideCategoriesAdapter.ViewHolder, position: Int) {
        if (context is DashboardTVActivity) {
            val cdd = CustomDialogAskParentalPin(context as DashboardTVActivity, position, holder)
            cdd.show()
        }
    }

    override fun getFilter(): Filter  = mFilter

    override fun getItemCount(): Int  = filteredData?.size ?: 0

    /**
     * Uses the category ID as the item ID. "-1" becomes -1, and a null or non-numeric ID falls
     * back to 0, so several rows can share ID 0.
     */
    override fun getItemId(position: Int): Long {
        return try { filteredData?.get(position)?.liveStreamCategoryID!!.toLong() } catch (e: Exception) { 0 }
    }

    /**
     * Keeps the row's holder and position so that a correct PIN can call loadCategory for that
     * exact row.
     */
    inner class CustomDialogAskParentalPin(private val c: Activity, private val position: Int, private val holder: ViewHolder) : Dialog(c) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnCancel : LinearLayout
        lateinit var btnSave : LinearLayout
        private var tvCancel : TextView? = null
        private var tvSave : TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById(R.id.et1)
            et2  = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)

            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)

            // The no-argument OnFocusChangeAccountListener resolves to the dialog's nested class
            // below, not to the adapter's row listener with the same name.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            et1.setListener(PlayerLiveAllDataLeftSideCategoriesAdapterCustomDialogAskParentalPinOnCreateClosure(this))
            et2.setListener(PlayerLiveAllDataLeftSideCategoriesAdapterCustomDialogAskParentalPinOnCreateClosure2(this))
            et3.setListener(PlayerLiveAllDataLeftSideCategoriesAdapterCustomDialogAskParentalPinOnCreateClosure3(this))
            et4.setListener(PlayerLiveAllDataLeftSideCategoriesAdapterCustomDialogAskParentalPinOnCreateClosure4(this))

            // Focus starts on the first digit field so a remote-control user can begin typing at
            // once.
            et1.requestFocus()
            // The context is cast to DashboardTVActivity to read the saved login username from its
            // shared preferences, with "" as the default.
            btnSave.setOnClickListener {
                val sharedPref = (c as DashboardTVActivity).sharedPrefs
                val username = sharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                var savedPin = ""
                // All four fields must be non-empty. Their texts are joined in order, so
                // "1","2","3","4" gives "1234".
                if (et1.text.toString().isNotEmpty() && et2.text.toString().isNotEmpty() && et3.text.toString().isNotEmpty() && et4.text.toString().isNotEmpty()) {
                    val pin: String = "" + et1.text + et2.text + et3.text + et4.text
                    val passwords: ArrayList<PasswordDBModel>? = liveStreamDBHandler?.getAllPassword(Common.getUserID(c))

                    // Scans the stored passwords for this user ID. The last entry whose userDetail
                    // equals the username and whose password is non-empty wins. If none matches,
                    // savedPin stays "", which never equals the four-character PIN, so the toast
                    // shows.
                    for (model in passwords!!) {
                        if(model.userDetail.equals(username)){
                            if (model.userPassword?.isNotEmpty()!!) {
                                savedPin = model.userPassword!!
                            }
                        }
                    }
                    // The category is loaded before the dialog is dismissed, and only on an exact
                    // string match.
                    if (pin == savedPin) {
                          loadCategory(holder, position)
                        dismiss()
                    } else {
                        Common.showToast(c, "Incorrect Pin")
                    }
                } else {
                    Common.showToast(c, "Please fill all fields")
                }
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        }
//////////////////////////////////////////////////change text color incustom dialog////////////////
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            /**
             * Picks the label by the focused view's tag: white text while focused, the theme's
             * text colour when focus leaves. Views with any other tag are ignored.
             */
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val color : Int
                    val textView: TextView?
                    if(hasFocus){
                        if(v?.tag == "btn_save"){
                            color = ResourcesCompat.getColor(context.resources, R.color.white, null)
                            textView= tvSave?:return

                        } else if(v?.tag == "btn_cancel"){
                            color = ResourcesCompat.getColor(context.resources, R.color.white, null)
                            textView = tvCancel?:return
                        } else {
                            return
                        }
                    } else{
                        color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        if(v?.tag == "btn_save"){
                            textView = tvSave?:return

                        } else if(v?.tag == "btn_cancel"){
                            textView = tvCancel?:return

                        } else {
                            return
                        }
                    }
                    textView.setTextColor(color)
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Filters allLiveCategories by a case-insensitive substring match on the category name.
     */
    inner class ItemFilter : Filter() {
        /**
         * Android's Filter runs this on a worker thread, so it only builds a new list and leaves
         * filteredData alone.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterString = constraint.toString().lowercase(Locale.ROOT)
            val results = FilterResults()

            val list: ArrayList<LiveStreamCategoryIdDBModel> = allLiveCategories!!
            val count = list.size
            val nlist: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList(count)
            var filterableString: String
            var nString: String
            for (i in 0 until count) {
                filterableString = list[i].liveStreamCategoryName!!
                nString = filterableString.lowercase(Locale.ROOT)
                // Both sides are lowercased with Locale.ROOT. The query "SpO" becomes "spo" and
                // matches "Sports HD" through "sports hd". An empty query keeps every category.
                if (nString.contains(filterString) || filterableString.contains(filterString)) {
                    nlist.add(list[i])
                }
            }

            results.values = nlist
            results.count = nlist.size

            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                filteredData = results.values as ArrayList<LiveStreamCategoryIdDBModel>?
                notifyDataSetChanged()
                if (filteredData?.size == 0) {
                    if (context is DashboardTVActivity) {
                        (context as DashboardTVActivity).noCategoryFound()
                    }
                } else {
                    if (context is DashboardTVActivity) {
                        (context as DashboardTVActivity).hideNoCategoryFound()
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadAllCategories() {
        try {
            filteredData = allLiveCategories
            this@PlayerLiveAllDataLeftSideCategoriesAdapter.notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Row focus listener: on focus it sets AppConst.shouldReleaseLiveFragmentPlayer, reports this
     * row's index to the activity and starts the name's marquee after a delay.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?, private val position: Int) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                AppConst.shouldReleaseLiveFragmentPlayer = true
                if (context is DashboardTVActivity) {
                    (context as DashboardTVActivity).setCurrentlyFocusedCategoryIndex(position)
                }
                //start scrolling text
                try {
                    // Clears every pending task on the shared handler first, so only the most
                    // recently focused row's delayed start can fire.
                    handlerCategoryNameScroller?.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }

                try {
                    // After 1500 ms the name TextView is marked selected, which is what lets a
                    // TextView with marquee ellipsizing scroll; losing focus before then cancels
                    // it.
                    handlerCategoryNameScroller?.postDelayed({
                        holder?.tv_cat_name?.let { holder1->
                            holder1.isSelected = true
                        }
                    }, 1500)
                } catch (e: Exception) {
                }
            } else {
                // Clearing selection stops the scrolling at once, and the queue is cleared so a
                // pending start cannot re-select this row later.
                holder?.tv_cat_name?.let { holder1->
                    holder1.isSelected = false
                }
                //stop scrolling text
                try {
                    handlerCategoryNameScroller?.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }
            }
        }
    }



}
