/*
 * Accepts only objects whose class is exactly ShowSafetyTutorialEvent, so subclasses are rejected
 * and the cast that follows cannot fail.
 */
package au.com.ralnoro.inject

import au.com.sellaren.lib.ui.ShowSafetyTutorialEvent
import io.reactivex.functions.Predicate

internal object ShowSafetyTutorialFilter : Predicate<Any> {
    override fun test(event: Any): Boolean = ShowSafetyTutorialEvent::class.java == event::class.java
}
