/*
 * Turns an EditText's edits into an Observable: each subscriber gets its own watcher, added on
 * subscribe and removed on dispose. The text already in the field is not emitted.
 */
package com.renritro.ladyfly.utils.rx

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable

/**
 * Emits the text of an EditText after every change.
 */
object RxTextWatcher {

    fun create(editText: EditText): Observable<CharSequence> = Observable.create { emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Null text is sent as "".
                if (!emitter.isDisposed) emitter.onNext(s?.toString().orEmpty())
            }
        }
        editText.addTextChangedListener(watcher)
        // MainThreadDisposable runs onDispose on the main thread, so the watcher is always removed
        // on the UI thread.
        emitter.setDisposable(object : MainThreadDisposable() {
            override fun onDispose() {
                editText.removeTextChangedListener(watcher)
            }
        })
    }
}
