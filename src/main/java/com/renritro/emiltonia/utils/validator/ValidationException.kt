/*
 * Exception for a failed validation; only its message reaches the base Exception.
 */
package com.renritro.emiltonia.utils.validator

class ValidationException(message: String, tag: String? = null) : Exception(message)
