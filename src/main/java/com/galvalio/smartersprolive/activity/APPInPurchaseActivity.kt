package com.galvalio.smartersprolive.activity

/** The in-app purchase screen, where an unpaid user buys playback (its billing joins with the Dashboard issue). */
class APPInPurchaseActivity : BaseActivity()
