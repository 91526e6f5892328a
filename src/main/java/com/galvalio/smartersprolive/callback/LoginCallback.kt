package com.galvalio.smartersprolive.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Xtream Codes login answer (player_api.php with username and password only):
 * `{"user_info":{…},"server_info":{…}}`. Wrong credentials give `{"user_info":{"auth":0}}`.
 */
data class LoginCallback(
    @field:SerializedName("user_info") @field:Expose var userLoginInfo: UserLoginInfo? = null,
    @field:SerializedName("server_info") @field:Expose var serverInfo: ServerInfo? = null
) {

    /** `user_info`: the account. */
    data class UserLoginInfo(
        @field:SerializedName("username") @field:Expose var username: String? = null,
        @field:SerializedName("password") @field:Expose var password: String? = null,
        @field:SerializedName("auth") @field:Expose var auth: Int? = null,
        @field:SerializedName("status") @field:Expose var status: String? = null,
        @field:SerializedName("exp_date") @field:Expose var expDate: String? = null,
        @field:SerializedName("is_trial") @field:Expose var isTrial: String? = null,
        @field:SerializedName("active_cons") @field:Expose var activeCons: String? = null,
        @field:SerializedName("created_at") @field:Expose var createdAt: String? = null,
        @field:SerializedName("max_connections") @field:Expose var maxConnections: String? = null,
        @field:SerializedName("allowed_output_formats") @field:Expose var allowedOutputFormats: List<String>? = null
    )

    /** `server_info`: where the panel serves streams. */
    data class ServerInfo(
        @field:SerializedName("url") @field:Expose var url: String? = null,
        @field:SerializedName("port") @field:Expose var port: String? = null,
        @field:SerializedName("https_port") @field:Expose var httpsPort: String? = null,
        @field:SerializedName("server_protocol") @field:Expose var serverProtocal: String? = null,
        @field:SerializedName("rtmp_port") @field:Expose var rtmpPort: String? = null,
        @field:SerializedName("timezone") @field:Expose var timezone: String? = null
    )
}
