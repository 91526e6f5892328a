package com.galvalio.smartersprolive.model

/** A row of the parental-control table: the user (`userDetail`, the panel username) and their PIN. */
data class PasswordDBModel(
    var userDetail: String? = "",
    var userPassword: String? = "",
    var userId: Int = -1
)
