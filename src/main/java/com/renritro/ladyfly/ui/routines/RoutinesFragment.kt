package com.renritro.ladyfly.ui.routines

/**
 * Request code for the add-or-edit routine screen; results carrying other codes belong to other
 * requests.
 */
private const val RC_ADD_OR_EDIT_NEW_ROUTINE = 108
