package com.galvalio.smartersprolive.callback

/** TMDB tv/{id}: a TV show's details (no field is read). */
class TMDBTVShowsInfoCallback
