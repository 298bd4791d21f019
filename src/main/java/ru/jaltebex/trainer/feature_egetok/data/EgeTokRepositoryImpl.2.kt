package ru.jaltebex.trainer.feature_egetok.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.coroutineScope
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.jaltebex.trainer.feature_egetok.domain.EgeTokRepository
import ru.bradenix.trainer.coredata.JsonParser
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.feature_egetokaccount.data.EgeTokAccountRepositoryImpl
import ru.bradenix.trainer.featuresubjects.domain.SubjectsRepository

/**
 * subjectsRepository and jsonParser are public because SelectedSubjectsCollector reads them to
 * decode the stored selection.
 */
internal class EgeTokRepositoryImpl(
    private val api: EgeTokApi,
    private val checkConnection: ConnectionChecker,
    val subjectsRepository: SubjectsRepository,
    val jsonParser: JsonParser,
    private val dataStore: DataStore<Preferences>,
    private val egeTokAccountRepository: EgeTokAccountRepositoryImpl,
    private val context: Context,
) : EgeTokRepository {
    private var lastDto: EgeTokDto? = null

    override suspend fun loadToks(
        subjectId: Int?,
        taskId: Int?,
        minViews: Int?,
        maxViews: Int?,
        count: Int,
        ids: Int,
    ) = coroutineScope {

    }

    override suspend fun applySubjectSelection(list: List<SubjectModel>): Result<Unit> {
        // Connectivity is checked once, before the request, and passed to apiCall.
        val result = apiCall(checkConnection.hasInternet()) {
            api.applySubjectSelection(list)
        }

        // The selection is stored locally only after the server accepts it. A failed request
        // leaves the previous local selection untouched.
        if (result is Result.Success) {
            dataStore.edit {
                // The "**" separator must match the split in SelectedSubjectsCollector, and no
                // subject's JSON may contain "**", or reading it back splits one entry into
                // several.
                it[PreferenceKeys.SELECTED_SUBJECTS] = list.joinToString("**") {
                    jsonParser.toJson(it)
                }
            }
        }

        return result
    }

    override suspend fun like(id: Int): Result<EgeTok> {
        val result = apiCall(checkConnection.hasInternet()) {
            api.like(id)
        }

        return try {
            when (result) {
                is Result.Success -> Result.Success(com.google.firebase.b_2.f(result.data))
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (e: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

    override suspend fun loadComments(id: Int): Result<List<Comment>> {
        val result = apiCall(checkConnection.hasInternet()) {
            api.comments(id)
        }

        // Network errors pass through unchanged. Any exception while mapping DTOs to comments
        // becomes DataException, so callers get a Result and never an exception.
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.map { it.toComment() })
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (e: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

    override suspend fun sendComment(id: Int, parentId: Int?, text: String): Result<List<Comment>> {
        val result = apiCall(checkConnection.hasInternet()) {
            api.sendComment(
                id,
                parentId,
                text,
            )
        }

        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.map { it.toComment() })
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (e: Exception) {
            Result.Error(ApiError.DataException())
        }
    }
}
