/*
 * Supplies landing data from two sources: a DataStore timestamp of the first app open, and the
 * subject list joined with the bundled modules.json and lessons.json assets. registerOpen stores
 * the timestamp once. daysLeft reads it back as whole days from timeLeftForNDays(5), and reports 5
 * until a timestamp exists. getLessonSelection rebuilds the teacher, module and lesson tree on
 * each subject emission.
 */
package ru.bradenix.trainer.feature_landing.data

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import org.json.JSONArray

import ru.bradenix.trainer.coredomain.date.timeLeftForNDays
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.coreui.model.SubjectType.Companion.id
import ru.bradenix.trainer.feature_landing.di.LandingDataStore
import ru.bradenix.trainer.feature_landing.domain.LandingRepository
import ru.bradenix.trainer.feature_landing.domain.LessonModule
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel
import ru.bradenix.trainer.feature_landing.domain.LessonSubmodule
import ru.bradenix.trainer.featuresubjects.domain.SubjectsRepository

internal class LandingRepositoryImpl(
    private val context: Context,
    private val subjectsRepository: SubjectsRepository,
    @LandingDataStore
    private val dataStore: DataStore<Preferences>,
): LandingRepository {

    /**
     * Integer division truncates toward zero: 86,399,999 ms gives 0 days, and 172,800,000 ms gives
     * 2.
     */
    override fun daysLeft(): Flow<Int> {
        return dataStore.data.map {
            val timestamp = it[FIRST_OPEN]
            // With no stored timestamp, because registerOpen has not run yet, the full 5 days are
            // reported.
            if(timestamp == null) return@map 5
            // milliseconds to whole days
            (timestamp.timeLeftForNDays(5) / 1000 / 60 / 60 / 24).toInt()
        }
    }

    override fun getLessonSelection(): Flow<List<LessonSelectionModel>> {
        // flowOn applies only to the upstream subjects flow; the map below runs in the collector's
        // context.
        return subjectsRepository.subjects().flowOn(Dispatchers.IO).map {
            // Both asset files are opened and parsed again on every emission of the subjects flow.
            val modulesFile = context.assets.open("modules.json")
            val modules = JSONArray(modulesFile.bufferedReader().readText())
            val modulesSet = modules.toList()

            val modulesSubsFile = context.assets.open("lessons.json")
            val modulesSubsJson = JSONArray(modulesSubsFile.bufferedReader().readText())
            val modulesSubsSet = modulesSubsJson.toList()

            it.map { model ->
                val t = SubjectType.get(model.slug.name)
                // Lessons link to a subject by its numeric id, while modules below link by slug
                // name.
                val subjectSubs = modulesSubsSet.filter { it.getInt("subject_id") == t.id }
                val teacherName = t.getTeacherTitle()
                val photoResId = t.getTeacherPhoto()

                // Modules are sorted by their "order" field. Each module keeps only the lessons
                // whose content_subject_id equals the module's id.
                val lessons = modulesSet
                    .filter { it.getJSONObject("subject").getString("slug") == model.slug.name }
                    .sortedBy { it.getInt("order") }
                    .map {
                        LessonModule(
                            name = it.getString("name"),
                            submodules = subjectSubs
                                .filter { sub -> sub.getInt("content_subject_id") == it.getInt("id") }
                                .map {
                                    LessonSubmodule(
                                        name = it.getString("lesson_name"),
                                    )
                                }
                        )
                    }

                // distinctBy on title keeps only the first subject for each teacher title, so
                // subjects that share a teacher collapse into one entry.
                LessonSelectionModel(
                    title = teacherName,
                    photo = photoResId,
                    slug = model.slug,
                    modules = lessons
                )
            }.distinctBy { it.title }
        }
    }

    override suspend fun registerOpen() {
        dataStore.edit {
            // Writing only when the key is absent keeps the first-open time fixed across later
            // calls. edit runs this check and the write as one atomic update.
            if(it[FIRST_OPEN] == null) {
                it[FIRST_OPEN] = System.currentTimeMillis()
            }
        }
    }
}
