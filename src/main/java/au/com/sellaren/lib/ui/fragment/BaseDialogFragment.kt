/*
 * Base for dialog fragments that supplies the injector from the application component.
 */
package au.com.sellaren.lib.ui.fragment

import com.lorlano.daggie.ApplicationComponent
import com.lorlano.daggie.DaggerDialogFragment
import com.lorlano.daggie.Injector
import com.lorlano.daggie.getApplicationComponent

abstract class BaseDialogFragment : DaggerDialogFragment<Injector>() {

	/**
	 * Looked up again on every read; the !! throws a NullPointerException whenever no application
	 * component is returned.
	 */
	override val injector: ApplicationComponent
		get() = getApplicationComponent()!!

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
