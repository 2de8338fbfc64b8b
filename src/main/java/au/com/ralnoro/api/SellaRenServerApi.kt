/*
 * Builds a single Retrofit service for apiUrl and serves every SellaRenApi call through it. Only
 * the event list depends on authentication: each value from the Auth token stream starts a new
 * request and drops the one still running. All other calls go straight to the service without
 * waiting for a token. Auth is held lazily, so it is first resolved when getEvents is called.
 */
package au.com.ralnoro.api

import au.com.sellaren.lib.authstore.Auth
import au.com.sellaren.lib.event.Result
import au.com.sellaren.lib.model.Event
import au.com.sellaren.lib.model.ItineraryViewModel
import au.com.sellaren.lib.model.SplitTimesResponse
import au.com.sellaren.lib.model.Stage
import au.com.sellaren.lib.model.StageTime
import au.com.sellaren.lib.model.VehicleDefinition
import au.com.sellaren.lib.model.VehicleEntry
import au.com.sellaren.lib.model.VehicleLiveUpdate
import com.google.gson.Gson
import dagger.Lazy
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Implements SellaRenApi by forwarding each call to a Retrofit-generated implementation of the
 * same interface.
 */
class SellaRenServerApi(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    gson: Gson,
    private val auth: Lazy<Auth>,
    private val apiUrl: String
) : SellaRenApi {

    /**
     * The base URL is set on the injected builder itself, and the service is created once, at
     * construction. Retrofit rejects a base URL whose path does not end in '/', so apiUrl needs
     * that trailing slash.
     */
    private val service = retrofitBuilder
        .baseUrl(apiUrl)
        .build()
        .create(SellaRenApi::class.java)

    /**
     * With switchMap, if tokens A and then B arrive, the request started for A is disposed and
     * only B's list reaches subscribers. Nothing is requested until the stream emits, and the
     * token value is not passed to the service.
     */
    override fun getEvents(type: String, skipOfflineCache: Boolean): Observable<List<Event>> = auth.get().tokenStream.switchMap {
        service.getEvents(type, skipOfflineCache)
    }

    /**
     * This call and the ones below are sent when subscribed, whatever the token stream is doing.
     */
    override fun getStages(eventId: Int, skipOfflineCache: Boolean): Observable<List<Stage>> =
            service.getStages(eventId, skipOfflineCache)

    override fun getVehicleDefinitions(eventId: Int, skipOfflineCache: Boolean): Observable<List<VehicleDefinition>> =
            service.getVehicleDefinitions(eventId, skipOfflineCache)

    override fun getEntries(eventId: Int, skipOfflineCache: Boolean): Observable<List<VehicleEntry>> =
            service.getEntries(eventId, skipOfflineCache)

    override fun getLiveVehicles(eventId: Int, skipOfflineCache: Boolean): Observable<List<VehicleLiveUpdate>> =
            service.getLiveVehicles(eventId, skipOfflineCache)

    override fun getItinerary(eventId: Int, skipOfflineCache: Boolean): Observable<List<ItineraryViewModel>> =
            service.getItinerary(eventId, skipOfflineCache)

    override fun getStageTimes(stageId: Int, skipOfflineCache: Boolean): Observable<List<StageTime>> =
            service.getStageTimes(stageId, skipOfflineCache)

    override fun getSplitTimes(stageId: Int, skipOfflineCache: Boolean): Observable<List<SplitTimesResponse>> =
            service.getSplitTimes(stageId, skipOfflineCache)

    override fun getResults(
        eventId: Int,
        stageId: Int,
        classId: Int,
        skipOfflineCache: Boolean
    ): Observable<List<Result>> =
            service.getResults(eventId, stageId, classId, skipOfflineCache)

    override fun checkVoucherCode(
        eventId: Int,
        voucherCode: String,
        skipOfflineCache: Boolean
    ): Observable<Boolean> = service.checkVoucherCode(eventId, voucherCode, skipOfflineCache)
}
