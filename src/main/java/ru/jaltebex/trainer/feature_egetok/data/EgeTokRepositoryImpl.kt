/*
 * Supplies the tok feed, comments, likes, reposts and the stored subject selection. Each network
 * request goes through apiCall with the current connectivity state, and the resulting DTOs are
 * mapped to domain models. loadToks has two modes. Without a tok id and offset, it fetches random
 * toks. With both, it returns that tok followed by a page of toks from the same account. The one
 * mutable field caches the last tok fetched by id between loadToks calls.
 */
package ru.jaltebex.trainer.feature_egetok.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.bradenix.trainer.coredata.JsonParser
import ru.bradenix.trainer.coredata.network.API_EXCEPTION_RESULT
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredata.network.mapCatching
import ru.bradenix.trainer.coredata.utils.ContextUtils
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountRepository
import ru.bradenix.trainer.featuresubjects.domain.SubjectsRepository
import ru.jaltebex.trainer.feature_egetok.domain.Comment
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.jaltebex.trainer.feature_egetok.domain.EgeTokRepository

class EgeTokRepositoryImpl(
    private val api: EgeTokApi,
    private val connectionChecker: ConnectionChecker,
    val subjectsRepository: SubjectsRepository,
    val jsonParser: JsonParser,
    private val dataStore: DataStore<Preferences>,
    private val accountRepository: EgeTokAccountRepository,
    private val context: Context
) : EgeTokRepository {

    // Last tok loaded by its id
    private var lastDto: EgeTokDto? = null

    // Subjects are stored as JSON strings joined with "**"; with none stored, all subjects count
    override val selectedSubjects: Flow<List<SubjectModel>> = flow {
        // Each DataStore emission goes to SelectedSubjectsCollector, together with this flow's
        // collector and the repository.
        dataStore.data.collect(SelectedSubjectsCollector(this, this@EgeTokRepositoryImpl))
    }

    override suspend fun loadToks(
        subjectId: Int?,
        taskId: Int?,
        egeTokId: Int?,
        egeTokOffset: Int?,
        offset: Int,
        limit: Int,
    ): Result<List<EgeTok>> = withContext(Dispatchers.IO) {
        // Both values are needed for account mode. If either is null, one random tok is fetched
        // per slot instead.
        if (egeTokId == null || egeTokOffset == null) {
            // One random tok is requested per slot
            val results = List(limit) { 0 }.map {
                apiCall(
                    connectionChecker.hasInternet()
                ) {
                    api.getRandomTok(
                        subjectId?.let { listOf(it) },
                        taskId?.let { listOf(it) },
                        ContextUtils.getBaseDeviceId(context)
                    )
                }
            }
            val toks = results.mapNotNull { result ->
                if (result is Result.Error) return@withContext result
                result.getOrNull()?.data?.let { it.asDomain() }
            }
            return@withContext Result.Success(toks)
        }

        // This is checked before the cache is used. Asking again for the cached id therefore
        // returns only the account's further toks, not the lead tok again.
        val isNewTok = lastDto?.id != egeTokId
        val egeTok = if (lastDto?.id == egeTokId) {
            lastDto
        } else {
            val dto = apiCall(
                connectionChecker.hasInternet()
            ) {
                api.getTokById(egeTokId, ContextUtils.getBaseDeviceId(context))
            }.getOrNull()?.data ?: return@withContext API_EXCEPTION_RESULT
            lastDto = dto
            dto
        }

        var toks: List<EgeTok> = if (isNewTok) {
            listOfNotNull(egeTok?.let { it.asDomain() })
        } else {
            emptyList()
        }

        // A tok with no account queries id -1. The page starts at egeTokOffset + offset: for
        // example, 10 and 5 request limit toks from position 15.
        val info = accountRepository.getInfo(
            egeTok?.account?.id ?: -1,
            egeTokOffset + offset,
            limit
        )
        // An error from getInfo is ignored, so the result can be only the lead tok. Each account
        // tok is refetched by id, and any that fail are dropped.
        if (info is Result.Success) {
            toks = toks + info.data.tiktoks.mapNotNull {
                apiCall(
                    connectionChecker.hasInternet()
                ) {
                    api.getTokById(it.id, ContextUtils.getBaseDeviceId(context))
                }.getOrNull()?.data?.let { dto -> dto.asDomain() }
            }
        }

        // distinctBy keeps the first occurrence, so the lead tok wins over a copy in the account
        // page.
        Result.Success(toks.distinctBy { it.id })
    }

    override suspend fun applySubjectSelection(
        subjects: List<SubjectModel>
    ): Result<Unit> {
        return apiCall(
            connectionChecker.hasInternet()
        ) {
            api.applySubjectSelection(
                SubjectSelectionBody(subjects.map { it.id })
            )
        }.also {
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.SELECTED_SUBJECTS] =
                    subjects.mapNotNull {
                        // Subjects that toJson turns into null are left out of the stored string.
                        jsonParser.toJson(it, it::class.java)
                    }.joinToString(separator = "**")
            }
        }
    }

    override suspend fun like(
        tokId: Int
    ): Result<EgeTok> {
        return apiCall(
            connectionChecker.hasInternet()
        ) {
            api.like(tokId)
        }.mapCatching { it.asDomain() }
    }

    // Network errors pass through unchanged; a failure while mapping DTOs becomes DataException.
    override suspend fun loadComments(
        tiktokId: Int
    ): Result<List<Comment>> {
        return apiCall(
            connectionChecker.hasInternet()
        ) {
            api.getComments(tiktokId)
        }.mapCatching { list -> list.map { it.toComment() } }
    }

    override suspend fun sendComment(
        tiktokId: Int,
        parentCommentId: Int?,
        content: String
    ): Result<List<Comment>> {
        return apiCall(
            connectionChecker.hasInternet()
        ) {
            api.sendComment(tiktokId, parentCommentId, content)
        }.mapCatching { list -> list.map { it.toComment() } }
    }

    override suspend fun repost(
        tokId: Int,
    ): Result<EgeTok> {
        val result = apiCall(
            connectionChecker.hasInternet()
        ) {
            api.repost(tokId)
        }
        // Does by hand what mapCatching does elsewhere: an API error is passed on with its
        // exception, and a failure inside asDomain becomes DataException.
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.asDomain())
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (e: Exception) {
            Result.Error(ApiError.DataException())
        }
    }
}
