package com.galvalio.smartersprolive.model

/** Whether what `passwordStatusCategoryId` names is locked behind the parental PIN (`passwordStatus` "true"). */
class PasswordStatusDBModel {
    var passwordStatusCategoryId: String? = ""
    /**
     * Held as text, so compare it with "true" rather than reading it as a Boolean.
     */
    var passwordStatus: String? = ""
}
