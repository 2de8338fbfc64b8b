/*
 * Provides an unscoped Retrofit.Builder with the injected OkHttp client, Gson conversion and an
 * RxJava2 call adapter that subscribes calls on the injected Scheduler. Callers must still set a
 * base URL before build().
 */
package au.com.ralnoro.retrofit

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RetrofitModule {
  @Provides
  internal fun builder(scheduler: Scheduler, okHttpClient: OkHttpClient, gson: Gson): Retrofit.Builder {
    return Retrofit.Builder()
      .client(okHttpClient)
      .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
      .addConverterFactory(GsonConverterFactory.create(gson))
  }
}
