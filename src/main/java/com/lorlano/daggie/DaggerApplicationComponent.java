/*
 * Builds the object graph for one Android Application and hands its parts to activities,
 * fragments, views and startup code. The constructor stores the Application and the modules, and
 * initialize wires every binding into a provider field; most are wrapped in DoubleCheck, so each
 * is made on its first get and then reused for the life of this component. Wiring creates no
 * objects. They are built only when an inject method fills an activity, fragment or view, or when
 * the function from initializer runs. The network chain (cache, cookie jar, interceptor sets,
 * OkHttpClient, Retrofit builder, API classes) feeds RxEvents, which most screens share along with
 * Bus, Clock and the preferences. Startup work is gathered into three sets: plain initializer
 * functions, Ordered initializer functions and activity lifecycle callbacks. The nested Builder is
 * the only way to get an instance; it needs an Application and makes fresh modules for each build.
 */
package com.lorlano.daggie;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import au.com.sellaren.lib.app.Clock;
import au.com.sellaren.lib.app.ClockModule;
import au.com.sellaren.lib.app.ClockModule_ClockFactory;
import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.authstore.Auth;
import au.com.sellaren.lib.authstore.Auth_Factory;
import au.com.sellaren.lib.billing.AccessCodes;
import au.com.sellaren.lib.billing.AccessCodes_Factory;
import au.com.sellaren.lib.billing.BillingManager;
import au.com.sellaren.lib.billing.PlayBillingManager;
import au.com.sellaren.lib.billing.PlayBillingManager_Factory;
import au.com.sellaren.lib.event.EventListingView;
import au.com.sellaren.lib.event.EventListingView_MembersInjector;
import au.com.sellaren.lib.event.RxEvents;
import au.com.sellaren.lib.event.RxEvents_Factory;
import au.com.sellaren.lib.eventstore.EventListings;
import au.com.sellaren.lib.eventstore.EventListings_Factory;
import au.com.sellaren.lib.helpstack.HelpStackModule;
import au.com.sellaren.lib.helpstack.HelpStackModule_HelpStack$app_sellarenReleaseFactory;
import au.com.sellaren.lib.helpstack.HelpStackModule_Initializer$app_sellarenReleaseFactory;
import au.com.sellaren.lib.map.MapFragment;
import au.com.sellaren.lib.map.MapFragment_MembersInjector;
import au.com.sellaren.lib.map.MapSettings;
import au.com.sellaren.lib.map.MapSettingsFragment;
import au.com.sellaren.lib.map.MapSettingsFragment_MembersInjector;
import au.com.sellaren.lib.map.MapSettings_Factory;
import au.com.sellaren.lib.map.MapVehicleBitmapProvider;
import au.com.sellaren.lib.map.MapVehicleBitmapProvider_Factory;
import au.com.sellaren.lib.media.SoundPlayer;
import au.com.sellaren.lib.media.SoundPlayer_Factory;
import au.com.sellaren.lib.model.LiveUpdate;
import au.com.sellaren.lib.module.SellaRenLibModule;
import au.com.sellaren.lib.module.SellaRenLibModule_DateTimeFormatter$app_sellarenReleaseFactory;
import au.com.sellaren.lib.module.SellaRenLibModule_Initializers$app_sellarenReleaseFactory;
import au.com.sellaren.lib.module.SellaRenLibModule_JodaTime$app_sellarenReleaseFactory;
import au.com.sellaren.lib.module.SellaRenLibModule_JodaTimeInitializer$app_sellarenReleaseFactory;
import au.com.sellaren.lib.module.SellaRenLibModule_ProvideAppPreferences$app_sellarenReleaseFactory;
import au.com.sellaren.lib.module.SellaRenLibModule_ProvideAppRxPreferences$app_sellarenReleaseFactory;
import au.com.sellaren.lib.module.SellaRenLibModule_ProvideGson$app_sellarenReleaseFactory;
import au.com.sellaren.lib.module.SellaRenLibModule_ProvideMapPreferences$app_sellarenReleaseFactory;
import au.com.sellaren.lib.module.SellaRenLibModule_ProvideMapRxPreferences$app_sellarenReleaseFactory;
import au.com.sellaren.lib.settings.SettingsActivity;
import au.com.sellaren.lib.settings.SettingsFragment;
import au.com.sellaren.lib.settings.SettingsFragment_MembersInjector;
import au.com.sellaren.lib.times.NoDataFragment;
import au.com.sellaren.lib.times.NoDataFragment_MembersInjector;
import au.com.sellaren.lib.times.ResultsData;
import au.com.sellaren.lib.times.ResultsFragment;
import au.com.sellaren.lib.times.ResultsFragment_MembersInjector;
import au.com.sellaren.lib.times.SplitData;
import au.com.sellaren.lib.times.SplitTimesFragment;
import au.com.sellaren.lib.times.SplitTimesFragment_MembersInjector;
import au.com.sellaren.lib.times.StageTimesData;
import au.com.sellaren.lib.times.StageTimesFragment;
import au.com.sellaren.lib.times.StageTimesFragment_MembersInjector;
import au.com.sellaren.lib.times.TimesFragment_MembersInjector;
import au.com.sellaren.lib.times.TimesOffsets;
import au.com.sellaren.lib.times.TimesOffsets_Factory;
import au.com.sellaren.lib.times.TimesTabsFragment;
import au.com.sellaren.lib.times.TimesTabsFragment_MembersInjector;
import au.com.sellaren.lib.ui.BaseActivity_MembersInjector;
import au.com.sellaren.lib.ui.EventDescriptionActivity;
import au.com.sellaren.lib.ui.EventDescriptionFragment;
import au.com.sellaren.lib.ui.EventDescriptionFragment_MembersInjector;
import au.com.sellaren.lib.ui.EventDescriptionViewModel;
import au.com.sellaren.lib.ui.EventListingActivity;
import au.com.sellaren.lib.ui.EventListingActivity_MembersInjector;
import au.com.sellaren.lib.ui.EventListingFragment;
import au.com.sellaren.lib.ui.EventListingFragment_MembersInjector;
import au.com.sellaren.lib.ui.MainActivity;
import au.com.sellaren.lib.ui.MainActivity_MembersInjector;
import au.com.sellaren.lib.ui.PrivacyCollectionConsent;
import au.com.sellaren.lib.ui.PrivacyCollectionConsent_Factory;
import au.com.sellaren.lib.ui.PrivacyConsentFragment;
import au.com.sellaren.lib.ui.PrivacyConsentFragment_MembersInjector;
import au.com.sellaren.lib.ui.SafetyTutorialFragment;
import au.com.sellaren.lib.ui.SafetyTutorialFragment_MembersInjector;
import au.com.sellaren.lib.ui.SplashActivity;
import au.com.sellaren.lib.ui.SplashActivity_MembersInjector;
import au.com.sellaren.lib.ui.fragment.AccessCodeDialogFragment;
import au.com.sellaren.lib.ui.fragment.AccessCodeDialogFragment_MembersInjector;
import au.com.sellaren.lib.ui.fragment.SelectVehicleFragment;
import au.com.sellaren.lib.ui.fragment.SelectVehicleFragment_MembersInjector;
import au.com.sellaren.lib.ui.fragment.VehicleInfoFragment;
import au.com.sellaren.lib.ui.fragment.VehicleInfoFragment_MembersInjector;
import au.com.sellaren.lib.util.DateTimeFormatter;
import au.com.sellaren.lib.util.SellaRenDurationConverter;
import au.com.sellaren.lib.util.SellaRenDurationConverter_Factory;
import au.com.sellaren.lib.widget.SellaRenMapView;
import au.com.sellaren.lib.widget.SellaRenMapView_MembersInjector;
import au.com.sellaren.lib.widget.VehicleBitmapFactory;
import au.com.sellaren.lib.widget.VehicleBitmapFactory_Factory;
import au.com.ralnoro.analytics.AnalyticsModule;
import au.com.ralnoro.analytics.AnalyticsModule_EventLogger$app_sellarenReleaseFactory;
import au.com.ralnoro.analytics.EventLogger;
import au.com.ralnoro.analytics.EventLogger_Factory;
import au.com.ralnoro.analytics.crash.CheckPointRecorder;
import au.com.ralnoro.analytics.crash.CheckPointRecorder_Factory;
import au.com.ralnoro.analytics.crash.CrashLogger;
import au.com.ralnoro.analytics.crash.CrashLogger_Factory;
import au.com.ralnoro.analytics.crash.CrashModule;
import au.com.ralnoro.analytics.crash.CrashModule_AnrWatchdog$app_sellarenReleaseFactory;
import au.com.ralnoro.analytics.crash.CrashModule_Appender$app_sellarenReleaseFactory;
import au.com.ralnoro.analytics.crash.CrashModule_CheckPointRecorder$app_sellarenReleaseFactory;
import au.com.ralnoro.analytics.crash.CrashModule_RollingLogCatAppender$app_sellarenReleaseFactory;
import au.com.ralnoro.analytics.crash.RollingLogCatAppender;
import au.com.ralnoro.analytics.fabric.FabricModule;
import au.com.ralnoro.analytics.fabric.FabricModule_Appender$app_sellarenReleaseFactory;
import au.com.ralnoro.analytics.fabric.FabricModule_Fabric$app_sellarenReleaseFactory;
import au.com.ralnoro.analytics.firebase.FirebaseModule;
import au.com.ralnoro.analytics.firebase.FirebaseModule_Firebase$app_sellarenReleaseFactory;
import au.com.ralnoro.analytics.firebase.FirebaseModule_FirebaseAnalytics$app_sellarenReleaseFactory;
import au.com.ralnoro.api.ApiModule;
import au.com.ralnoro.api.ApiModule_AppNetworkInterceptor$app_sellarenReleaseFactory;
import au.com.ralnoro.api.ApiModule_GetUserAgent$app_sellarenReleaseFactory;
import au.com.ralnoro.api.ApiModule_OfflineResponseCacheInterceptor$app_sellarenReleaseFactory;
import au.com.ralnoro.api.ApiModule_ProvideSellaRenApi$app_sellarenReleaseFactory;
import au.com.ralnoro.api.AppNetworkInterceptor;
import au.com.ralnoro.api.AppNetworkInterceptor_Factory;
import au.com.ralnoro.api.AuthApiModule;
import au.com.ralnoro.api.AuthApiModule_ProvideSellaRenAuthApi$app_sellarenReleaseFactory;
import au.com.ralnoro.api.OfflineResponseCacheInterceptor;
import au.com.ralnoro.api.OfflineResponseCacheInterceptor_Factory;
import au.com.ralnoro.api.SellaRenApi;
import au.com.ralnoro.api.SellaRenAuthApi;
import au.com.ralnoro.api.SellaRenAuthServerApi;
import au.com.ralnoro.api.SellaRenAuthServerApi_Factory;
import au.com.ralnoro.api.SellaRenServerApi;
import au.com.ralnoro.api.SellaRenServerApi_Factory;
import au.com.ralnoro.bus.Bus;
import au.com.ralnoro.bus.Bus_Factory;
import au.com.ralnoro.inject.FlavorModule;
import au.com.ralnoro.inject.FlavorModule_SafetyTutorialDisplayFactory;
import au.com.ralnoro.inject.ProductionModule;
import au.com.ralnoro.inject.ProductionModule_ManUpConfig$app_sellarenReleaseFactory;
import au.com.ralnoro.inject.ProductionModule_ProvideBillingManager$app_sellarenReleaseFactory;
import au.com.ralnoro.leaks.ImmServedViewLeakPatch;
import au.com.ralnoro.leaks.ImmServedViewLeakPatch_Factory;
import au.com.ralnoro.leaks.LeakModule;
import au.com.ralnoro.leaks.LeakModule_LeakPatchInstaller$app_sellarenReleaseFactory;
import au.com.ralnoro.leaks.LeakModule_LeakPatches$app_sellarenReleaseFactory;
import au.com.ralnoro.leaks.LeakPatch;
import au.com.ralnoro.leaks.LeakPatchInstaller;
import au.com.ralnoro.leaks.LeakPatchInstaller_Factory;
import au.com.ralnoro.leaks.LenovoSystemSensorManagerLeakPatch;
import au.com.ralnoro.leaks.LenovoSystemSensorManagerLeakPatch_Factory;
import au.com.ralnoro.leaks.SamsungActivityManagerLeakPatch;
import au.com.ralnoro.leaks.SamsungActivityManagerLeakPatch_Factory;
import au.com.ralnoro.leaks.TextLineSpanSetLeakPatch;
import au.com.ralnoro.leaks.TextLineSpanSetLeakPatch_Factory;
import au.com.ralnoro.log.ExceptionFilter;
import au.com.ralnoro.log.ExceptionFilter_Factory;
import au.com.ralnoro.log.logback.LogbackExceptionFilter;
import au.com.ralnoro.log.logback.LogbackExceptionFilter_Factory;
import au.com.ralnoro.log.logback.LogbackModule_LogbackConfig$app_sellarenReleaseFactory;
import au.com.ralnoro.log.logback.LogbackModule_RollingFileAppender$app_sellarenReleaseFactory;
import au.com.ralnoro.okhttp.OkHttpInterceptor;
import au.com.ralnoro.okhttp.OkHttpModule;
import au.com.ralnoro.okhttp.OkHttpModule_CacheFactory;
import au.com.ralnoro.okhttp.OkHttpModule_CookieJarFactory;
import au.com.ralnoro.okhttp.OkHttpModule_OkHttpClientFactory;
import au.com.ralnoro.okhttp.OkHttpModule_OkHttpInterceptorsForApplicationFactory;
import au.com.ralnoro.okhttp.OkHttpModule_OkHttpInterceptorsForNetworkFactory;
import au.com.ralnoro.retrofit.RetrofitModule;
import au.com.ralnoro.retrofit.RetrofitModule_Builder$app_sellarenReleaseFactory;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorlano.daggie.foreground.ForegroundModule;
import com.lorlano.daggie.foreground.ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory;
import com.lorlano.daggie.foreground.ForegroundModule_Observable$daggie_foreground_releaseFactory;
import com.lorlano.daggie.foreground.ForegroundModule_Tracker$daggie_foreground_releaseFactory;
import com.lorlano.daggie.logback.LogCatAppender;
import com.lorlano.daggie.logback.LogCatAppender_Factory;
import com.lorlano.daggie.logback.LogCatLogger;
import com.lorlano.daggie.logback.LogCatLogger_Factory;
import com.lorlano.daggie.logback.Logback;
import com.lorlano.daggie.logback.LogbackConfig;
import com.lorlano.daggie.logback.LogbackModule;
import com.lorlano.daggie.logback.LogbackModule_Appenders$daggie_logback_releaseFactory;
import com.lorlano.daggie.logback.LogbackModule_InitAppenders$daggie_logback_releaseFactory;
import com.lorlano.daggie.logback.LogbackModule_LogCatInitializer$daggie_logback_releaseFactory;
import com.lorlano.daggie.logback.LogbackModule_Logback$daggie_logback_releaseFactory;
import com.lorlano.daggie.logback.LogbackModule_LoggerContext$daggie_logback_releaseFactory;
import com.lorlano.daggie.manup.ManUpConfig;
import com.lorlano.daggie.manup.ManUpModule;
import com.lorlano.daggie.manup.ManUpModule_Initializer$daggie_manup_releaseFactory;
import com.lorlano.daggie.rxjava2.RxJava2ErrorHooksModule;
import com.lorlano.daggie.rxjava2.RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory;
import com.lorlano.daggie.rxjava2.RxJava2SchedulerModule;
import com.lorlano.daggie.rxjava2.RxJava2SchedulerModule_ComputationScheduler$daggie_rxjava2_releaseFactory;
import com.lorlano.daggie.rxjava2.RxJava2SchedulerModule_Initializer$daggie_rxjava2_releaseFactory;
import com.lorlano.daggie.rxjava2.RxJava2SchedulerModule_IoScheduler$daggie_rxjava2_releaseFactory;
import com.lorlano.daggie.rxjava2.RxJava2SchedulerModule_MainThreadScheduler$daggie_rxjava2_releaseFactory;
import com.tenmiles.helpstack.HSHelpStack;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every binding is reached through a field of this instance, so objects held by DoubleCheck
 * providers are shared only within one component. Two components built from the same Application
 * would each get their own OkHttpClient, Bus, RxEvents and so on.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept beside applicationProvider because the direct helpers getContext and getResources pass
   * the Application straight to AndroidModule without going through a provider.
   */
  private final Application application;

  /**
   * Kept only for getContext and getResources, which call the module methods directly on every
   * call; all other AndroidModule use goes through context$daggie_releaseProvider.
   */
  private final AndroidModule androidModule;

  /**
   * Kept for getDateTimeFormatter and getMapPrefsRxSharedPreferences, which call module methods
   * directly instead of reading a stored provider.
   */
  private final SellaRenLibModule sellaRenLibModule;

  /**
   * Kept so initializer() can ask the module for the combined startup function each time it is
   * called.
   */
  private final InitializerModule initializerModule;

  /**
   * An InstanceFactory, so every get returns the exact Application handed to the Builder; no copy
   * or new object is made.
   */
  private Provider<Application> applicationProvider;

  private Provider<Context> context$daggie_releaseProvider;

  private Provider<CheckPointRecorder> checkPointRecorderProvider;

  private Provider<FirebaseAnalytics> firebaseAnalytics$app_sellarenReleaseProvider;

  private Provider<EventLogger> eventLoggerProvider;

  private Provider<Application.ActivityLifecycleCallbacks> checkPointRecorder$app_sellarenReleaseProvider;

  /**
   * Declared early but assigned last in initialize, because it depends on the tracker and
   * checkpoint recorder providers that are set up just before it.
   */
  private Provider<Set<Application.ActivityLifecycleCallbacks>> setOfActivityLifecycleCallbacksProvider;

  private Provider<Function1<Application, Unit>> initAppenders$daggie_logback_releaseProvider;

  private Provider<Bus> busProvider;

  private Provider<Auth> authProvider;

  private Provider<AppNetworkInterceptor> appNetworkInterceptorProvider;

  private Provider<Cache> cacheProvider;

  private Provider<CookieJar> cookieJarProvider;

  private Provider<OfflineResponseCacheInterceptor> offlineResponseCacheInterceptorProvider;

  private Provider<OkHttpInterceptor> offlineResponseCacheInterceptor$app_sellarenReleaseProvider;

  private Provider<Set<OkHttpInterceptor>> okHttpInterceptorsForApplicationProvider;

  private Provider<Set<OkHttpInterceptor>> okHttpApplicationInterceptorSetOfOkHttpInterceptorProvider;

  private Provider<OkHttpInterceptor> appNetworkInterceptor$app_sellarenReleaseProvider;

  private Provider<Set<OkHttpInterceptor>> okHttpInterceptorsForNetworkProvider;

  private Provider<Set<OkHttpInterceptor>> okHttpNetworkInterceptorSetOfOkHttpInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> provideGson$app_sellarenReleaseProvider;

  /**
   * Starts out as an empty DelegateFactory and is filled by setDelegate partway through
   * initialize. A get on it before that point throws IllegalStateException, so nothing may call
   * get during wiring.
   */
  private Provider<Retrofit.Builder> builder$app_sellarenReleaseProvider;

  private Provider<String> provideApiUrlProvider;

  private Provider<SellaRenAuthServerApi> sellaRenAuthServerApiProvider;

  private Provider<SellaRenAuthApi> provideSellaRenAuthApi$app_sellarenReleaseProvider;

  private Provider<SellaRenServerApi> sellaRenServerApiProvider;

  private Provider<SellaRenApi> provideSellaRenApi$app_sellarenReleaseProvider;

  private Provider<Function1<Integer, Flowable<LiveUpdate>>> provideUpdateFactoryProvider;

  private Provider<SharedPreferences> provideAppPreferences$app_sellarenReleaseProvider;

  private Provider<RxSharedPreferences> provideAppRxPreferences$app_sellarenReleaseProvider;

  private Provider<Clock> clockProvider;

  private Provider<RxEvents> rxEventsProvider;

  private Provider<PrivacyCollectionConsent> privacyCollectionConsentProvider;

  private Provider<TimesOffsets> timesOffsetsProvider;

  private Provider<MapVehicleBitmapProvider> mapVehicleBitmapProvider;

  private Provider<SharedPreferences> provideMapPreferences$app_sellarenReleaseProvider;

  private Provider<RxSharedPreferences> provideMapRxPreferences$app_sellarenReleaseProvider;

  private Provider<MapSettings> mapSettingsProvider;

  private Provider<SoundPlayer> soundPlayerProvider;

  private Provider<VehicleBitmapFactory> vehicleBitmapFactoryProvider;

  private Provider<AccessCodes> accessCodesProvider;

  private Provider<PlayBillingManager> playBillingManagerProvider;

  private Provider<BillingManager> provideBillingManager$app_sellarenReleaseProvider;

  private Provider<EventListings> eventListingsProvider;

  private Provider<Scheduler> mainThreadScheduler$daggie_rxjava2_releaseProvider;

  /**
   * A collection binding that InitializerModule supplies; it is merged with the individual
   * initializers into setOfFunction1OfApplicationAndUnitProvider.
   */
  private Provider<Set<Function1<Application, Unit>>> defaultUnorderedInitializers$app_sellarenReleaseProvider;

  private Provider<ManUpConfig> manUpConfig$app_sellarenReleaseProvider;

  private Provider<ForegroundModule.Tracker> tracker$daggie_foreground_releaseProvider;

  private Provider<Observable<Boolean>> observable$daggie_foreground_releaseProvider;

  private Provider<Function1<Application, Unit>> initializer$daggie_manup_releaseProvider;

  private Provider<Set<Function1<Application, Unit>>> initializers$app_sellarenReleaseProvider;

  private Provider<SellaRenDurationConverter> sellaRenDurationConverterProvider;

  private Provider<Function1<Application, Unit>> jodaTime$app_sellarenReleaseProvider;

  private Provider<HSHelpStack> helpStack$app_sellarenReleaseProvider;

  private Provider<Function1<Application, Unit>> initializer$app_sellarenReleaseProvider;

  private Provider<Function1<Application, Unit>> eventLogger$app_sellarenReleaseProvider;

  private Provider<CrashLogger> crashLoggerProvider;

  private Provider<Function1<Application, Unit>> fabric$app_sellarenReleaseProvider;

  private Provider<LoggerContext> loggerContext$daggie_logback_releaseProvider;

  private Provider<RollingLogCatAppender> rollingLogCatAppender$app_sellarenReleaseProvider;

  private Provider<Appender<ILoggingEvent>> appender$app_sellarenReleaseProvider;

  private Provider<Set<Appender<ILoggingEvent>>> appenders$daggie_logback_releaseProvider;

  private Provider<Appender<ILoggingEvent>> crashAppender$app_sellarenReleaseProvider;

  private Provider<Appender<ILoggingEvent>> rollingFileAppender$app_sellarenReleaseProvider;

  private Provider<Set<Appender<ILoggingEvent>>> setOfAppenderOfILoggingEventProvider;

  private Provider<LogbackConfig> logbackConfig$app_sellarenReleaseProvider;

  private Provider<Logback> logback$daggie_logback_releaseProvider;

  private Provider<ExceptionFilter> exceptionFilterProvider;

  private Provider<LogbackExceptionFilter> logbackExceptionFilterProvider;

  private Provider<Function1<Application, Unit>> anrWatchdog$app_sellarenReleaseProvider;

  private Provider<Function1<Application, Unit>> firebase$app_sellarenReleaseProvider;

  private Provider<ImmServedViewLeakPatch> immServedViewLeakPatchProvider;

  private Provider<TextLineSpanSetLeakPatch> textLineSpanSetLeakPatchProvider;

  private Provider<LenovoSystemSensorManagerLeakPatch> lenovoSystemSensorManagerLeakPatchProvider;

  private Provider<SamsungActivityManagerLeakPatch> samsungActivityManagerLeakPatchProvider;

  private Provider<Set<LeakPatch>> leakPatches$app_sellarenReleaseProvider;

  private Provider<Set<LeakPatch>> setOfLeakPatchProvider;

  private Provider<LeakPatchInstaller> leakPatchInstallerProvider;

  private Provider<Function1<Application, Unit>> leakPatchInstaller$app_sellarenReleaseProvider;

  private Provider<Function1<Application, Unit>> safetyTutorialDisplayProvider;

  private Provider<Set<Function1<Application, Unit>>> setOfFunction1OfApplicationAndUnitProvider;

  /**
   * The module's collection of Ordered initializers, merged with four individual Ordered
   * initializers into setOfOrderedOfFunction1OfApplicationAndUnitProvider.
   */
  private Provider<Set<Ordered<Function1<Application, Unit>>>> defaultOrderedInitializers$app_sellarenReleaseProvider;

  private Provider<Ordered<Function1<Application, Unit>>> initializer$daggie_rxjava2_releaseProvider;

  private Provider<Ordered<Function1<Application, Unit>>> jodaTimeInitializer$app_sellarenReleaseProvider;

  private Provider<LogCatLogger> logCatLoggerProvider;

  private Provider<LogCatAppender> logCatAppenderProvider;

  private Provider<Ordered<Function1<Application, Unit>>> logCatInitializer$daggie_logback_releaseProvider;

  private Provider<Scheduler> ioScheduler$daggie_rxjava2_releaseProvider;

  private Provider<Scheduler> computationScheduler$daggie_rxjava2_releaseProvider;

  private Provider<Ordered<Function1<Application, Unit>>> schedulerInitializer$daggie_rxjava2_releaseProvider;

  private Provider<Set<Ordered<Function1<Application, Unit>>>> setOfOrderedOfFunction1OfApplicationAndUnitProvider;

  private Provider<Set<Application.ActivityLifecycleCallbacks>> defaultActivityLifecycleCallbacks$app_sellarenReleaseProvider;

  private Provider<Application.ActivityLifecycleCallbacks> activityLifecycleCallbacks$daggie_foreground_releaseProvider;

  /**
   * Private, so instances come only from Builder.build. Every module parameter is passed on to
   * initialize, but only four of them are kept in fields, for the helpers that call module methods
   * directly.
   */
  private DaggerApplicationComponent(
      InitializerModule initializerModuleParam,
      AndroidModule androidModuleParam,
      RxJava2ErrorHooksModule rxJava2ErrorHooksModuleParam,
      ManUpModule manUpModuleParam,
      ForegroundModule foregroundModuleParam,
      SellaRenLibModule sellaRenLibModuleParam,
      HelpStackModule helpStackModuleParam,
      AuthApiModule authApiModuleParam,
      ApiModule apiModuleParam,
      OkHttpModule okHttpModuleParam,
      AnalyticsModule analyticsModuleParam,
      FabricModule fabricModuleParam,
      LogbackModule logbackModuleParam,
      CrashModule crashModuleParam,
      FirebaseModule firebaseModuleParam,
      LeakModule leakModuleParam,
      au.com.ralnoro.log.logback.LogbackModule logbackModuleParam2,
      RetrofitModule retrofitModuleParam,
      ProductionModule productionModuleParam,
      ClockModule clockModuleParam,
      RxJava2SchedulerModule rxJava2SchedulerModuleParam,
      ReleaseModule releaseModuleParam,
      FlavorModule flavorModuleParam,
      Application applicationParam) {
    this.application = applicationParam;
    this.androidModule = androidModuleParam;
    this.sellaRenLibModule = sellaRenLibModuleParam;
    this.initializerModule = initializerModuleParam;
    // Must run inside the constructor. The inject methods and initializer() read the provider
    // fields, and every one of those fields is null until this call returns.
    initialize(initializerModuleParam, androidModuleParam, rxJava2ErrorHooksModuleParam, manUpModuleParam, foregroundModuleParam, sellaRenLibModuleParam, helpStackModuleParam, authApiModuleParam, apiModuleParam, okHttpModuleParam, analyticsModuleParam, fabricModuleParam, logbackModuleParam, crashModuleParam, firebaseModuleParam, leakModuleParam, logbackModuleParam2, retrofitModuleParam, productionModuleParam, clockModuleParam, rxJava2SchedulerModuleParam, releaseModuleParam, flavorModuleParam, applicationParam);

  }

  /**
   * Each call returns a new, empty Builder; application must be set before build, or build throws.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters throughout this method. Each create call copies the current value of the
   * provider fields it is given, so a field has to be assigned before it is passed on. Passing a
   * field that is still null would store null and fail later on get. The one exception is
   * builder$app_sellarenReleaseProvider, which is handed out as an empty DelegateFactory and
   * filled in later.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final InitializerModule initializerModuleParam,
      final AndroidModule androidModuleParam, final RxJava2ErrorHooksModule rxJava2ErrorHooksModuleParam, final ManUpModule manUpModuleParam, final ForegroundModule foregroundModuleParam, final SellaRenLibModule sellaRenLibModuleParam, final HelpStackModule helpStackModuleParam, final AuthApiModule authApiModuleParam, final ApiModule apiModuleParam, final OkHttpModule okHttpModuleParam, final AnalyticsModule analyticsModuleParam, final FabricModule fabricModuleParam, final LogbackModule logbackModuleParam, final CrashModule crashModuleParam, final FirebaseModule firebaseModuleParam, final LeakModule leakModuleParam, final au.com.ralnoro.log.logback.LogbackModule logbackModuleParam2, final RetrofitModule retrofitModuleParam, final ProductionModule productionModuleParam, final ClockModule clockModuleParam, final RxJava2SchedulerModule rxJava2SchedulerModuleParam, final ReleaseModule releaseModuleParam, final FlavorModule flavorModuleParam, final Application applicationParam) {
    // Set first because the Retrofit builder delegate and the scheduler initializer both take this
    // provider. Being a DoubleCheck, it hands both of them the same Scheduler instance.
    this.ioScheduler$daggie_rxjava2_releaseProvider = DoubleCheck.provider(RxJava2SchedulerModule_IoScheduler$daggie_rxjava2_releaseFactory.create(rxJava2SchedulerModuleParam));
    // Every Application-based binding below starts from this provider or from the stored
    // application field.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Scoped per component, so the single OkHttpClient and anything else asking for a Cache use
    // one instance built from the Application.
    this.cacheProvider = DoubleCheck.provider(OkHttpModule_CacheFactory.create(okHttpModuleParam, applicationProvider));
    this.cookieJarProvider = DoubleCheck.provider(OkHttpModule_CookieJarFactory.create(okHttpModuleParam, applicationProvider));
    // Not wrapped in DoubleCheck, so each get calls the AndroidModule method again with the
    // Application; the many scoped consumers call it only once each, when they are first built.
    this.context$daggie_releaseProvider = AndroidModule_Context$daggie_releaseFactory.create(androidModuleParam, applicationProvider);
    // Scoped, so the OkHttpInterceptor adapter on the next line wraps the same
    // OfflineResponseCacheInterceptor every time it is asked.
    this.offlineResponseCacheInterceptorProvider = DoubleCheck.provider(OfflineResponseCacheInterceptor_Factory.create(context$daggie_releaseProvider));
    // Unscoped adapter: each get asks ApiModule to expose the shared
    // OfflineResponseCacheInterceptor as an OkHttpInterceptor.
    this.offlineResponseCacheInterceptor$app_sellarenReleaseProvider = ApiModule_OfflineResponseCacheInterceptor$app_sellarenReleaseFactory.create(apiModuleParam, offlineResponseCacheInterceptorProvider);
    // A scoped collection from OkHttpModule, merged below with the offline cache interceptor.
    this.okHttpInterceptorsForApplicationProvider = DoubleCheck.provider(OkHttpModule_OkHttpInterceptorsForApplicationFactory.create(okHttpModuleParam));
    // builder(1, 1) sizes the set for one single provider and one collection provider, matching
    // the add calls. If the module collection held two interceptors, the set would hold three
    // unless some were equal. SetFactory is not scoped, so each get builds a new set by calling
    // both providers again.
    this.okHttpApplicationInterceptorSetOfOkHttpInterceptorProvider = SetFactory.<OkHttpInterceptor>builder(1, 1).addProvider(offlineResponseCacheInterceptor$app_sellarenReleaseProvider).addCollectionProvider(okHttpInterceptorsForApplicationProvider).build();
    // Kept as a local rather than a field because only AppNetworkInterceptor uses it; DoubleCheck
    // still makes the user-agent string once from the context.
    Provider<String> getUserAgent$app_sellarenReleaseProvider = DoubleCheck.provider(ApiModule_GetUserAgent$app_sellarenReleaseFactory.create(apiModuleParam, context$daggie_releaseProvider));
    // Placeholder that breaks a dependency loop. The auth server API needs the Retrofit builder.
    // The builder needs the OkHttpClient, the client needs the network interceptor set, that set
    // holds AppNetworkInterceptor, and that interceptor needs Auth, which sits on top of the auth
    // server API.
    this.builder$app_sellarenReleaseProvider = new DelegateFactory<>();
    // Scoped URL string shared by both the auth server API and the main server API.
    this.provideApiUrlProvider = DoubleCheck.provider(ReleaseModule_ProvideApiUrlFactory.create(releaseModuleParam));
    // Receives the still-empty builder delegate; this works because the factory only keeps the
    // provider and does not call get until the API object is first needed.
    this.sellaRenAuthServerApiProvider = DoubleCheck.provider(SellaRenAuthServerApi_Factory.create(builder$app_sellarenReleaseProvider, provideApiUrlProvider));
    this.provideSellaRenAuthApi$app_sellarenReleaseProvider = DoubleCheck.provider(AuthApiModule_ProvideSellaRenAuthApi$app_sellarenReleaseFactory.create(authApiModuleParam, sellaRenAuthServerApiProvider));
    // Scoped, so activities through BaseActivity, AppNetworkInterceptor and SellaRenServerApi all
    // hold the same Auth.
    this.authProvider = DoubleCheck.provider(Auth_Factory.create(provideSellaRenAuthApi$app_sellarenReleaseProvider));
    // Joins the context, user agent and Auth; this is the link that closes the loop back to the
    // Retrofit builder through the client.
    this.appNetworkInterceptorProvider = DoubleCheck.provider(AppNetworkInterceptor_Factory.create(context$daggie_releaseProvider, getUserAgent$app_sellarenReleaseProvider, authProvider));
    // Unscoped adapter, like the offline one above, exposing the one scoped AppNetworkInterceptor
    // as an OkHttpInterceptor.
    this.appNetworkInterceptor$app_sellarenReleaseProvider = ApiModule_AppNetworkInterceptor$app_sellarenReleaseFactory.create(apiModuleParam, appNetworkInterceptorProvider);
    this.okHttpInterceptorsForNetworkProvider = DoubleCheck.provider(OkHttpModule_OkHttpInterceptorsForNetworkFactory.create(okHttpModuleParam));
    // Same shape as the application set: one individual interceptor plus the module's collection,
    // rebuilt as a new set on each get.
    this.okHttpNetworkInterceptorSetOfOkHttpInterceptorProvider = SetFactory.<OkHttpInterceptor>builder(1, 1).addProvider(appNetworkInterceptor$app_sellarenReleaseProvider).addCollectionProvider(okHttpInterceptorsForNetworkProvider).build();
    // The client combines one cache, one cookie jar, and the application and network interceptor
    // sets. The Retrofit builder, SellaRenServerApi and the ManUp initializer all share this
    // single client.
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpModule_OkHttpClientFactory.create(okHttpModuleParam, cacheProvider, cookieJarProvider, okHttpApplicationInterceptorSetOfOkHttpInterceptorProvider, okHttpNetworkInterceptorSetOfOkHttpInterceptorProvider));
    // Scoped Gson shared by the Retrofit builder, SellaRenServerApi and the update factory, so
    // they all use the same Gson instance.
    this.provideGson$app_sellarenReleaseProvider = DoubleCheck.provider(SellaRenLibModule_ProvideGson$app_sellarenReleaseFactory.create(sellaRenLibModuleParam));
    // Fills the placeholder now that the scheduler, client and Gson providers exist. setDelegate
    // accepts a delegate only once. The delegate is the raw module factory, not a DoubleCheck, so
    // each get asks RetrofitModule for a builder again.
    DelegateFactory.setDelegate(builder$app_sellarenReleaseProvider, RetrofitModule_Builder$app_sellarenReleaseFactory.create(retrofitModuleParam, ioScheduler$daggie_rxjava2_releaseProvider, okHttpClientProvider, provideGson$app_sellarenReleaseProvider));
    // Takes the builder provider, the client and Gson directly, plus Auth and the API URL; the
    // scoped result sits behind the SellaRenApi binding on the next line.
    this.sellaRenServerApiProvider = DoubleCheck.provider(SellaRenServerApi_Factory.create(builder$app_sellarenReleaseProvider, okHttpClientProvider, provideGson$app_sellarenReleaseProvider, authProvider, provideApiUrlProvider));
    // The single SellaRenApi used by RxEvents, AccessCodes, EventListingFragment and the
    // per-fragment times data objects.
    this.provideSellaRenApi$app_sellarenReleaseProvider = DoubleCheck.provider(ApiModule_ProvideSellaRenApi$app_sellarenReleaseFactory.create(apiModuleParam, sellaRenServerApiProvider));
    // Scoped function from an Integer to a Flowable of LiveUpdate, built by ReleaseModule from the
    // shared Gson and handed to RxEvents.
    this.provideUpdateFactoryProvider = DoubleCheck.provider(ReleaseModule_ProvideUpdateFactoryFactory.create(releaseModuleParam, provideGson$app_sellarenReleaseProvider));
    // Scoped app SharedPreferences. SettingsFragment receives this instance directly, while other
    // classes see it through the RxSharedPreferences wrapper.
    this.provideAppPreferences$app_sellarenReleaseProvider = DoubleCheck.provider(SellaRenLibModule_ProvideAppPreferences$app_sellarenReleaseFactory.create(sellaRenLibModuleParam, context$daggie_releaseProvider));
    // Unscoped: each get asks the module for a wrapper over the same scoped SharedPreferences, so
    // RxEvents, PrivacyCollectionConsent, TimesOffsets, SoundPlayer, AccessCodes, EventLogger and
    // the safety tutorial display each hold their own wrapper.
    this.provideAppRxPreferences$app_sellarenReleaseProvider = SellaRenLibModule_ProvideAppRxPreferences$app_sellarenReleaseFactory.create(sellaRenLibModuleParam, provideAppPreferences$app_sellarenReleaseProvider);
    // One Clock per component, shared by RxEvents, CrashLogger, the safety tutorial display,
    // MainActivity, SellaRenMapView and EventDescriptionViewModel.
    this.clockProvider = DoubleCheck.provider(ClockModule_ClockFactory.create(clockModuleParam));
    // The hub most screens depend on. It combines the API, the live update factory, the app
    // preferences and the Clock, and being scoped it is one instance for every injected screen and
    // for PlayBillingManager.
    this.rxEventsProvider = DoubleCheck.provider(RxEvents_Factory.create(provideSellaRenApi$app_sellarenReleaseProvider, provideUpdateFactoryProvider, provideAppRxPreferences$app_sellarenReleaseProvider, clockProvider));
    // Scoped with no dependencies; the same Bus reaches activities, many fragments, MapSettings,
    // EventLogger and the safety tutorial display.
    this.busProvider = DoubleCheck.provider(Bus_Factory.create());
    this.privacyCollectionConsentProvider = DoubleCheck.provider(PrivacyCollectionConsent_Factory.create(provideAppRxPreferences$app_sellarenReleaseProvider));
    this.timesOffsetsProvider = DoubleCheck.provider(TimesOffsets_Factory.create(provideAppRxPreferences$app_sellarenReleaseProvider));
    this.mapVehicleBitmapProvider = DoubleCheck.provider(MapVehicleBitmapProvider_Factory.create());
    // Map settings use their own SharedPreferences, separate from the app preferences above.
    this.provideMapPreferences$app_sellarenReleaseProvider = DoubleCheck.provider(SellaRenLibModule_ProvideMapPreferences$app_sellarenReleaseFactory.create(sellaRenLibModuleParam, context$daggie_releaseProvider));
    // Unscoped wrapper; MapSettings takes one wrapper at creation, and MapFragment gets another
    // one from getMapPrefsRxSharedPreferences, both over this one SharedPreferences.
    this.provideMapRxPreferences$app_sellarenReleaseProvider = SellaRenLibModule_ProvideMapRxPreferences$app_sellarenReleaseFactory.create(sellaRenLibModuleParam, provideMapPreferences$app_sellarenReleaseProvider);
    this.mapSettingsProvider = DoubleCheck.provider(MapSettings_Factory.create(busProvider, provideMapRxPreferences$app_sellarenReleaseProvider));
    this.soundPlayerProvider = DoubleCheck.provider(SoundPlayer_Factory.create(context$daggie_releaseProvider, provideAppRxPreferences$app_sellarenReleaseProvider));
    this.vehicleBitmapFactoryProvider = DoubleCheck.provider(VehicleBitmapFactory_Factory.create(context$daggie_releaseProvider));
    this.accessCodesProvider = DoubleCheck.provider(AccessCodes_Factory.create(provideSellaRenApi$app_sellarenReleaseProvider, provideAppRxPreferences$app_sellarenReleaseProvider));
    // Gets the Application and the shared RxEvents; ProductionModule then exposes it as
    // BillingManager.
    this.playBillingManagerProvider = DoubleCheck.provider(PlayBillingManager_Factory.create(applicationProvider, rxEventsProvider));
    // Scoped, so EventListings, SettingsFragment and both parts of the event description screen
    // share one BillingManager.
    this.provideBillingManager$app_sellarenReleaseProvider = DoubleCheck.provider(ProductionModule_ProvideBillingManager$app_sellarenReleaseFactory.create(productionModuleParam, playBillingManagerProvider));
    // Combines RxEvents and the BillingManager; EventListingFragment and EventDescriptionViewModel
    // share the result.
    this.eventListingsProvider = DoubleCheck.provider(EventListings_Factory.create(rxEventsProvider, provideBillingManager$app_sellarenReleaseProvider));
    // The scheduler initializer and every EventDescriptionViewModel receive this same scheduler.
    this.mainThreadScheduler$daggie_rxjava2_releaseProvider = DoubleCheck.provider(RxJava2SchedulerModule_MainThreadScheduler$daggie_rxjava2_releaseFactory.create(rxJava2SchedulerModuleParam));
    // Unscoped: each get of the combined set asks InitializerModule for this collection again.
    this.defaultUnorderedInitializers$app_sellarenReleaseProvider = InitializerModule_DefaultUnorderedInitializers$app_sellarenReleaseFactory.create(initializerModuleParam);
    // Unscoped; the ManUp initializer below asks ProductionModule for the config through this
    // provider.
    this.manUpConfig$app_sellarenReleaseProvider = ProductionModule_ManUpConfig$app_sellarenReleaseFactory.create(productionModuleParam);
    // Scoped, so the Observable on the next line and the lifecycle callback built near the end of
    // initialize both come from this one tracker instance.
    this.tracker$daggie_foreground_releaseProvider = DoubleCheck.provider(ForegroundModule_Tracker$daggie_foreground_releaseFactory.create(foregroundModuleParam));
    this.observable$daggie_foreground_releaseProvider = DoubleCheck.provider(ForegroundModule_Observable$daggie_foreground_releaseFactory.create(foregroundModuleParam, tracker$daggie_foreground_releaseProvider));
    // Unscoped initializer built from the shared OkHttpClient, the ManUp config and the tracker's
    // Observable.
    this.initializer$daggie_manup_releaseProvider = ManUpModule_Initializer$daggie_manup_releaseFactory.create(manUpModuleParam, okHttpClientProvider, manUpConfig$app_sellarenReleaseProvider, observable$daggie_foreground_releaseProvider);
    this.initializers$app_sellarenReleaseProvider = SellaRenLibModule_Initializers$app_sellarenReleaseFactory.create(sellaRenLibModuleParam);
    this.sellaRenDurationConverterProvider = DoubleCheck.provider(SellaRenDurationConverter_Factory.create());
    // Scoped function that gets the shared SellaRenDurationConverter; it joins the unordered
    // startup set, separate from the Ordered JodaTime initializer further down.
    this.jodaTime$app_sellarenReleaseProvider = DoubleCheck.provider(SellaRenLibModule_JodaTime$app_sellarenReleaseFactory.create(sellaRenLibModuleParam, sellaRenDurationConverterProvider));
    // Unscoped: each get asks HelpStackModule for an HSHelpStack from the context again.
    this.helpStack$app_sellarenReleaseProvider = HelpStackModule_HelpStack$app_sellarenReleaseFactory.create(helpStackModuleParam, context$daggie_releaseProvider);
    this.initializer$app_sellarenReleaseProvider = HelpStackModule_Initializer$app_sellarenReleaseFactory.create(helpStackModuleParam, helpStack$app_sellarenReleaseProvider);
    // Scoped, so EventLogger, CrashLogger and the lifecycle callback adapter all record into one
    // CheckPointRecorder.
    this.checkPointRecorderProvider = DoubleCheck.provider(CheckPointRecorder_Factory.create());
    // Scoped; EventLogger and the firebase initializer share this FirebaseAnalytics.
    this.firebaseAnalytics$app_sellarenReleaseProvider = DoubleCheck.provider(FirebaseModule_FirebaseAnalytics$app_sellarenReleaseFactory.create(firebaseModuleParam, context$daggie_releaseProvider));
    this.eventLoggerProvider = DoubleCheck.provider(EventLogger_Factory.create(busProvider, checkPointRecorderProvider, provideAppRxPreferences$app_sellarenReleaseProvider, firebaseAnalytics$app_sellarenReleaseProvider));
    // Unscoped adapter that turns the scoped EventLogger into a startup function for the unordered
    // set.
    this.eventLogger$app_sellarenReleaseProvider = AnalyticsModule_EventLogger$app_sellarenReleaseFactory.create(analyticsModuleParam, eventLoggerProvider);
    // One LoggerContext per component, shared by Logback, the logcat initializer and every
    // appender that takes a context.
    this.loggerContext$daggie_logback_releaseProvider = DoubleCheck.provider(LogbackModule_LoggerContext$daggie_logback_releaseFactory.create(logbackModuleParam));
    // Scoped; CrashLogger and the crash appender both wrap this same RollingLogCatAppender, so
    // what the appender collects is what CrashLogger sees.
    this.rollingLogCatAppender$app_sellarenReleaseProvider = DoubleCheck.provider(CrashModule_RollingLogCatAppender$app_sellarenReleaseFactory.create(crashModuleParam, loggerContext$daggie_logback_releaseProvider));
    this.crashLoggerProvider = DoubleCheck.provider(CrashLogger_Factory.create(context$daggie_releaseProvider, checkPointRecorderProvider, rollingLogCatAppender$app_sellarenReleaseProvider, clockProvider));
    this.fabric$app_sellarenReleaseProvider = DoubleCheck.provider(FabricModule_Fabric$app_sellarenReleaseFactory.create(fabricModuleParam, crashLoggerProvider));
    // Comes from the second LogbackModule, from the au.com.ralnoro package, and is unscoped, so
    // Logback and initAppenders each ask the module for a config separately.
    this.logbackConfig$app_sellarenReleaseProvider = LogbackModule_LogbackConfig$app_sellarenReleaseFactory.create(logbackModuleParam2);
    // Built by the first LogbackModule, from com.lorlano.daggie.logback, from the context, the
    // shared LoggerContext and a config; the logcat initializer and initAppenders share it.
    this.logback$daggie_logback_releaseProvider = DoubleCheck.provider(LogbackModule_Logback$daggie_logback_releaseFactory.create(logbackModuleParam, context$daggie_releaseProvider, loggerContext$daggie_logback_releaseProvider, logbackConfig$app_sellarenReleaseProvider));
    this.exceptionFilterProvider = DoubleCheck.provider(ExceptionFilter_Factory.create());
    this.logbackExceptionFilterProvider = DoubleCheck.provider(LogbackExceptionFilter_Factory.create(exceptionFilterProvider));
    // Scoped appender from FabricModule, filtered by the LogbackExceptionFilter that wraps the
    // scoped ExceptionFilter.
    this.appender$app_sellarenReleaseProvider = DoubleCheck.provider(FabricModule_Appender$app_sellarenReleaseFactory.create(fabricModuleParam, loggerContext$daggie_logback_releaseProvider, logbackExceptionFilterProvider));
    this.appenders$daggie_logback_releaseProvider = LogbackModule_Appenders$daggie_logback_releaseFactory.create(logbackModuleParam);
    this.crashAppender$app_sellarenReleaseProvider = CrashModule_Appender$app_sellarenReleaseFactory.create(crashModuleParam, rollingLogCatAppender$app_sellarenReleaseProvider);
    // Scoped file appender, also from the second LogbackModule, bound to the shared LoggerContext.
    this.rollingFileAppender$app_sellarenReleaseProvider = DoubleCheck.provider(LogbackModule_RollingFileAppender$app_sellarenReleaseFactory.create(logbackModuleParam2, loggerContext$daggie_logback_releaseProvider, context$daggie_releaseProvider));
    // builder(3, 1) matches three single appenders (the FabricModule appender, the crash appender,
    // the rolling file appender) and one collection from the first LogbackModule. Each get builds
    // a new set; the scoped appenders inside stay the same instances.
    this.setOfAppenderOfILoggingEventProvider = SetFactory.<Appender<ILoggingEvent>>builder(3, 1).addProvider(appender$app_sellarenReleaseProvider).addCollectionProvider(appenders$daggie_logback_releaseProvider).addProvider(crashAppender$app_sellarenReleaseProvider).addProvider(rollingFileAppender$app_sellarenReleaseProvider).build();
    // Scoped function that will receive the Application, Logback, a config and the appender set;
    // it is one of the unordered initializers.
    this.initAppenders$daggie_logback_releaseProvider = DoubleCheck.provider(LogbackModule_InitAppenders$daggie_logback_releaseFactory.create(logbackModuleParam, applicationProvider, logback$daggie_logback_releaseProvider, logbackConfig$app_sellarenReleaseProvider, setOfAppenderOfILoggingEventProvider));
    // Unscoped: each get asks CrashModule for a new watchdog function.
    this.anrWatchdog$app_sellarenReleaseProvider = CrashModule_AnrWatchdog$app_sellarenReleaseFactory.create(crashModuleParam);
    this.firebase$app_sellarenReleaseProvider = FirebaseModule_Firebase$app_sellarenReleaseFactory.create(firebaseModuleParam, firebaseAnalytics$app_sellarenReleaseProvider);
    this.immServedViewLeakPatchProvider = DoubleCheck.provider(ImmServedViewLeakPatch_Factory.create(context$daggie_releaseProvider));
    this.textLineSpanSetLeakPatchProvider = DoubleCheck.provider(TextLineSpanSetLeakPatch_Factory.create(context$daggie_releaseProvider));
    this.lenovoSystemSensorManagerLeakPatchProvider = DoubleCheck.provider(LenovoSystemSensorManagerLeakPatch_Factory.create(context$daggie_releaseProvider));
    this.samsungActivityManagerLeakPatchProvider = DoubleCheck.provider(SamsungActivityManagerLeakPatch_Factory.create(context$daggie_releaseProvider));
    // LeakModule combines the four scoped patches, each built from the context, into one
    // collection.
    this.leakPatches$app_sellarenReleaseProvider = LeakModule_LeakPatches$app_sellarenReleaseFactory.create(leakModuleParam, immServedViewLeakPatchProvider, textLineSpanSetLeakPatchProvider, lenovoSystemSensorManagerLeakPatchProvider, samsungActivityManagerLeakPatchProvider);
    // builder(0, 1): no single patches, only the module's collection, so the set holds just the
    // patches that collection yields.
    this.setOfLeakPatchProvider = SetFactory.<LeakPatch>builder(0, 1).addCollectionProvider(leakPatches$app_sellarenReleaseProvider).build();
    this.leakPatchInstallerProvider = DoubleCheck.provider(LeakPatchInstaller_Factory.create(setOfLeakPatchProvider));
    // Unscoped adapter exposing the scoped LeakPatchInstaller as a startup function.
    this.leakPatchInstaller$app_sellarenReleaseProvider = LeakModule_LeakPatchInstaller$app_sellarenReleaseFactory.create(leakModuleParam, leakPatchInstallerProvider);
    // Scoped function from FlavorModule using the app preferences, Bus and Clock; it is the last
    // member of the unordered set.
    this.safetyTutorialDisplayProvider = DoubleCheck.provider(FlavorModule_SafetyTutorialDisplayFactory.create(flavorModuleParam, provideAppRxPreferences$app_sellarenReleaseProvider, busProvider, clockProvider));
    // builder(10, 2) counts ten individual providers and two collection providers, matching the
    // add calls. Adding an initializer means adding a call and raising the matching count. The
    // order of add calls here does not set any iteration order of the result; it is a Set, and
    // equal elements collapse into one.
    this.setOfFunction1OfApplicationAndUnitProvider = SetFactory.<Function1<Application, Unit>>builder(10, 2).addCollectionProvider(defaultUnorderedInitializers$app_sellarenReleaseProvider).addProvider(initializer$daggie_manup_releaseProvider).addCollectionProvider(initializers$app_sellarenReleaseProvider).addProvider(jodaTime$app_sellarenReleaseProvider).addProvider(initializer$app_sellarenReleaseProvider).addProvider(eventLogger$app_sellarenReleaseProvider).addProvider(fabric$app_sellarenReleaseProvider).addProvider(initAppenders$daggie_logback_releaseProvider).addProvider(anrWatchdog$app_sellarenReleaseProvider).addProvider(firebase$app_sellarenReleaseProvider).addProvider(leakPatchInstaller$app_sellarenReleaseProvider).addProvider(safetyTutorialDisplayProvider).build();
    this.defaultOrderedInitializers$app_sellarenReleaseProvider = InitializerModule_DefaultOrderedInitializers$app_sellarenReleaseFactory.create(initializerModuleParam);
    // Scoped Ordered initializer from RxJava2ErrorHooksModule; it takes no other dependencies.
    this.initializer$daggie_rxjava2_releaseProvider = DoubleCheck.provider(RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory.create(rxJava2ErrorHooksModuleParam));
    // Scoped Ordered initializer, separate from the unordered jodaTime function above.
    this.jodaTimeInitializer$app_sellarenReleaseProvider = DoubleCheck.provider(SellaRenLibModule_JodaTimeInitializer$app_sellarenReleaseFactory.create(sellaRenLibModuleParam));
    this.logCatLoggerProvider = DoubleCheck.provider(LogCatLogger_Factory.create());
    this.logCatAppenderProvider = DoubleCheck.provider(LogCatAppender_Factory.create(logCatLoggerProvider));
    // Builds the logcat initializer from the shared LoggerContext, Logback and a scoped
    // LogCatAppender over a scoped LogCatLogger.
    this.logCatInitializer$daggie_logback_releaseProvider = DoubleCheck.provider(LogbackModule_LogCatInitializer$daggie_logback_releaseFactory.create(logbackModuleParam, loggerContext$daggie_logback_releaseProvider, logback$daggie_logback_releaseProvider, logCatAppenderProvider));
    this.computationScheduler$daggie_rxjava2_releaseProvider = DoubleCheck.provider(RxJava2SchedulerModule_ComputationScheduler$daggie_rxjava2_releaseFactory.create(rxJava2SchedulerModuleParam));
    // Takes the io, computation and main thread schedulers. The io one is the same instance the
    // Retrofit builder receives, because both use the one scoped provider.
    this.schedulerInitializer$daggie_rxjava2_releaseProvider = DoubleCheck.provider(RxJava2SchedulerModule_Initializer$daggie_rxjava2_releaseFactory.create(rxJava2SchedulerModuleParam, ioScheduler$daggie_rxjava2_releaseProvider, computationScheduler$daggie_rxjava2_releaseProvider, mainThreadScheduler$daggie_rxjava2_releaseProvider));
    // builder(4, 1): four individual Ordered initializers plus the module's default collection.
    // Whatever run order exists has to come from the Ordered values, not from the order of the add
    // calls.
    this.setOfOrderedOfFunction1OfApplicationAndUnitProvider = SetFactory.<Ordered<Function1<Application, Unit>>>builder(4, 1).addCollectionProvider(defaultOrderedInitializers$app_sellarenReleaseProvider).addProvider(initializer$daggie_rxjava2_releaseProvider).addProvider(jodaTimeInitializer$app_sellarenReleaseProvider).addProvider(logCatInitializer$daggie_logback_releaseProvider).addProvider(schedulerInitializer$daggie_rxjava2_releaseProvider).build();
    this.defaultActivityLifecycleCallbacks$app_sellarenReleaseProvider = InitializerModule_DefaultActivityLifecycleCallbacks$app_sellarenReleaseFactory.create(initializerModuleParam);
    // Unscoped adapter; each get asks ForegroundModule for callbacks over the one scoped tracker.
    this.activityLifecycleCallbacks$daggie_foreground_releaseProvider = ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory.create(foregroundModuleParam, tracker$daggie_foreground_releaseProvider);
    // Unscoped adapter exposing the shared CheckPointRecorder as lifecycle callbacks.
    this.checkPointRecorder$app_sellarenReleaseProvider = CrashModule_CheckPointRecorder$app_sellarenReleaseFactory.create(crashModuleParam, checkPointRecorderProvider);
    // builder(2, 1): the foreground and checkpoint callbacks plus the module's default collection.
    // Like the other sets, it is rebuilt on each get.
    this.setOfActivityLifecycleCallbacksProvider = SetFactory.<Application.ActivityLifecycleCallbacks>builder(2, 1).addCollectionProvider(defaultActivityLifecycleCallbacks$app_sellarenReleaseProvider).addProvider(activityLifecycleCallbacks$daggie_foreground_releaseProvider).addProvider(checkPointRecorder$app_sellarenReleaseProvider).build();
  }

  /**
   * Each public inject method only forwards to a private inject helper that sets fields in a fixed
   * order: base class fields such as BaseActivity's Bus and Auth first, then the subclass's own.
   * Scoped values are shared across all injected objects; values built by helper methods are new
   * for each call.
   */
  @Override
  public void inject(SafetyTutorialFragment safetyTutorialFragment) {
    injectSafetyTutorialFragment(safetyTutorialFragment);
  }

  @Override
  public void inject(EventDescriptionActivity eventDescriptionActivity) {
    injectEventDescriptionActivity(eventDescriptionActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(EventListingActivity eventListingActivity) {
    injectEventListingActivity(eventListingActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    injectMapFragment(mapFragment);
  }

  @Override
  public void inject(ResultsFragment resultsFragment) {
    injectResultsFragment(resultsFragment);
  }

  @Override
  public void inject(SplitTimesFragment splitTimesFragment) {
    injectSplitTimesFragment(splitTimesFragment);
  }

  @Override
  public void inject(StageTimesFragment stageTimesFragment) {
    injectStageTimesFragment(stageTimesFragment);
  }

  @Override
  public void inject(SelectVehicleFragment selectVehicleFragment) {
    injectSelectVehicleFragment(selectVehicleFragment);
  }

  @Override
  public void inject(PrivacyConsentFragment privacyConsentFragment) {
    injectPrivacyConsentFragment(privacyConsentFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(MapSettingsFragment mapSettingsFragment) {
    injectMapSettingsFragment(mapSettingsFragment);
  }

  @Override
  public void inject(EventListingFragment eventListingFragment) {
    injectEventListingFragment(eventListingFragment);
  }

  @Override
  public void inject(VehicleInfoFragment vehicleInfoFragment) {
    injectVehicleInfoFragment(vehicleInfoFragment);
  }

  @Override
  public void inject(EventDescriptionFragment eventDescriptionFragment) {
    injectEventDescriptionFragment(eventDescriptionFragment);
  }

  @Override
  public void inject(TimesTabsFragment timesTabsFragment) {
    injectTimesTabsFragment(timesTabsFragment);
  }

  @Override
  public void inject(NoDataFragment noDataFragment) {
    injectNoDataFragment(noDataFragment);
  }

  @Override
  public void inject(AccessCodeDialogFragment accessCodeDialogFragment) {
    injectAccessCodeDialogFragment(accessCodeDialogFragment);
  }

  @Override
  public void inject(SellaRenMapView sellaRenMapView) {
    injectSellaRenMapView(sellaRenMapView);
  }

  @Override
  public void inject(EventListingView eventListingView) {
    injectEventListingView(eventListingView);
  }

  @Override
  public Function1<Application, Unit> initializer() {
    // Hands InitializerModule three DoubleCheck.lazy wrappers, so none of the startup sets, or the
    // graphs behind them, are built until the returned function calls get. Each lazy then caches
    // its set. A second call to initializer() makes new lazies, which rebuild the sets and any
    // unscoped members, while scoped members stay shared.
    return InitializerModule_Initializer$app_sellarenReleaseFactory.initializer$app_sellarenRelease(initializerModule, DoubleCheck.lazy(setOfFunction1OfApplicationAndUnitProvider), DoubleCheck.lazy(setOfOrderedOfFunction1OfApplicationAndUnitProvider), DoubleCheck.lazy(setOfActivityLifecycleCallbacksProvider));
  }

  /**
   * Calls the AndroidModule method directly with the stored Application, with the same result as a
   * get on the unscoped context provider.
   */
  private Context getContext() {
    return AndroidModule_Context$daggie_releaseFactory.context$daggie_release(androidModule, application);
  }

  /**
   * Nothing caches this. Every call asks SellaRenLibModule again with a fresh getContext, so
   * MapFragment, TimesTabsFragment, EventListingView and each view model receive the formatter
   * from their own call.
   */
  private DateTimeFormatter getDateTimeFormatter() {
    return SellaRenLibModule_DateTimeFormatter$app_sellarenReleaseFactory.dateTimeFormatter$app_sellarenRelease(sellaRenLibModule, getContext());
  }

  /**
   * Calls the module method directly on the scoped map SharedPreferences, with the same result as
   * a get on provideMapRxPreferences$app_sellarenReleaseProvider, which is unscoped anyway.
   */
  private RxSharedPreferences getMapPrefsRxSharedPreferences() {
    return SellaRenLibModule_ProvideMapRxPreferences$app_sellarenReleaseFactory.provideMapRxPreferences$app_sellarenRelease(sellaRenLibModule, provideMapPreferences$app_sellarenReleaseProvider.get());
  }

  /**
   * A new ResultsData is created for each injected fragment. Only the SellaRenApi underneath is
   * shared.
   */
  private ResultsData getResultsData() {
    return new ResultsData(provideSellaRenApi$app_sellarenReleaseProvider.get());
  }

  /**
   * Built the same way as getResultsData: a new SplitData for each SplitTimesFragment, over the
   * shared SellaRenApi.
   */
  private SplitData getSplitData() {
    return new SplitData(provideSellaRenApi$app_sellarenReleaseProvider.get());
  }

  /**
   * Likewise a new StageTimesData for each StageTimesFragment, never reused.
   */
  private StageTimesData getStageTimesData() {
    return new StageTimesData(provideSellaRenApi$app_sellarenReleaseProvider.get());
  }

  /**
   * Calls AndroidModule directly each time; it is used only when building
   * EventDescriptionViewModel.
   */
  private Resources getResources() {
    return AndroidModule_Resources$daggie_releaseFactory.resources$daggie_release(androidModule, application);
  }

  /**
   * A new view model for each EventDescriptionFragment. Seven of its nine arguments come from
   * scoped providers and are shared; Resources and the DateTimeFormatter are fetched again by the
   * helper calls.
   */
  private EventDescriptionViewModel getEventDescriptionViewModel() {
    return new EventDescriptionViewModel(rxEventsProvider.get(), provideBillingManager$app_sellarenReleaseProvider.get(), eventListingsProvider.get(), busProvider.get(), accessCodesProvider.get(), getResources(), getDateTimeFormatter(), clockProvider.get(), mainThreadScheduler$daggie_rxjava2_releaseProvider.get());
  }

  /**
   * Sets RxEvents, then Bus; both are the component-wide instances.
   */
  private SafetyTutorialFragment injectSafetyTutorialFragment(
      SafetyTutorialFragment instance) {
    SafetyTutorialFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    SafetyTutorialFragment_MembersInjector.injectBus(instance, busProvider.get());
    return instance;
  }

  /**
   * Only the BaseActivity fields are set, so this activity holds the shared Bus and Auth and
   * nothing else from the graph.
   */
  private EventDescriptionActivity injectEventDescriptionActivity(
      EventDescriptionActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    return instance;
  }

  /**
   * SplashActivity is not injected through BaseActivity here, so it gets only the consent object
   * and RxEvents, not Bus or Auth.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPrivacyCollectionConsent(instance, privacyCollectionConsentProvider.get());
    SplashActivity_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    return instance;
  }

  /**
   * BaseActivity fields first, then the shared PrivacyCollectionConsent that SplashActivity and
   * PrivacyConsentFragment also receive.
   */
  private EventListingActivity injectEventListingActivity(EventListingActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    EventListingActivity_MembersInjector.injectPrivacyCollectionConsent(instance, privacyCollectionConsentProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    return instance;
  }

  /**
   * Everything here is shared except Errors, which is newly made for this activity on each
   * injection.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    MainActivity_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    MainActivity_MembersInjector.injectErrors(instance, new Errors());
    MainActivity_MembersInjector.injectTimesOffsets(instance, timesOffsetsProvider.get());
    MainActivity_MembersInjector.injectClock(instance, clockProvider.get());
    return instance;
  }

  /**
   * Eight fields. Six come from scoped providers; the DateTimeFormatter and the map
   * RxSharedPreferences wrapper are made for this fragment alone.
   */
  private MapFragment injectMapFragment(MapFragment instance) {
    MapFragment_MembersInjector.injectMapVehicleBitmapProvider(instance, mapVehicleBitmapProvider.get());
    MapFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    MapFragment_MembersInjector.injectMapSettings(instance, mapSettingsProvider.get());
    MapFragment_MembersInjector.injectBus(instance, busProvider.get());
    MapFragment_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
    MapFragment_MembersInjector.injectVehicleBitmapFactory(instance, vehicleBitmapFactoryProvider.get());
    MapFragment_MembersInjector.injectDateTimeFormatter(instance, getDateTimeFormatter());
    MapFragment_MembersInjector.injectRxPrefs(instance, getMapPrefsRxSharedPreferences());
    return instance;
  }

  /**
   * TimesFragment's fields come first, and Errors is new each time; the ResultsData is then made
   * for this fragment alone.
   */
  private ResultsFragment injectResultsFragment(ResultsFragment instance) {
    TimesFragment_MembersInjector.injectTimesOffsets(instance, timesOffsetsProvider.get());
    TimesFragment_MembersInjector.injectErrors(instance, new Errors());
    TimesFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    ResultsFragment_MembersInjector.injectResultsData(instance, getResultsData());
    return instance;
  }

  /**
   * Same TimesFragment fields as ResultsFragment, followed by a SplitData made only for this
   * fragment.
   */
  private SplitTimesFragment injectSplitTimesFragment(SplitTimesFragment instance) {
    TimesFragment_MembersInjector.injectTimesOffsets(instance, timesOffsetsProvider.get());
    TimesFragment_MembersInjector.injectErrors(instance, new Errors());
    TimesFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    SplitTimesFragment_MembersInjector.injectSplitData(instance, getSplitData());
    return instance;
  }

  /**
   * Same TimesFragment fields again, then a StageTimesData made only for this fragment.
   */
  private StageTimesFragment injectStageTimesFragment(StageTimesFragment instance) {
    TimesFragment_MembersInjector.injectTimesOffsets(instance, timesOffsetsProvider.get());
    TimesFragment_MembersInjector.injectErrors(instance, new Errors());
    TimesFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    StageTimesFragment_MembersInjector.injectStageTimesData(instance, getStageTimesData());
    return instance;
  }

  /**
   * Sets the shared RxEvents and Bus, in that order.
   */
  private SelectVehicleFragment injectSelectVehicleFragment(SelectVehicleFragment instance) {
    SelectVehicleFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    SelectVehicleFragment_MembersInjector.injectBus(instance, busProvider.get());
    return instance;
  }

  /**
   * Sets only the shared consent object, the same one SplashActivity and EventListingActivity
   * hold.
   */
  private PrivacyConsentFragment injectPrivacyConsentFragment(PrivacyConsentFragment instance) {
    PrivacyConsentFragment_MembersInjector.injectPrivacyCollectionConsent(instance, privacyCollectionConsentProvider.get());
    return instance;
  }

  /**
   * Gets both the shared BillingManager and the raw app SharedPreferences, the same instance that
   * every app RxSharedPreferences wrapper reads.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectBus(instance, busProvider.get());
    SettingsFragment_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
    SettingsFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    SettingsFragment_MembersInjector.injectAccessCodes(instance, accessCodesProvider.get());
    SettingsFragment_MembersInjector.injectBillingManager(instance, provideBillingManager$app_sellarenReleaseProvider.get());
    SettingsFragment_MembersInjector.injectPreferences(instance, provideAppPreferences$app_sellarenReleaseProvider.get());
    return instance;
  }

  private MapSettingsFragment injectMapSettingsFragment(MapSettingsFragment instance) {
    MapSettingsFragment_MembersInjector.injectBus(instance, busProvider.get());
    MapSettingsFragment_MembersInjector.injectMapSettings(instance, mapSettingsProvider.get());
    return instance;
  }

  /**
   * Gets the SellaRenApi directly as well as EventListings, which reaches the same API through
   * RxEvents; Errors is new for this fragment.
   */
  private EventListingFragment injectEventListingFragment(EventListingFragment instance) {
    EventListingFragment_MembersInjector.injectEventListings(instance, eventListingsProvider.get());
    EventListingFragment_MembersInjector.injectApi(instance, provideSellaRenApi$app_sellarenReleaseProvider.get());
    EventListingFragment_MembersInjector.injectErrors(instance, new Errors());
    EventListingFragment_MembersInjector.injectBus(instance, busProvider.get());
    return instance;
  }

  /**
   * Only RxEvents is set.
   */
  private VehicleInfoFragment injectVehicleInfoFragment(VehicleInfoFragment instance) {
    VehicleInfoFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    return instance;
  }

  /**
   * The view model is made first with its own copy of the shared BillingManager, and the fragment
   * then receives that same BillingManager directly.
   */
  private EventDescriptionFragment injectEventDescriptionFragment(
      EventDescriptionFragment instance) {
    EventDescriptionFragment_MembersInjector.injectViewModel(instance, getEventDescriptionViewModel());
    EventDescriptionFragment_MembersInjector.injectBillingManager(instance, provideBillingManager$app_sellarenReleaseProvider.get());
    return instance;
  }

  /**
   * Sets the shared RxEvents and Bus, then a DateTimeFormatter made for this fragment.
   */
  private TimesTabsFragment injectTimesTabsFragment(TimesTabsFragment instance) {
    TimesTabsFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    TimesTabsFragment_MembersInjector.injectBus(instance, busProvider.get());
    TimesTabsFragment_MembersInjector.injectDateTimeFormatter(instance, getDateTimeFormatter());
    return instance;
  }

  /**
   * Receives the same TimesOffsets as MainActivity and the three times fragments.
   */
  private NoDataFragment injectNoDataFragment(NoDataFragment instance) {
    NoDataFragment_MembersInjector.injectTimesOffsets(instance, timesOffsetsProvider.get());
    return instance;
  }

  /**
   * Errors is new for this dialog; AccessCodes and Bus are the shared instances that
   * SettingsFragment also holds.
   */
  private AccessCodeDialogFragment injectAccessCodeDialogFragment(
      AccessCodeDialogFragment instance) {
    AccessCodeDialogFragment_MembersInjector.injectErrors(instance, new Errors());
    AccessCodeDialogFragment_MembersInjector.injectAccessCodes(instance, accessCodesProvider.get());
    AccessCodeDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    return instance;
  }

  /**
   * Only the shared Clock is set on this view.
   */
  private SellaRenMapView injectSellaRenMapView(SellaRenMapView instance) {
    SellaRenMapView_MembersInjector.injectClock(instance, clockProvider.get());
    return instance;
  }

  /**
   * Each view gets its own DateTimeFormatter from the helper, since nothing caches it.
   */
  private EventListingView injectEventListingView(EventListingView instance) {
    EventListingView_MembersInjector.injectDateTimeFormatter(instance, getDateTimeFormatter());
    return instance;
  }

  /**
   * Collects the one required value, the Application; every module is made fresh in build, so none
   * can be supplied from outside.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null at once with a NullPointerException, so build never sees a null that was set
      // here on purpose.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException when application was never called, before any module or
      // component is made.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build makes all modules and a new component, so scoped instances such as the
      // OkHttpClient or Bus are not shared between two builds, even with the same Application.
      return new DaggerApplicationComponent(new InitializerModule(), new AndroidModule(), new RxJava2ErrorHooksModule(), new ManUpModule(), new ForegroundModule(), new SellaRenLibModule(), new HelpStackModule(), new AuthApiModule(), new ApiModule(), new OkHttpModule(), new AnalyticsModule(), new FabricModule(), new LogbackModule(), new CrashModule(), new FirebaseModule(), new LeakModule(), new au.com.ralnoro.log.logback.LogbackModule(), new RetrofitModule(), new ProductionModule(), new ClockModule(), new RxJava2SchedulerModule(), new ReleaseModule(), new FlavorModule(), application);
    }
  }
}
