package com.galvalio.smartersprolive.model

/** A channel as ChannelsAdapter lists it: its number, name and logo. */
class ChannelsModel(@JvmField var id: String, @JvmField var name: String, @JvmField var logo: String)
