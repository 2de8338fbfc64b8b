/*
 * Hosts an EventDescriptionFragment for the event id passed as the "selectedEvent" extra. It
 * closes at once when that id is missing or not positive, and it closes when the action bar's up
 * button is pressed.
 */
package au.com.sellaren.lib.ui

import android.os.Bundle
import android.view.MenuItem
import au.com.sellaren.R
import com.lorlano.daggie.Injector

class EventDescriptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing intent or missing extra gives 0, which the check below treats as invalid.
        val selectedEvent = intent?.getIntExtra("selectedEvent", 0) ?: 0

        if (selectedEvent <= 0) {
            finish()
            return
        }

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.content, EventDescriptionFragment.create(selectedEvent, true))
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item?.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
