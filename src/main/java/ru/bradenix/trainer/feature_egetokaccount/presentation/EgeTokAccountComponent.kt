/*
 * The UI observes the user, the account info and two loading flags, and sends every action through
 * onEvent.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import kotlinx.coroutines.flow.StateFlow
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountInfo

interface EgeTokAccountComponent {
    val user: StateFlow<Nullable<*>>
    val info: StateFlow<Nullable<EgeTokAccountInfo>>
    val isInfoLoading: StateFlow<Boolean>
    val isNewInfoLoading: StateFlow<Boolean>
    fun onEvent(event: EgeTokAccountEvent)
}
