/*
 * A closed set of sign sheet steps, so an exhaustive when must cover every case; only
 * ConfirmAuthFinish carries data: a user and an isVk flag.
 */
package ru.bradenix.trainer.featureroot.components

import ru.bradenix.trainer.featureuser.domain.model.User

sealed interface SignState {
    data object Idle : SignState
    data object SignIn : SignState
    data class ConfirmAuthFinish(val user: User, val isVk: Boolean) : SignState
    data object EnterName : SignState
    data object ClassSelection : SignState
    data object Closed : SignState
}
