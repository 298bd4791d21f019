/*
 * Converts each preferences snapshot into a subject list for the downstream collector, using the
 * saved selection when present and otherwise the first list from the subjects repository.
 */
package ru.jaltebex.trainer.feature_egetok.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import ru.bradenix.trainer.coredomain.SubjectModel

internal class SelectedSubjectsCollector(
    private val upstream: FlowCollector<List<SubjectModel>>,
    private val repository: EgeTokRepositoryImpl,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The saved value holds JSON entries separated by "**"; entries that parse to null are
        // dropped.
        val list = value[PreferenceKeys.SELECTED_SUBJECTS]
            ?.split("**")
            ?.mapNotNull {
                repository.jsonParser.fromJson<SubjectModel>(
                    it,
                    SubjectModel::class.java,
                )
            }
            ?: repository.subjectsRepository.subjects().first()

        upstream.emit(list)
    }
}
