/*
 * Gson body for a token request, sending the client id under the "Id" key.
 */
package au.com.sellaren.lib.model

import com.google.gson.annotations.SerializedName

data class AppTokenRequest(
    @field:SerializedName("Id") private val clientId: String
)
