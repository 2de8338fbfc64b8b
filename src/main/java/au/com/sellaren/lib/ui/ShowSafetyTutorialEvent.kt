/*
 * Event data holding a FragmentManager and the userInitiated flag, compared by both.
 */
package au.com.sellaren.lib.ui

import androidx.fragment.app.FragmentManager

data class ShowSafetyTutorialEvent(val fragmentManager: FragmentManager, val userInitiated: Boolean)
