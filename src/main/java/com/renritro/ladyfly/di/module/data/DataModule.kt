/*
 * Dagger module that binds two interfaces to their implementations, so injecting SystemResources
 * or Validator supplies SystemResourcesImpl or ValidatorImpl.
 */
package com.renritro.ladyfly.di.module.data

import com.renritro.ladyfly.utils.system.SystemResources
import com.renritro.ladyfly.utils.system.SystemResourcesImpl
import com.renritro.ladyfly.utils.validator.Validator
import com.renritro.ladyfly.utils.validator.ValidatorImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface DataModule {

    /**
     * Singleton-scoped, so the component holding this module reuses a single SystemResourcesImpl
     * for every injection.
     */
    @Binds
    @Singleton
    fun bindSystemResources(impl: SystemResourcesImpl): SystemResources

    /**
     * No scope here, so reuse of a ValidatorImpl instance depends only on that class's own
     * annotations.
     */
    @Binds
    fun bindValidator(impl: ValidatorImpl): Validator

}
