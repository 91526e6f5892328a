package com.galvalio.smartersprolive.activity

import kotlinx.coroutines.CoroutineScope

/*The recently added series whose info is fetched for Home*/
internal class ImportDataActivityStartSeriesInfoRequestClosure1x1(
    private val activity: ImportDataActivity
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? = with(activity) {
        // As for movies: the six newest series, or an empty list without a database handler.
        lastAddedSeries = liveStreamDBHandler?.getLastAddedSeries(RECENT_INFO_COUNT) ?: ArrayList()
    }
}
