/*
 * Keeps a screen's blocking progress dialogs in a map keyed by tag and shows messages as short
 * toasts on the provider's activity. onDestroy dismisses whatever is still open and clears the
 * subscriptions.
 */
package com.renritro.ladyfly.ui.base.presentation

import android.app.Dialog
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.renritro.ladyfly.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Progress and message handling shared by BaseActivity and BaseFragment: one progress dialog per
 * tag, messages as toasts.
 */
class PresentationDelegate private constructor(
    private val provider: PresentationComponentProvider
) {

    object Factory {
        fun create(provider: PresentationComponentProvider) = PresentationDelegate(provider)
    }

    val destroyDisposable = CompositeDisposable()

    /**
     * A null tag is a valid key, so every call without a tag shares one dialog.
     */
    private val progressDialogs = HashMap<Any?, Dialog>()

    fun showProgress(tag: Any? = null, message: String? = null) {
        // A second show with the same tag keeps the first dialog and its message until
        // hideProgress removes it.
        if (progressDialogs.containsKey(tag)) return
        val activity = provider.provideActivity()
        progressDialogs[tag] = AlertDialog.Builder(activity)
            .setView(ProgressBar(activity))
            .setMessage(message)
            .setCancelable(false)
            .create()
            .apply { show() }
    }

    fun hideProgress(tag: Any? = null) {
        // An unknown tag removes nothing, so the call does nothing.
        progressDialogs.remove(tag)?.dismiss()
    }

    fun showMessage(message: String, tag: Any? = null) {
        Toast.makeText(provider.provideActivity(), message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(@StringRes messageRes: Int, tag: Any? = null) {
        showMessage(provider.provideActivity().getString(messageRes), tag)
    }

    fun showOnConnectionStateChanged(isConnected: Boolean) {
        // Regaining the connection shows nothing.
        if (!isConnected) showMessage(R.string.error_internet_connection)
    }

    fun onDestroy() {
        progressDialogs.values.forEach { it.dismiss() }
        progressDialogs.clear()
        destroyDisposable.clear()
    }
}
