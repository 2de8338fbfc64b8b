package au.com.ralnoro.api

import au.com.sellaren.lib.model.AppToken
import au.com.sellaren.lib.model.AppTokenRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Issues the app token that the other API calls carry.
 */
interface SellaRenAuthApi {

    @POST("token")
    fun getAppToken(@Body request: AppTokenRequest): Single<AppToken>
}
