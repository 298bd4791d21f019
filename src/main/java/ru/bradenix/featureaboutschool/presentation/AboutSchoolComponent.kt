package ru.bradenix.featureaboutschool.presentation

import user.User

/**
 * Exposes the user to show and takes every screen action as a single AboutSchoolEvent.
 */
interface AboutSchoolComponent {

    val user: User

    fun onEvent(event: AboutSchoolEvent)
}
