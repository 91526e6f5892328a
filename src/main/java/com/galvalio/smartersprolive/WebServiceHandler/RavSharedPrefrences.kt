/*
 * Stores and reads the licence service's client key, client notification key and salt as strings
 * in a private preferences file of their own. Each setter writes through apply(), and each getter
 * returns an empty string when nothing was stored under its key.
 */
package com.galvalio.smartersprolive.WebServiceHandler

import android.content.Context

/** The licence service's client keys, kept in their own preferences. */
object RavSharedPrefrences {
    private const val PREFS = "ravPrefs"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * get right after a set already sees the new value.
     */
    fun set_clientkey(context: Context, value: String?) = prefs(context).edit().putString("clientkey", value).apply()

    fun get_clientkey(context: Context): String? = prefs(context).getString("clientkey", "")

    fun set_clientNotificationkey(context: Context, value: String?) =
        prefs(context).edit().putString("clientNotificationkey", value).apply()

    fun set_salt(context: Context, value: String?) = prefs(context).edit().putString("salt", value).apply()

    fun get_salt(context: Context): String? = prefs(context).getString("salt", "")
}
