package au.com.ralnoro.api

import au.com.sellaren.lib.model.AppToken
import au.com.sellaren.lib.model.AppTokenRequest
import io.reactivex.Single
import retrofit2.Retrofit

/**
 * Implements SellaRenAuthApi by forwarding to a Retrofit-generated implementation, with apiUrl
 * as the base URL.
 */
class SellaRenAuthServerApi(retrofitBuilder: Retrofit.Builder, apiUrl: String) : SellaRenAuthApi {

    private val service = retrofitBuilder
        .baseUrl(apiUrl)
        .build()
        .create(SellaRenAuthApi::class.java)

    override fun getAppToken(request: AppTokenRequest): Single<AppToken> = service.getAppToken(request)
}
