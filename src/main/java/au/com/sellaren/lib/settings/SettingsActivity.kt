/*
 * Hosts the settings screen: one SettingsFragment in the content container, and an up arrow that
 * closes the activity.
 */
package au.com.sellaren.lib.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import au.com.sellaren.R
import au.com.sellaren.lib.ui.BaseActivity
import com.lorlano.daggie.Injector

class SettingsActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This shared layout supplies the R.id.content container that the fragment is added to.
        setContentView(R.layout.fragment_activity)
        setTitle(R.string.settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.content, SettingsFragment())
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow just finishes, going back to whatever activity started this one rather than
        // to a fixed parent.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Lets the injector fill this activity's fields.
     */
    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
