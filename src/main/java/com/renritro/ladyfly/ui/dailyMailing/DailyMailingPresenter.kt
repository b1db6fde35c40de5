package com.renritro.ladyfly.ui.dailyMailing

import com.renritro.ladyfly.data.model.newsletter.NewsletterModel
import com.renritro.ladyfly.ui.base.BasePresenter
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class DailyMailingPresenter @Inject constructor(private val model: NewsletterModel) :
    BasePresenter<DailyMailingContract.View>() {

    /**
     * Loads today's mailing as soon as the screen attaches; the result arrives on the main thread.
     */
    override fun attachToView(view: DailyMailingContract.View) {
        super.attachToView(view)
        // The date goes as milliseconds since the epoch; an error without a message shows nothing,
        // and a detached view gets nothing.
        model.fetchNewsletter(System.currentTimeMillis())
            .subscribe({ this.view?.received(it) }, { error ->
                error.message?.let { this.view?.showMessage(it) }
            })
            .addTo(destroyDisposable)
    }
}
