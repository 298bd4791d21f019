/*
 * Defines the two screen actions: going back, and requesting a free lesson from a given metrics
 * page.
 */
package ru.bradenix.featureaboutschool.presentation

import ru.bradenix.trainer.coredomain.MetricsPage

sealed interface AboutSchoolEvent {
    data object OnBack : AboutSchoolEvent
    data class WantFreeLesson(val page: MetricsPage): AboutSchoolEvent
}
