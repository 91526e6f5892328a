package com.galvalio.smartersprolive.utils

object AppConst {
    const val ACCEPTCLICKED = "acceptclicked"
    const val k12ee43cdsaceew32ljhlk1312c3c2DQff = true
}
