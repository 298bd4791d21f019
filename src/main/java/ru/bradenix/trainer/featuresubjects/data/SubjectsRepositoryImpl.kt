/*
 * Supplies subjects in a user-saved order, falling back to a default order built from the server
 * list. Every DataStore preferences emission triggers a fresh fetch, and the saved '+'-joined id
 * string is then resolved against that fetched list. When the saved order does not match, the
 * default order is written back and emitted.
 */
package ru.bradenix.trainer.featuresubjects.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.bradenix.trainer.coredata.model.asDomain
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.featuresubjects.data.local.SUBJECTS_ORDER
import ru.bradenix.trainer.featuresubjects.di.SubjectsDatastore
import ru.bradenix.trainer.featuresubjects.domain.SubjectsRepository

class SubjectsRepositoryImpl(
    private val api: SubjectsApi,
    private val checkConnection: ConnectionChecker,
    @SubjectsDatastore private val subjectsStore: DataStore<Preferences>
) : SubjectsRepository {

    /**
     * Default positions by subject id; subjects whose ids are not listed here come before all
     * listed ones.
     */
    private val subjectsOrder = listOf(2, 3, 11, 4, 6, 1, 8, 7, 10, 9, 5, 12)

    /**
     * Returns an empty list on an API error or an exception while mapping.
     */
    private suspend fun getInitialSubjects(): List<SubjectModel> {
        val result = apiCall(
            hasInternetConnection = checkConnection.hasInternet()
        ) {
            api.subjects()
        }

        val mapped = try {
            when (result) {
                is Result.Success -> {
                    val data = result.data.map { it.asDomain() }
                    val dataMap = data.associateBy { it.id }

                    // Subjects without a fixed position go first, the rest follow subjectsOrder
                    val notFiltratedSubjects = data.filter { it.id !in subjectsOrder }
                    // Output follows subjectsOrder, and ids the server omitted are skipped; server
                    // ids [5, 99, 2] yield [99, 2, 5].
                    val filtratedSubjects = subjectsOrder.mapNotNull { id -> dataMap[id] }

                    Result.Success((notFiltratedSubjects + filtratedSubjects).distinct())
                }
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (e: Exception) {
            Result.Error(ApiError.DataException())
        }

        return mapped.getOrNull()?.data ?: emptyList()
    }

    override fun subjects(): Flow<List<SubjectModel>> = subjectsStore.data
        .map { preferences ->
            val list = getInitialSubjects()

            // Ids that don't parse or match no fetched subject are dropped.
            val userSelectedSubjectsOrder = preferences[SUBJECTS_ORDER]
                ?.split("+")
                ?.mapNotNull { id ->
                    list.firstOrNull {
                        it.id == id.toIntOrNull()
                    }
                }

            // Three resolved ids against four fetched subjects, for example, discard the saved
            // order.
            if (userSelectedSubjectsOrder.isNullOrEmpty() || userSelectedSubjectsOrder.size != list.size) {
                // An empty fetch is not persisted, so a failed request keeps the saved order.
                if (list.isNotEmpty()) updateScreenOrder(list)
                list
            } else {
                userSelectedSubjectsOrder
            }
        }

    /**
     * Ids 2, 3 and 11 are stored as "2+3+11", the format subjects() splits.
     */
    override suspend fun updateScreenOrder(list: List<SubjectModel>) {
        subjectsStore.edit {
            it[SUBJECTS_ORDER] = list.joinToString(separator = "+") { model ->
                model.id.toString()
            }
        }
    }
}
