/*
 * Shows a progress bar, reads one channel's programme list from the adapter's
 * `liveStreamDBHandler` on the IO dispatcher, then hides the bar. It then builds a four-column
 * table of start time, end time, title and description. Views are read through `AtomicReference`
 * holders each time they are touched, so a cleared progress-bar holder only skips the visibility
 * change, while the table and empty-text holders are dereferenced with `!!`. When the read throws,
 * yields null or yields an empty list, the table is hidden and the empty-EPG text is shown
 * instead.
 */
package com.galvalio.smartersprolive.adapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.pojo.XMLTVProgrammePojo
import com.galvalio.smartersprolive.utils.Common

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the EPG programme list of a channel in the background and fills the full EPG table with it,
 * or shows the empty view when nothing could be loaded.
 */
internal class MasterSearchAdapterShowFullEPGDialogClosure(
    private val progressBar: AtomicReference<ProgressBar?>,
    private val adapter: MasterSearchAdapter,
    private val tableLayout: AtomicReference<TableLayout?>,
    private val emptyEpg: AtomicReference<TextView?>,
    private val currentEpgChannelID: String?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only the database read is moved to `Dispatchers.IO`; `withContext` resumes on the caller's
     * dispatcher, so the progress bar and all table building run on whatever context the caller
     * launched this on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        var fetchedEpgList: ArrayList<XMLTVProgrammePojo>? = null
        // The flag is a string and becomes "true" whenever `getEPG` returns without throwing, even
        // if it returns null; the null and empty cases are filtered by the list checks further
        // down.
        var isEPGAvailable = "false"
        progressBar.get()?.visibility = View.VISIBLE
        withContext(Dispatchers.IO) {
            try {
                // If `liveStreamDBHandler` is null, the safe call yields null while the flag still
                // turns "true", so the empty view is what ends up shown.
                fetchedEpgList = adapter.liveStreamDBHandler?.getEPG(currentEpgChannelID)
                isEPGAvailable = "true"
            } catch (e: Exception) {
                // Any exception from the read leaves `fetchedEpgList` null, which also leads to
                // the empty view.
                isEPGAvailable = "false"
            }
        }
        progressBar.get()?.visibility = View.GONE

        // The pattern uses a 12-hour clock with an AM/PM marker, so an evening time of 20:30
        // prints as "08:30 PM" after the date. `Locale.US` keeps the marker in English.
        val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
        // Kotlin cannot smart-cast a local `var` that a lambda modifies, so it is copied into a
        // `val`. That lets the null check below narrow it to non-null.
        val epgList = fetchedEpgList

        if (isEPGAvailable == "true" && epgList != null && epgList.isNotEmpty()) {
            // The text colour is resolved once from the theme attribute and applied to every
            // header and cell `TextView`.
            val color = Common.getColorAccordingToTheme(adapter.context, R.attr.blackAndWhiteText)

            // Header row
            val tableRowTitles = TableRow(adapter.context).apply {
                // The header row cannot take focus, so D-pad navigation moves only between
                // programme rows.
                isFocusable = false
                isFocusableInTouchMode = false
            }
            val epgStartTxt = TextView(adapter.context).apply {
                text = "START TIME"
                setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                textSize = 17f
                setTypeface(null, Typeface.BOLD)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setPadding(25, 20, 25, 20)
                setTextColor(color)
            }
            tableRowTitles.addView(epgStartTxt)

            val epgEndTxt = TextView(adapter.context).apply {
                text = "END TIME"
                setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                textSize = 17f
                setTypeface(null, Typeface.BOLD)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setPadding(25, 20, 25, 20)
                setTextColor(color)
            }
            tableRowTitles.addView(epgEndTxt)

            val epgTitleTxt = TextView(adapter.context).apply {
                text = "TITLE"
                setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                textSize = 17f
                setTypeface(null, Typeface.BOLD)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setPadding(25, 20, 25, 20)
                setTextColor(color)
            }
            tableRowTitles.addView(epgTitleTxt)

            val epgDescriptionTxt = TextView(adapter.context).apply {
                text = "DESCRIPTION"
                setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                textSize = 17f
                setTypeface(null, Typeface.BOLD)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setPadding(25, 20, 25, 20)
                setTextColor(color)
            }
            tableRowTitles.addView(epgDescriptionTxt)
            // The header becomes child 0 of the table. `!!` throws if the table holder has been
            // cleared.
            tableLayout.get()!!.addView(tableRowTitles)

            // Data rows
            for (i in epgList.indices) {
                // Entries are read with safe calls, so a null entry gives null start and stop
                // values; the try below turns any conversion failure into blank times.
                val start = epgList[i]?.start
                val stop = epgList[i]?.stop

                var startTime: String
                var stopTime: String
                // A failure converting either time, or formatting the start, blanks both columns.
                // A failure only while formatting the stop blanks just the end time.
                try {
                    val epgStartDateToTimestamp1 = Common.epgTimeConverter(start, adapter.context)
                    val epgStopDateToTimestamp1 = Common.epgTimeConverter(stop, adapter.context)
                    startTime = simpleDateFormat1.format(epgStartDateToTimestamp1)
                    try {
                        stopTime = simpleDateFormat1.format(epgStopDateToTimestamp1)
                    } catch (e: Exception) {
                        stopTime = ""
                    }
                } catch (e: Exception) {
                    startTime = ""
                    stopTime = ""
                }

                val fullTitle = epgList[i]?.title
                // Newlines are flattened so the description stays on one line: "Part one\nPart
                // two" becomes "Part one. Part two". A null description stays null and leaves the
                // cell empty.
                val fullDescription = epgList[i]?.desc?.replace("\n", ". ")

                // Data rows are focusable and use a selector background, unlike the header, so the
                // focused programme is highlighted.
                val innerTableRow = TableRow(adapter.context).apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    setBackgroundResource(R.drawable.selector_new_table_row)
                    gravity = Gravity.CENTER
                }

                // Each cell wraps its `TextView` in a horizontal `LinearLayout` carrying the
                // unfocused cell background; the same pattern repeats for all four columns.
                val llName = LinearLayout(adapter.context).apply {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    orientation = LinearLayout.HORIZONTAL
                    setBackgroundResource(R.drawable.shape_table_row_unfocused)
                }
                val titleStart = TextView(adapter.context).apply {
                    text = startTime
                    textSize = 16f
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    setPadding(25, 20, 25, 20)
                    setTextColor(color)
                }
                llName.addView(titleStart)
                innerTableRow.addView(llName)

                val llName2 = LinearLayout(adapter.context).apply {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    orientation = LinearLayout.HORIZONTAL
                    setBackgroundResource(R.drawable.shape_table_row_unfocused)
                }
                val titleStop = TextView(adapter.context).apply {
                    text = stopTime
                    textSize = 16f
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    setPadding(25, 20, 25, 20)
                    setTextColor(color)
                }
                llName2.addView(titleStop)
                innerTableRow.addView(llName2)

                val llName3 = LinearLayout(adapter.context).apply {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    orientation = LinearLayout.HORIZONTAL
                    setBackgroundResource(R.drawable.shape_table_row_unfocused)
                }
                val t1Tv = TextView(adapter.context).apply {
                    text = fullTitle
                    textSize = 16f
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    setPadding(25, 20, 25, 20)
                    setTextColor(color)
                }
                llName3.addView(t1Tv)
                innerTableRow.addView(llName3)

                val llName4 = LinearLayout(adapter.context).apply {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    orientation = LinearLayout.HORIZONTAL
                    setBackgroundResource(R.drawable.shape_table_row_unfocused)
                }
                val t1TvDescription = TextView(adapter.context).apply {
                    text = fullDescription
                    textSize = 16f
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    setPadding(25, 20, 25, 20)
                    setTextColor(color)
                }
                llName4.addView(t1TvDescription)
                innerTableRow.addView(llName4)

                // Rows are appended in list order, so programme i sits at table child i + 1.
                tableLayout.get()!!.addView(innerTableRow)
            }

            // Focus the first programme row (index 0 is the header)
            try {
                val table = tableLayout.get()
                // Child 1 is the first programme row. The list was checked non-empty, so it exists
                // here; any exception from focusing is swallowed.
                if (table != null && table.childCount != 0 && table.getChildAt(1) != null) {
                    table.getChildAt(1).requestFocus()
                }
            } catch (_: Exception) { }

        } else {
            // This branch is reached when the read threw, the handler was null, or the list came
            // back null or empty. Both holders are dereferenced with `!!`.
            tableLayout.get()!!.visibility = View.GONE
            emptyEpg.get()!!.visibility = View.VISIBLE
        }
    }
}
