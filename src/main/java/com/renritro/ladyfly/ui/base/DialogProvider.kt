package com.renritro.ladyfly.ui.base

/**
 * Presentation-scoped dialog holder injected into every screen; screens build their dialogs
 * themselves.
 */
class DialogProvider
