/*
 * Builds UserRepositoryImpl over a TestBackend from UserModule's providers, using the backend's
 * Retrofit, checker, metrics and context. The widget updater defaults to one that does nothing.
 */
package ru.bradenix.trainer.featureuser

import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.featureuser.data.local.StreakWidgetUpdater
import ru.bradenix.trainer.featureuser.data.repository.UserRepositoryImpl
import ru.bradenix.trainer.featureuser.di.UserModule

/** The user repository as the Dagger graph builds it (UserModule) over this backend. */
fun TestBackend.userRepository(widget: StreakWidgetUpdater = object : StreakWidgetUpdater {
    override suspend fun update(count: Int) = Unit
}) = UserRepositoryImpl(
    UserModule.userApi(retrofit), UserModule.provideUserDao(UserModule.provideDatabase(context)), checker,
    UserModule.provideDataStore(context), widget, metrics, context,
)
