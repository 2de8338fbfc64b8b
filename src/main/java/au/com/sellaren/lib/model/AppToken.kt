/*
 * Gson shape of a token reply, with a nullable token and a raw expiry string.
 */
package au.com.sellaren.lib.model

import com.google.gson.annotations.SerializedName

data class AppToken(
    @field:SerializedName("Token") val value: String?,
    @field:SerializedName("Expires") private val expires: String?
)
