package com.galvalio.smartersprolive.callback

/** TMDB person/{id}: a cast member's details (no field is read). */
class TMDBPersonInfoCallback
