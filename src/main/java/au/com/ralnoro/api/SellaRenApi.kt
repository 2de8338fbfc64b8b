/*
 * Declares the Retrofit endpoints for events, with their stages, vehicles, entries, live vehicles,
 * itinerary and results, and for stage times, splits and voucher checks. Each call returns an
 * Observable of the parsed response body.
 */
package au.com.ralnoro.api

import au.com.ralnoro.api.OfflineResponseCacheInterceptor.Companion.SKIP_OFFLINE_CACHE
import au.com.sellaren.lib.event.Result
import au.com.sellaren.lib.model.Event
import au.com.sellaren.lib.model.ItineraryViewModel
import au.com.sellaren.lib.model.SplitTimesResponse
import au.com.sellaren.lib.model.Stage
import au.com.sellaren.lib.model.StageTime
import au.com.sellaren.lib.model.VehicleDefinition
import au.com.sellaren.lib.model.VehicleEntry
import au.com.sellaren.lib.model.VehicleLiveUpdate
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's API. Paths are relative to the API base URL (ReleaseModule.provideApiUrl()).
 * skipOfflineCache travels as a request header that OfflineResponseCacheInterceptor reads and
 * removes: true forces the network, false lets the cached response stand in when offline.
 */
interface SellaRenApi {

    /**
     * type defaults to "all" and is sent as ?type=all. A caller that omits both arguments gets the
     * cached response when offline.
     */
    @GET("events")
    fun getEvents(
        @Query("type") type: String = "all",
        @Header(SKIP_OFFLINE_CACHE) skipOfflineCache: Boolean = false
    ): Observable<List<Event>>

    /**
     * eventId fills the path, so 42 gives events/42/stages.
     */
    @GET("events/{eventId}/stages")
    fun getStages(
        @Path("eventId") eventId: Int,
        @Header(SKIP_OFFLINE_CACHE) skipOfflineCache: Boolean = false
    ): Observable<List<Stage>>

    /**
     * Same offline rule as getStages: the default false allows the cached list when there is no
     * network.
     */
    @GET("events/{eventId}/vehicles")
    fun getVehicleDefinitions(
        @Path("eventId") eventId: Int,
        @Header(SKIP_OFFLINE_CACHE) skipOfflineCache: Boolean = false
    ): Observable<List<VehicleDefinition>>

    @GET("events/{eventId}/entries")
    fun getEntries(
        @Path("eventId") eventId: Int,
        @Header(SKIP_OFFLINE_CACHE) skipOfflineCache: Boolean = false
    ): Observable<List<VehicleEntry>>

    /**
     * skipOfflineCache has no default here, so each Kotlin caller must choose whether live
     * positions may come from the cache.
     */
    @GET("events/{eventId}/livevehicles")
    fun getLiveVehicles(
        @Path("eventId") eventId: Int,
        @Header(SKIP_OFFLINE_CACHE) skipOfflineCache: Boolean
    ): Observable<List<VehicleLiveUpdate>>

    /**
     * With the default false, an offline device sees the last cached itinerary.
     */
    @GET("events/{eventId}/itinerary")
    fun getItinerary(
        @Path("eventId") eventId: Int,
        @Header(SKIP_OFFLINE_CACHE) skipOfflineCache: Boolean = false
    ): Observable<List<ItineraryViewModel>>

    /**
     * As with getLiveVehicles, there is no default, so the caller decides between the network and
     * the cache.
     */
    @GET("stages/{stageId}/times")
    fun getStageTimes(
        @Path("stageId") stageId: Int,
        @Header(SKIP_OFFLINE_CACHE) skipOfflineCache: Boolean
    ): Observable<List<StageTime>>

    /**
     * The path uses a stage id, not an event id. There is no default for skipOfflineCache.
     */
    @GET("stages/{stageId}/splits")
    fun getSplitTimes(
        @Path("stageId") stageId: Int,
        @Header(SKIP_OFFLINE_CACHE) skipOfflineCache: Boolean
    ): Observable<List<SplitTimesResponse>>

    /**
     * stageId 0 means no stage, classId 0 means all classes.
     */
    @GET("events/{eventId}/results")
    fun getResults(
        @Path("eventId") eventId: Int,
        @Query("stageId") stageId: Int,
        @Query("classId") classId: Int,
        @Header(SKIP_OFFLINE_CACHE) skipOfflineCache: Boolean
    ): Observable<List<Result>>

    /**
     * Retrofit URL-encodes voucherCode into the path, and the body is read as a single Boolean.
     */
    @GET("events/{eventId}/vouchers/{voucherCode}")
    fun checkVoucherCode(
        @Path("eventId") eventId: Int,
        @Path("voucherCode") voucherCode: String,
        @Header(SKIP_OFFLINE_CACHE) skipOfflineCache: Boolean
    ): Observable<Boolean>
}
