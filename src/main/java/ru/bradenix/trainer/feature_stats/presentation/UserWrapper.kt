/*
 * Update function that replaces any current wrapped user with the captured user, wrapped afresh in
 * Nullable.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.featureuser.domain.model.User

class UserWrapper(
    private val user: User
) : (Nullable<User?>) -> Nullable<User?> {
    override fun invoke(value: Nullable<User?>): Nullable<User?> {
        return user.wrap()
    }
}
