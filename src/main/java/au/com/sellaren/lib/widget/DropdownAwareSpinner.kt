/*
 * Tracks whether the spinner's dropdown is open so that state survives a save and restore of
 * instance state. Saving records the flag in a Bundle beside the parent's state; the host must
 * call restoreDropdownIfNecessary after restoring to reopen the dropdown.
 */
package au.com.sellaren.lib.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.os.bundleOf

class DropdownAwareSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSpinner(context, attrs) {

    private var dropdownShowing = false
    private var restoreDropdownRequired = false
    private var dropdownFocused = false

    override fun performClick(): Boolean {
        dropdownShowing = true
        dropdownFocused = false
        return super.performClick()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState = state
        (state as? Bundle)?.apply {
            restoreDropdownRequired = getBoolean("restoreDropdownRequired", false)
            // Only the parent's nested state is handed on to super.
            superState = getParcelable("superState")
        }
        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Bundle {
        return bundleOf("superState" to super.onSaveInstanceState(), "restoreDropdownRequired" to dropdownShowing)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (!dropdownShowing)
            return

        // The popup taking window focus marks it as up; regaining focus after that means it
        // closed, so the showing flag is cleared.
        if (!dropdownFocused)
            dropdownFocused = !hasFocus
        else if (hasFocus)
            dropdownShowing = false

    }

    /**
     * Reopens the dropdown if it was showing when the state was saved.
     */
    fun restoreDropdownIfNecessary() {
        if (restoreDropdownRequired) {
            performClick()
            restoreDropdownRequired = false
        }
    }

}
