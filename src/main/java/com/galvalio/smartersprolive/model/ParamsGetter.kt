package com.galvalio.smartersprolive.model

import java.io.File

/** One request parameter for WebServices: a key with a value, or with a file to upload. */
data class ParamsGetter(
    var key: String? = null,
    var values: String? = null,
    var file: File? = null
)
