/*
 * Presenter for the start screen, built by injection, with no members beyond those of
 * BasePresenter.
 */
package com.renritro.ladyfly.ui.start

import com.renritro.ladyfly.ui.base.BasePresenter

import javax.inject.Inject

class StartPresenter @Inject constructor() :
    BasePresenter<StartContract.View>()
