/*
 * Lets the dependency graph fill in a SafetyTutorialFragment's dependencies.
 */
package au.com.ralnoro.inject

import au.com.sellaren.lib.ui.SafetyTutorialFragment

interface FlavorInjector {
    fun inject(safetyTutorialFragment: SafetyTutorialFragment)
}
