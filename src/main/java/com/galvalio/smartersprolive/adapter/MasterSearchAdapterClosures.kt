/*
 * Callbacks that MasterSearchAdapter hands to Glide, to coroutines and to the PIN dialog's edit
 * texts. Both Glide listeners act the same way: a failed picture reveals the secondary name unless
 * the stream is blocked, and neither listener consumes the event. Both favourite checks query the
 * database on Dispatchers.IO and then set the heart on the calling dispatcher. The PIN listeners
 * chain the four boxes to the save button, and each keeps its own Back-press state.
 */
package com.galvalio.smartersprolive.adapter

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/** A result's picture that does not load (channel logo): the name shows on the card unless the stream is locked. */
class MasterSearchAdapterOnBindViewHolderClosure(
    private val isStreamBlocked: AtomicReference<Boolean?>,
    private val holder: MasterSearchAdapter.ViewHolder
) : RequestListener<Bitmap> {
    /**
     * isStreamBlocked must hold a value by the time a load fails, since it is read with !!.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        if (!isStreamBlocked.get()!!) holder.tvMovieNameSecondary?.visibility = View.VISIBLE
        // Returning false lets Glide carry on with its usual failure handling on the target.
        return false
    }

    /**
     * Returning false leaves Glide to put the bitmap on the target as usual.
     */
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean) = false
}

/** The same for a movie's or series' poster. */
class MasterSearchAdapterOnBindViewHolderClosure2(
    private val isStreamBlocked: AtomicReference<Boolean?>,
    private val holder: MasterSearchAdapter.ViewHolder
) : RequestListener<Bitmap> by MasterSearchAdapterOnBindViewHolderClosure(isStreamBlocked, holder)

/** Whether the channel is a favourite, looked up off the main thread: the heart shows or hides. */
internal class MasterSearchAdapterOnBindViewHolderClosure3(
    private val holder: MasterSearchAdapter.ViewHolder,
    private val adapter: MasterSearchAdapter,
    private val streamID: Int,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The category and type come from the search result at position when the IO block runs; with
     * no handler the list stays null and the heart is hidden.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        var checkFavourite: ArrayList<FavouriteDBModel>? = null
        withContext(Dispatchers.IO) {
            checkFavourite = adapter.liveStreamDBHandler?.checkFavourite(streamID, adapter.searchList?.get(position)?.categoryID,
                adapter.searchList?.get(position)?.type, Common.getUserID(adapter.context))
        }
        // This runs after withContext returns, back on the caller's dispatcher; a null or empty
        // result hides the heart, and any row shows it.
        holder.ivFavorite?.visibility = if (checkFavourite.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** The same for a series. */
internal class MasterSearchAdapterOnBindViewHolderClosure4(
    private val holder: MasterSearchAdapter.ViewHolder,
    private val adapter: MasterSearchAdapter,
    private val streamID: Int,
    private val categoryID: AtomicReference<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var checkFavourite: ArrayList<FavouriteDBModel>? = null
        withContext(Dispatchers.IO) {
            // The category is read from the shared reference at this moment, so a value set after
            // launch but before the IO block is the one used.
            checkFavourite = adapter.liveStreamDBHandler?.checkFavourite(streamID, categoryID.get(), "series", Common.getUserID(adapter.context))
        }
        holder.ivFavorite?.visibility = if (checkFavourite.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** The PIN dialog's boxes: Back moves on from a filled box the first time and closes the dialog the next time. */
open class MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure(
    private val dialog: MasterSearchAdapter.CustomDialogAskParentalPin,
    private val box: () -> MyCustomEditText = { dialog.et1 },
    private val next: () -> View = { dialog.et2 }
) : MyCustomEditText.MyEditTextListener {
    // Either flag set means the next Back closes the dialog.
    var backPress = 0
    var shouldCloseDialog = false

    override fun backPressed() {
        // The first Back sets both flags and moves on only when the box holds exactly one
        // character; the second Back resets them and dismisses the dialog. A callback() between
        // the two starts the sequence over.
        if (backPress > 0 || shouldCloseDialog) {
            backPress = 0
            shouldCloseDialog = false
            dialog.dismiss()
        } else {
            backPress++
            shouldCloseDialog = true
            if (box().text.toString().length == 1) next().requestFocus()
        }
    }

    // After this reset, the next Back moves on again instead of closing.
    override fun callback() {
        backPress = 0
        shouldCloseDialog = false
    }
}

/**
 * Box two moves on to box three; the lambdas read the dialog's fields when Back is pressed, not
 * when the listener is built.
 */
class MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure2(dialog: MasterSearchAdapter.CustomDialogAskParentalPin) :
    MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure(dialog, { dialog.et2 }, { dialog.et3 })

/**
 * Box three moves on to box four.
 */
class MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure3(dialog: MasterSearchAdapter.CustomDialogAskParentalPin) :
    MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure(dialog, { dialog.et3 }, { dialog.et4 })

/**
 * Box four moves on to the save button.
 */
class MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure4(dialog: MasterSearchAdapter.CustomDialogAskParentalPin) :
    MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure(dialog, { dialog.et4 }, { dialog.btnSave })
