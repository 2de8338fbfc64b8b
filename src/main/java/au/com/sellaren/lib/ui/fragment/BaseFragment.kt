/*
 * Base for fragments that supplies the injector from the application component and exposes the
 * host activity typed as BaseActivity. When a retained fragment enters again after an earlier
 * animation request, it plays R.anim.none in place of the usual enter animation.
 */
package au.com.sellaren.lib.ui.fragment

import android.view.animation.Animation
import android.view.animation.AnimationUtils

import au.com.sellaren.R
import au.com.sellaren.lib.ui.BaseActivity

import com.lorlano.daggie.ApplicationComponent
import com.lorlano.daggie.DaggerFragment
import com.lorlano.daggie.Injector
import com.lorlano.daggie.getApplicationComponent

abstract class BaseFragment : DaggerFragment<Injector>() {
	/**
	 * Set to false by the very first animation request, enter or exit, because that request always
	 * takes the else branch.
	 */
	private var firstEnter = true

	override val injector: ApplicationComponent
		get() = getApplicationComponent()!!

	/**
	 * Null while detached or when the host is not a BaseActivity.
	 */
	protected val baseActivity: BaseActivity? get() = activity as? BaseActivity

	// A retained fragment that re-enters skips its enter animation
	override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = if (retainInstance && !firstEnter && enter) {
		AnimationUtils.loadAnimation(context, R.anim.none)
	} else {
		firstEnter = false
		super.onCreateAnimation(transit, enter, nextAnim)
	}

	open fun onBackPressed(): Boolean = false

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
