package com.galvalio.smartersprolive.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One element of player_api.php?action=get_live_categories. */
data class LiveStreamCategoriesCallback(
    @field:SerializedName("category_id") @field:Expose var categoryId: String? = null,
    @field:SerializedName("category_name") @field:Expose var categoryName: String? = null,
    @field:SerializedName("parent_id") @field:Expose var parentId: String? = null
)
