/*
 * Declares Retrofit endpoints for registration, sessions and passwords. Most send their fields as
 * URL query parameters, while login and checkEmail serialize a LoginRequest as the body. Calls
 * resolve to AuthResponse or SuccessResponse, or, for checkEmail, a Completable that carries only
 * success or failure.
 */
package com.renritro.ladyfly.data.model.auth

import com.renritro.ladyfly.data.network.request.LoginRequest
import com.renritro.ladyfly.data.network.response.AuthResponse
import com.renritro.ladyfly.data.network.response.SuccessResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthService {

    @POST("registrations")
    fun register(
        @Query("name") name: String,
        @Query("email") email: String,
        @Query("password") password: String,
        @Query("password_confirmation") password_confirmation: String
    ): Single<AuthResponse>

    /**
     * Posts to the same registrations path as register but sends only email and password.
     */
    @POST("registrations")
    fun registerSimple(@Query("email") email: String, @Query("password") password: String): Single<AuthResponse>

    @POST("sessions")
    fun login(@Body request: LoginRequest): Single<AuthResponse>

    @POST("registrations/check_email")
    fun checkEmail(@Body request: LoginRequest): Completable

    /**
     * The Facebook token is sent as the access_token query parameter.
     */
    @POST("sessions/facebook")
    fun loginFacebook(@Query("access_token") accessToken: String): Single<AuthResponse>

    /**
     * platform accompanies the Google token; AuthModel always passes "android".
     */
    @POST("sessions/google")
    fun loginGoogle(@Query("access_token") googleToken: String, @Query("platform") platform: String): Single<AuthResponse>

    @POST("passwords/forgot")
    fun forgotPassword(@Query("email") email: String): Single<SuccessResponse>

    /**
     * Completes a reset: email, reset_password_token and the new password all go as query
     * parameters.
     */
    @POST("passwords/update_forgotten")
    fun updatePassword(
        @Query("email") email: String,
        @Query("reset_password_token") resetPasswordToken: String,
        @Query("password") password: String
    ): Single<SuccessResponse>

    /**
     * The old password is sent alongside the new one and its confirmation.
     */
    @POST("passwords/change_password")
    fun changePassword(
        @Query("old_password") oldPassword: String,
        @Query("password") password: String,
        @Query("password_confirmation") passwordConfirmation: String
    ): Single<SuccessResponse>

}
