/*
 * Hilt module in the singleton component that binds ExceptionLogger to RealExceptionLogger and
 * supplies the FirebaseCrashlytics instance it needs, each created once per app.
 */
package net.quamera.shared.exceptions.impl

import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import net.quamera.shared.exceptions.api.ExceptionLogger

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ExceptionsModule {

    @Binds
    @Singleton
    abstract fun bindExceptionsHandler(impl: RealExceptionLogger): ExceptionLogger

    companion object {
        @Provides
        @Singleton
        fun provideFirebaseCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    }
}
