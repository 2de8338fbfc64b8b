/*
 * Shows a dialog where the user picks a map type and toggles showing their location, keeping both
 * controls in step with MapSettings. One radio button per MapType is inflated when the view is
 * created. From onStart, each MapSettings stream pushes its current value into the views, and user
 * changes flow back through the two listeners to the MapSettings setters.
 */
package au.com.sellaren.lib.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.DialogFragment

import au.com.sellaren.R
import au.com.sellaren.lib.kotlin.toCapitalisedWord
import au.com.sellaren.lib.ui.fragment.BaseDialogFragment
import au.com.ralnoro.bus.Bus

import com.lorlano.daggie.Injector
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.map_settings_fragment.*

class MapSettingsFragment : BaseDialogFragment() {

    @Inject
    internal lateinit var mapSettings: MapSettings

    @Inject
    lateinit var bus: Bus

    // The checked id is the MapType ordinal set in onViewCreated, so setMapType receives an
    // ordinal such as 1 for the second constant, not a layout id.
    private val mapTypeCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        mapSettings.setMapType(checkedId)
    }

    // Attached only inside the showMyLocation subscription, so nothing is written back before the
    // first value arrives.
    private val showMyLocationCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        mapSettings.setShowMyLocation(isChecked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.map_settings_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that the title-less theme is in place when the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_SellaRen_Dialog)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Buttons are added in enum order, each with its ordinal as its id, so the
        // check(it.ordinal) call in onStart finds the matching button; reordering MapType changes
        // which id means which type.
        for (type in MapSettings.MapType.values()) {
            (View.inflate(context, R.layout.map_settings_fragment_map_type_item, null) as RadioButton).apply {
                id = type.ordinal
                text = type.name.toCapitalisedWord()
                mapTypeRadioGroup.addView(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Listeners are detached while syncing the views so the update isn't written back to the settings
        mapSettings.showMyLocation()
            .`as`<ObservableSubscribeProxy<Boolean>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer {
                showMyLocationSwitch.setOnCheckedChangeListener(null)
                showMyLocationSwitch.isChecked = it
                showMyLocationSwitch.setOnCheckedChangeListener(showMyLocationCheckedChangeListener)
            })
        // Both subscriptions are tied to this fragment's lifecycle by AutoDispose: started in
        // onStart, they are disposed at onStop and made again on the next start.
        mapSettings.mapType()
            .`as`<ObservableSubscribeProxy<MapSettings.MapType>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer {
                mapTypeRadioGroup.setOnCheckedChangeListener(null)
                mapTypeRadioGroup.check(it.ordinal)
                mapTypeRadioGroup.setOnCheckedChangeListener(mapTypeCheckedChangeListener)
            })
    }

    // Fills the injected mapSettings and bus fields through the given injector.
    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
