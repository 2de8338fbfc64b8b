/*
 * Event data carrying the selected StageStatus; its equality follows that stage's equals.
 */
package au.com.sellaren.lib.ui

import au.com.sellaren.lib.model.StageStatus

data class StageSelectedEvent(val stage: StageStatus)
