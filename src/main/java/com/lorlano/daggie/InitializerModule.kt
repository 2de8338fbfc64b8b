package com.lorlano.daggie

import android.app.Application
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

/**
 * Start-up: the work that the app's modules contribute, run once when the app is created.
 */
@Module
@JvmSuppressWildcards
class InitializerModule {
    @Provides @ElementsIntoSet
    internal fun defaultActivityLifecycleCallbacks(): Set<Application.ActivityLifecycleCallbacks> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultOrderedInitializers(): Set<Ordered<(Application) -> Unit>> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultUnorderedInitializers(): Set<(Application) -> Unit> = emptySet()

    /**
     * Runs the ordered initializers, lowest order first, then registers the activity lifecycle
     * callbacks, then runs the others.
     */
    @Provides
    internal fun initializer(
        initializers: Lazy<Set<(Application) -> Unit>>,
        orderedInitializers: Lazy<Set<Ordered<(Application) -> Unit>>>,
        activityLifecycleCallbacks: Lazy<Set<Application.ActivityLifecycleCallbacks>>
    ): (Application) -> Unit = { application ->
        orderedInitializers.get().sortedBy { it.order }.forEach { it.value(application) }
        activityLifecycleCallbacks.get().forEach(application::registerActivityLifecycleCallbacks)
        initializers.get().forEach { it(application) }
    }
}
