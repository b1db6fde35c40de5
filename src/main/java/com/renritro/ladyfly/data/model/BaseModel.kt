/*
 * Gives repository models RxJava operators that turn Retrofit HTTP error responses into
 * ApiException carrying the server's message. Each of the three check operators resumes on error
 * with a matching parse method. That method passes non-HTTP failures on unchanged, reads the error
 * body as JSON and wraps its "error" string in ApiException. Otherwise it re-emits the original
 * HttpException. Only the Single path lets an existing ApiException through untouched and tries a
 * second, "errors"-object parse; subclasses chain these onto service streams, as AuthModel does.
 */
package com.renritro.ladyfly.data.model

import com.renritro.ladyfly.data.network.error.ApiException
import com.renritro.ladyfly.data.network.error.AuthError
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException
import timber.log.Timber

abstract class BaseModel {
    companion object {
        /**
         * Key whose string value becomes the ApiException message.
         */
        private const val FIELD_ERROR = "error"
        private const val FIELD_MESSAGE = "text"
    }

    /**
     * Protected extensions, so only subclasses can apply them; successful values pass through and
     * only the error signal is replaced.
     */
    protected fun <T> Single<T>.checkApiErrorSingle(): Single<T> {
        return this
                .onErrorResumeNext {
                    throwable -> parseHttpExceptionSingle(throwable)
                }
    }

    protected fun Completable.checkApiErrorCompletable(): Completable {
        return this
                .onErrorResumeNext {
                    throwable -> parseHttpExceptionCompletable(throwable)
                }
    }

    protected fun <T> Observable<T>.checkApiErrorObservable(): Observable<T> {
        return onErrorResumeNext {
            // The lambda parameter is typed explicitly as Throwable, which ties it to the
            // error-mapping form of onErrorResumeNext.
            throwable: Throwable -> parseHttpExceptionObservable<T>(throwable)
        }
    }

    private fun <T> parseHttpExceptionObservable(throwable: Throwable): Observable<T> {
        if (throwable !is HttpException) {
            return Observable.error(throwable)
        }
        val error = getError(throwable.response().errorBody()?.string())
        if (error != null) {
            return Observable.error(ApiException(error, null))
        }
        return Observable.error(throwable)
    }

    /**
     * Logs every failure before mapping it; an ApiException produced further upstream is
     * re-emitted as it is.
     */
    private fun <T> parseHttpExceptionSingle(throwable: Throwable): Single<T> {
        throwable.printStackTrace()
        Timber.e("throwable = ${throwable}")
        if (throwable is ApiException) {
            Timber.e("yes 1")
            return Single.error(throwable)
        }
        // Network or parsing failures have no HTTP body to read, so they reach the subscriber
        // unchanged.
        if (throwable !is HttpException) {
            Timber.e("yes 2")
            return Single.error(throwable)
        }

        // The body is read into str once because an OkHttp response body can be consumed only
        // once, and both getError and getErrors need it.
        val str = throwable.response().errorBody()?.string()
        val error = getError(str)
        Timber.e("error = ${error}")
        if (error != null) {
            return Single.error(ApiException(error, null))
        }

        // Tried only when no "error" string was found; a non-null result would be wrapped with an
        // empty message.
        val errors = getErrors(str)
        if (errors != null)
            return Single.error(ApiException("", errors))

        // Neither shape matched, so the subscriber sees the raw HttpException with its status
        // code.
        return Single.error(throwable)
    }

    /**
     * Handles only the "error" field: unlike the Single path, it neither passes ApiException
     * through specially nor tries the "errors" object.
     */
    private fun parseHttpExceptionCompletable(throwable: Throwable): Completable {
        if (throwable !is HttpException) {
            return Completable.error(throwable)
        }
        val error = getError(throwable.response().errorBody()?.string())
        if (error != null) {
            return Completable.error(ApiException(error, null))
        }
        return Completable.error(throwable)
    }

    private fun getError(body: String?): String? {
        // A missing, empty or non-JSON body (an HTML error page) carries no error field
        val jsonObject = try {
            JsonParser().parse(body).asJsonObject
        } catch (e: RuntimeException) {
            return null
        }
        // Example: {"error":"Email taken"} returns "Email taken", while {"message":"x"} or a JSON
        // array returns null.
        if (jsonObject.has(FIELD_ERROR)) {
            return jsonObject.get(FIELD_ERROR).asString
        }
        return null
    }

    /**
     * Parses the body and logs the "email" and "password" entries of its "errors" object; any
     * parse failure is printed and swallowed.
     */
    private fun getErrors(errorBody:String?):AuthError?{
        try {
            Timber.d(errorBody)
            val errorJsonObject = JsonParser().parse(errorBody).asJsonObject

            if (errorJsonObject.has("errors")){
                // If "errors" is not an object, getAsJsonObject throws ClassCastException, which
                // the RuntimeException catch absorbs.
                val jsonErrors = errorJsonObject.getAsJsonObject("errors")

                val emailErrors = jsonErrors.get("email")
                val passwordErrors = jsonErrors.get("password")

                Timber.d("email - ${emailErrors}, password - ${passwordErrors}")
            }

        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        return null
    }
}
