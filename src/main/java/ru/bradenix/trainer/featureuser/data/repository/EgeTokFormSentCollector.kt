/*
 * Maps each emitted preferences snapshot to whether IS_EGE_TOK_FORM_SENT is stored as true.
 */
package ru.bradenix.trainer.featureuser.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EgeTokFormSentCollector<T: Any?>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing key gives false, and a value that is not Preferences throws
        // ClassCastException.
        val isFormSent = (value as Preferences).get(IS_EGE_TOK_FORM_SENT) == true
        downstream.emit(isFormSent)
    }
}
