/*
 * An alert dialog reads the typed code, trims it, and passes it to AccessCodes.verify with the
 * event id kept in the arguments. The result is handled on the main thread. While a check runs,
 * the OK button and the input are disabled and a progress bar shows, and the stored Disposable
 * stops a second submit. An accepted code posts AccessCodeAccepted and dismisses the dialog. A
 * refused code posts AccessCodeInvalid and shows an error, and a failed call shows a friendly
 * message from Errors.
 */
package au.com.sellaren.lib.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import au.com.sellaren.R
import au.com.sellaren.lib.app.Errors
import au.com.sellaren.lib.billing.AccessCodes
import au.com.ralnoro.bus.Bus
import com.lorlano.daggie.Injector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Asks for an event's access code and has the server check it. An accepted code is stored by
 * [AccessCodes] and closes the dialog; a refused one leaves it open with an error.
 */
class AccessCodeDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Only the event id goes into the arguments bundle, so it survives the fragment being
         * recreated; the eventId getter reads it back.
         */
        fun create(eventId: Int): AccessCodeDialogFragment {
            return AccessCodeDialogFragment().apply {
                arguments = bundleOf("eventId" to eventId)
            }
        }
    }

    /**
     * Filled by inject(injector) through Injector.inject(this); reading these before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errors: Errors
    lateinit var accessCodes: AccessCodes
    lateinit var bus: Bus

    /**
     * Starts disposed so the first submit gets past the isDisposed guard; a running check keeps it
     * undisposed.
     */
    private var check: Disposable = Disposables.disposed()

    /**
     * Yields 0 if the argument is absent.
     */
    private val eventId: Int get() = requireArguments().getInt("eventId", 0)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.access_code_dialog, null)
        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.access_code_title)
                .setView(view)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        // Set here rather than in the builder, so OK does not close the dialog before the check.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { submit(dialog, view) }
        }
        return dialog
    }

    private fun submit(dialog: AlertDialog, view: View) {
        val code = view.findViewById<EditText>(R.id.accessCodeInput).text.toString().trim()
        // Blank input is ignored, and so is a tap while an earlier check is still subscribed.
        if (code.isEmpty() || !check.isDisposed) return

        // Read once here, so the callbacks below do not need requireArguments again.
        val eventId = eventId
        showChecking(dialog, view, true)
        // Clears an error left by an earlier attempt before the new check starts.
        showError(view, null)
        // doFinally puts the controls back after success, error or disposal, so any outcome
        // re-enables them.
        check = accessCodes.verify(eventId, code)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { showChecking(dialog, view, false) }
                .subscribe({ valid ->
                    if (valid) {
                        bus.post(AccessCodeAccepted(code, eventId))
                        // Allows state loss because the answer can arrive after the host has saved
                        // its state.
                        dismissAllowingStateLoss()
                    } else {
                        bus.post(AccessCodeInvalid(code, eventId))
                        showError(view, getString(R.string.access_code_invalid))
                    }
                }, { error ->
                    showError(view, errors.getFriendlyMessage(view.context, error))
                })
    }

    private fun showChecking(dialog: AlertDialog, view: View, checking: Boolean) {
        // The safe call covers getButton returning null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = !checking
        view.findViewById<EditText>(R.id.accessCodeInput).isEnabled = !checking
        view.findViewById<ProgressBar>(R.id.accessCodeProgress).isVisible = checking
    }

    private fun showError(view: View, message: CharSequence?) {
        view.findViewById<TextView>(R.id.accessCodeError).apply {
            text = message
            isVisible = message != null
        }
    }

    override fun onDestroyView() {
        // Ends a check still under way when the dialog goes.
        check.dispose()
        super.onDestroyView()
    }

    /**
     * Resolves to the inject(AccessCodeDialogFragment) overload of Injector, which fills errors,
     * accessCodes and bus.
     */
    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
