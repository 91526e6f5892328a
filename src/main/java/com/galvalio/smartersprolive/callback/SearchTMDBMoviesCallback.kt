package com.galvalio.smartersprolive.callback

/** TMDB search/movie: the movies whose title matches (no field is read). */
class SearchTMDBMoviesCallback
