package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.pojo.XMLTVProgrammePojo
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * Loads the EPG for [currentEpgChannelID] via the DB handler into [epgList]
 * and sets [isEPGAvailable] to "true" / "false".
 */
class LiveTVChannelsAdapterShowFullEPGDialogClosure1x1(
    private val epgList: AtomicReference<ArrayList<XMLTVProgrammePojo>?>,
    private val adapter: LiveTVChannelsAdapter,
    private val currentEpgChannelID: String?,
    private val isEPGAvailable: AtomicReference<String?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // "true" only means getEPG() did not throw; the list may still be null or empty, as when
        // liveStreamDBHandler is null.
        try {
            epgList.set(adapter.liveStreamDBHandler?.getEPG(currentEpgChannelID))
            isEPGAvailable.set("true")
        } catch (e: Exception) {
            // epgList keeps its previous value on failure.
            isEPGAvailable.set("false")
        }
    }
}
