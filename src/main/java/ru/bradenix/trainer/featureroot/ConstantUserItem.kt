/*
 * Returns the captured user, null included, from every call and discards the current value passed
 * in.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureuser.domain.model.User

internal class ConstantUserItem(private val user: User?) :
    (User?) -> User? {
    override fun invoke(current: User?) =
        user
}
