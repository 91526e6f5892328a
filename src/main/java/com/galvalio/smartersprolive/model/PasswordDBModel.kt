package com.galvalio.smartersprolive.model

/** A parental-control PIN (`userPassword`) kept for a login (`userDetail`, the username) of a saved user. */
class PasswordDBModel {
    var userDetail: String? = ""
    var userPassword: String? = ""
    var userId: Int = 0
}
