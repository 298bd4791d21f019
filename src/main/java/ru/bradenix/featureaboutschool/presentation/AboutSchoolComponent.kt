package ru.bradenix.featureaboutschool.presentation

import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.featureuser.domain.model.User

/**
 * Exposes the user to show and takes every screen action as a single AboutSchoolEvent.
 */
interface AboutSchoolComponent {

    val user: Value<Nullable<User>>

    fun onEvent(event: AboutSchoolEvent)
}
