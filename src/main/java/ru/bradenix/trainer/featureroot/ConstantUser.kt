/*
 * Provides a user transform that returns the captured user, possibly null, and ignores the current
 * one.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureuser.domain.model.User

internal class ConstantUser(private val user: User?) :
    (User?) -> User? {
    override fun invoke(current: User?): User? {
        return user
    }
}
