/*
 * Loads split times for the selected stage through the API and caches the raw responses. A class
 * change can then be refiltered locally with renormalize, without fetching again. load blocks
 * until the first API response arrives.
 */
package au.com.sellaren.lib.times

import au.com.sellaren.lib.app.isServerConnectivityIssue
import au.com.sellaren.lib.kotlin.rootCause
import au.com.sellaren.lib.model.SplitTimesResponse
import au.com.sellaren.lib.model.Stage
import au.com.ralnoro.api.SellaRenApi
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SplitData(private val api: SellaRenApi): ManuallyRefreshableData<Split>() {

  private val log: Logger = LoggerFactory.getLogger(SplitData::class.java.name)

  internal fun updateSelections(stage: Stage?, id: Int) {
    // The stage is compared by identity, so an equal but distinct Stage instance still triggers a
    // reload.
    if (this.stage !== stage) {
      this.stage = stage
      reload()
    }
    if (classId != id) {
      this.classId = id

      // When no responses are cached yet, the list stays empty until load completes.
      clear()
      val data = splitTimesResponses
      if (data != null) {
        asList().addAll(SplitTimesPresenter.renormalize(data, classId))
      }
    }
  }

  private var classId: Int = 0

  @Volatile
  private var stage: Stage? = null
  private var splitTimesResponses: List<SplitTimesResponse>? = null

  override fun load(manualRefresh: Boolean): List<Split> {
    log.debug("load called")
    // The volatile stage is copied once, so the null check and the API call use the same value.
    val activeStage = this.stage
    if (activeStage == null) {
      // With no stage selected, the cache is emptied so that a later class change renormalizes an
      // empty list.
      splitTimesResponses = emptyList()
      log.debug("load empty")
      return emptyList()
    }

    log.debug("loading")

    try {
      splitTimesResponses =
        api.getSplitTimes(activeStage.stageId, manualRefresh).blockingFirst()
    } catch (e: RuntimeException) {
      val rootCause = e.rootCause
      // Connectivity failures are rethrown as their unwrapped root cause; any other error is
      // rethrown unchanged.
      if (rootCause.isServerConnectivityIssue) throw rootCause
      throw e
    }

    log.debug("got {} splits for stage {}", splitTimesResponses!!.size, activeStage.stageId)

    return SplitTimesPresenter.renormalize(splitTimesResponses!!, classId)
  }
}
