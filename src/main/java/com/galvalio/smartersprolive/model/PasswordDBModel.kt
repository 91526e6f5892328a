package com.galvalio.smartersprolive.model

/** A row of the parental PIN table: the PIN a saved user set. */
data class PasswordDBModel(var userDetail: String? = "", var userPassword: String? = "", var userId: Int = 0)
