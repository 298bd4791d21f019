package ru.bradenix.featureaboutschool.presentation

import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.featureuser.domain.model.User

/**
 * Exposes the user and the subjects (for the teachers' tiles) to show and takes every screen action as a single AboutSchoolEvent.
 */
interface AboutSchoolComponent {

    val user: Value<Nullable<User>>

    val subjects: Value<List<SubjectModel>>

    fun onEvent(event: AboutSchoolEvent)
}
