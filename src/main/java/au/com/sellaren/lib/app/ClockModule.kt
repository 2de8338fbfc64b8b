/*
 * Provides one shared Clock for the whole component.
 */
package au.com.sellaren.lib.app

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ClockModule {
    @Provides @Singleton
    fun clock(): Clock = Clock()
}
