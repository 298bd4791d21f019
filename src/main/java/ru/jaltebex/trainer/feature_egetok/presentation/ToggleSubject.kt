/*
 * Event carrying the single SubjectModel to toggle, delivered as an EgeTokEvent.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.bradenix.trainer.coredomain.SubjectModel

internal data class ToggleSubject(val subject: SubjectModel) : EgeTokEvent
