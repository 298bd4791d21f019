package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.featureuser.domain.model.User

/**
 * Nullable-user update function that ignores the previous wrapped value and returns the held user
 * passed through wrap().
 */
internal class UserWrapLambda(private val user: User) : (Nullable<User>) -> Nullable<User> {
    override fun invoke(it: Nullable<User>): Nullable<User> = user.wrap()
}
