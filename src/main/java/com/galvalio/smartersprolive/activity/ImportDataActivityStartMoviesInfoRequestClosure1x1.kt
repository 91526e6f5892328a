package com.galvalio.smartersprolive.activity

import kotlinx.coroutines.CoroutineScope

/* ImportDataActivity's progress steps cover six info requests of each kind */
internal const val RECENT_INFO_COUNT = 6

/*The recently added movies whose info is fetched for Home*/
internal class ImportDataActivityStartMoviesInfoRequestClosure1x1(
    private val activity: ImportDataActivity
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? = with(activity) {
        // Only the six newest. There is an empty list without a database handler, so later steps
        // still have a list.
        lastAddedMovies = liveStreamDBHandler?.getLastAddedMovies(RECENT_INFO_COUNT) ?: ArrayList()
    }
}
