/*
 * Dagger module that builds one shared Gson with Joda-Time and Uri converters, and two private
 * SharedPreferences files under separate qualifiers. It also provides an Rx wrapper for each file,
 * wired to the file of the same name. It adds start-up actions to two set multibindings: a plain
 * set of (Application) -> Unit functions and a set of Ordered ones. Joda initialisation is given
 * order 0 in the Ordered set.
 */
package au.com.sellaren.lib.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import au.com.sellaren.lib.util.DateTimeFormatter
import au.com.sellaren.lib.util.EventDateTimeFormatter
import au.com.sellaren.lib.util.SellaRenDurationConverter
import au.com.ralnoro.api.SkipInvalidListItemTypeAdapterFactory
import au.com.ralnoro.api.converters.DateTimeConverter
import au.com.ralnoro.api.converters.LocalDateTimeConverter
import au.com.ralnoro.api.converters.TimeSpanConverter
import au.com.ralnoro.api.converters.UriConverter

import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorlano.daggie.Ordered

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet

import javax.inject.Named
import javax.inject.Singleton

import net.danlew.android.joda.JodaTimeAndroid

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.convert.ConverterManager

@Module
class SellaRenLibModule {

    /**
     * An empty contribution makes sure the plain initializer set exists even when no module adds
     * to it. The jodaTime provider below adds to this same set.
     */
    @Provides
    @ElementsIntoSet
    internal fun initializers(): Set<(Application) -> Unit> = emptySet()

    @Provides
    @Singleton
    internal fun provideGson(): Gson {
        // Each registered adapter serves values of that exact type. The factory is added last and
        // is offered the other types.
        val builder = GsonBuilder().apply {
            registerTypeAdapter(DateTime::class.java, DateTimeConverter())
            registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
            registerTypeAdapter(Period::class.java, TimeSpanConverter())
            registerTypeAdapter(Uri::class.java, UriConverter())

            registerTypeAdapterFactory(SkipInvalidListItemTypeAdapterFactory())
        }
        return builder.create()
    }

    @Provides
    @Singleton
    @Named(APP_PREFERENCES)
    internal fun provideAppPreferences(context: Context): SharedPreferences {
        // The constant is both the Dagger qualifier and the file name on disk, so renaming it
        // would point to a different, empty file.
        return context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    @Named(MAP_PREFERENCES)
    internal fun provideMapPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(MAP_PREFERENCES, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    internal fun provideAppRxPreferences(@Named(APP_PREFERENCES) prefs: SharedPreferences): RxSharedPreferences {
        return RxSharedPreferences.create(prefs)
    }

    @Provides
    @Singleton
    @Named(MAP_PREFERENCES)
    internal fun provideMapRxPreferences(@Named(MAP_PREFERENCES) prefs: SharedPreferences): RxSharedPreferences {
        return RxSharedPreferences.create(prefs)
    }

    // Initializes Joda-Time for Android with order 0
    @Provides
    @IntoSet
    internal fun jodaTimeInitializer(): Ordered<(Application) -> Unit> {
        // JodaTimeAndroid.init sets up time-zone data from the application. Order 0 places it
        // among the Ordered initializers.
        return Ordered(0, { application: Application -> JodaTimeAndroid.init(application) })
    }

    // Registers the custom duration converter with Joda-Time
    @Provides
    @IntoSet
    internal fun jodaTime(sellaRenDurationConverter: SellaRenDurationConverter): (Application) -> Unit {
        // The lambda ignores its Application argument and changes the global ConverterManager, so
        // the effect is process-wide.
        return {
            ConverterManager.getInstance()
                    .addDurationConverter(sellaRenDurationConverter)
        }
    }

    @Provides
    internal fun dateTimeFormatter(context: Context): DateTimeFormatter = EventDateTimeFormatter(context)

    companion object {
        internal const val APP_PREFERENCES = "app_prefs"
        internal const val MAP_PREFERENCES = "mapprefs"
    }
}
