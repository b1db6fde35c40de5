package com.renritro.ladyfly.data.network.error

import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.base.BaseContract

import io.reactivex.functions.Consumer

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ApiErrorHandler {

    @JvmStatic
    fun throwableConsumer(callback: (Throwable) -> BaseContract.View?): Consumer<Throwable> {
        // The callback runs once for every error; for network errors the view it returns shows
        // the connection message.
        return Consumer { e ->
            if (e.isNetworkError()) {
                // A null view from the callback skips the connection message silently.
                callback(e)?.showMessage(R.string.error_internet_connection)
            } else {
                callback.invoke(e)
            }
        }
    }

    @JvmStatic
    fun Throwable?.isNetworkError(): Boolean {
        // Only these three socket-level types count; HTTP error codes and a null throwable return
        // false.
        return this is SocketException
                || this is UnknownHostException
                || this is SocketTimeoutException
    }
}
