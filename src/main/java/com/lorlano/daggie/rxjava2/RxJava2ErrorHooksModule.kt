package com.lorlano.daggie.rxjava2

import android.app.Application
import com.lorlano.daggie.Ordered
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import org.slf4j.LoggerFactory
import java.io.IOException
import javax.inject.Singleton

/**
 * Errors RxJava cannot deliver (the subscriber is gone): network and interruption errors after
 * disposal are expected and only logged; anything else is a bug and goes to the thread's
 * uncaught-exception handler.
 */
@Module
class RxJava2ErrorHooksModule {
    @Provides @Singleton @IntoSet
    @JvmName("initializer\$daggie_rxjava2_release")
    fun initializer(): Ordered<(Application) -> Unit> = Ordered(ERROR_HOOKS_ORDER, {
        RxJavaPlugins.setErrorHandler(::onError)
    })

    companion object {
        const val ERROR_HOOKS_ORDER = -100

        private val log = LoggerFactory.getLogger(RxJava2ErrorHooksModule::class.java.name)

        fun onError(error: Throwable) {
            val e = if (error is UndeliverableException) error.cause ?: error else error
            if (e is IOException || e is InterruptedException) {
                log.debug("Undeliverable error ignored", e)
                return
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler?.uncaughtException(thread, e)
        }
    }
}
