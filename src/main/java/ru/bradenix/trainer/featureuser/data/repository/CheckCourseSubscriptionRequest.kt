/*
 * Invokable wrapper that asks the repository's user API for user info.
 */
package ru.bradenix.trainer.featureuser.data.repository

class CheckCourseSubscriptionRequest(private val impl: UserRepositoryImpl) {
    suspend operator fun invoke() = impl.userApi.checkUserInfo()
}
