/*
 * Assembles the app's OkHttpClient from a disk cache, a persistent cookie jar and two sets of
 * interceptors, with each interceptor provision returning an empty set. okHttpClient copies each
 * set into a list, sorts it from highest to lowest priority, and registers the application set
 * before the network set. The package-private methods are called by the OkHttpModule_* factories
 * with their resolved dependencies.
 */
package au.com.ralnoro.okhttp;

import android.app.Application;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Provides an {@link OkHttpClient} and related classes.
 */
public final class OkHttpModule {
    /**
     * Orders by descending getPriority(): priorities 1, 10 and 5 sort to 10, 5, 1. Equal
     * priorities compare as 0, and because Collections.sort is stable they keep the order in which
     * the set was iterated.
     */
    private static final Comparator<OkHttpInterceptor> sPriorityComparator = new Comparator<OkHttpInterceptor>() {
        @Override
        public int compare(OkHttpInterceptor lhs, OkHttpInterceptor rhs) {
            // Highest priority goes at the front.
            int lhsPriority = lhs.getPriority(), rhsPriority = rhs.getPriority();
            return lhsPriority < rhsPriority ? 1 : (lhsPriority == rhsPriority ? 0 : -1);
        }
    };

    Set<OkHttpInterceptor> okHttpInterceptorsForApplication() {
        return Collections.emptySet();
    }

    Set<OkHttpInterceptor> okHttpInterceptorsForNetwork() {
        return Collections.emptySet();
    }

    Cache cache(Application application) {
        // The cache lives in an okhttp-cache folder under the app cache directory and is capped at
        // 50 × 1024 × 1024 = 52,428,800 bytes.
        return new Cache(new File(application.getCacheDir(), "okhttp-cache"), 50L * 1024L * 1024L);
    }

    CookieJar cookieJar(final Application application) {
        // SetCookieCache holds cookies in memory, and SharedPrefsCookiePersistor writes them to
        // SharedPreferences through the application context.
        return new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(application));
    }

    OkHttpClient okHttpClient(
        Cache cache,
        CookieJar cookieJar,
        Set<OkHttpInterceptor> applicationInterceptors,
        Set<OkHttpInterceptor> networkInterceptors
                                    ) {
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.cache(cache);
        okHttpClientBuilder.cookieJar(cookieJar);
        okHttpClientBuilder.connectTimeout(1, TimeUnit.MINUTES);
        okHttpClientBuilder.readTimeout(1, TimeUnit.MINUTES);
        okHttpClientBuilder.writeTimeout(1, TimeUnit.MINUTES);
        addInterceptors(okHttpClientBuilder, applicationInterceptors, true);
        addInterceptors(okHttpClientBuilder, networkInterceptors, false);
        return okHttpClientBuilder.build();
    }

    private static void addInterceptors(OkHttpClient.Builder okHttpClientBuilder,
                                        final Set<OkHttpInterceptor> interceptors, final boolean application) {
        // The set is copied into a list because a Set cannot be sorted. An empty set adds nothing.
        List<OkHttpInterceptor> okHttpInterceptors = new ArrayList<>(interceptors);
        Collections.sort(okHttpInterceptors, sPriorityComparator);
        for (OkHttpInterceptor interceptor : okHttpInterceptors) {
            final Interceptor okHttpInterceptor = interceptor.getInterceptor();
            if (application) {
                okHttpClientBuilder.addInterceptor(okHttpInterceptor);
            }
            else {
                okHttpClientBuilder.addNetworkInterceptor(okHttpInterceptor);
            }
        }
    }
}
