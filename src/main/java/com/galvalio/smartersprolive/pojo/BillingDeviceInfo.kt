package com.galvalio.smartersprolive.pojo

/** A device the premium offer can be bought for. */
data class BillingDeviceInfo(var devicename: String? = "", var mac: String? = "")
