/*
 * Wraps back stack changes in an Observable that reports the fragment in one container, emitting
 * once on subscribe and again after each change until the subscription is disposed.
 */
package au.com.ralnoro.rx

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import io.reactivex.Observable

/**
 * Observable for the active [Fragment] in the given container, emitted on subscribe and on
 * every back stack change.
 */
@SuppressLint("CheckResult")
fun FragmentManager.activeFragment(
        containerId: Int
): Observable<Optional<Fragment>> {
    return Observable.create<Optional<Fragment>> { emitter ->
        val currentFragment = {
            findFragmentById(containerId).let { if (fragments.contains(it)) it else null }
        }
        val listener = FragmentManager.OnBackStackChangedListener {
            emitter.onNext(currentFragment().toOptional())
        }

        addOnBackStackChangedListener(listener)

        // Sends the current value at once rather than waiting for a change; a fragment found by id
        // but absent from fragments is passed on as null.
        emitter.onNext(currentFragment().toOptional())
        emitter.setCancellable { removeOnBackStackChangedListener(listener) }
    }
}
