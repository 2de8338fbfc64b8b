/*
 * Binds the token API, SellaRenAuthApi, to one shared server implementation.
 */
package au.com.ralnoro.api

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AuthApiModule {

    @Provides
    @Singleton
    internal fun provideSellaRenAuthApi(sellaRenAuthServerApi: SellaRenAuthServerApi): SellaRenAuthApi = sellaRenAuthServerApi
}
