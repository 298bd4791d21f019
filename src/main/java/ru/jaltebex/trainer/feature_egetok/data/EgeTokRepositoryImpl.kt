package ru.jaltebex.trainer.feature_egetok.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.bradenix.trainer.coredata.network.API_EXCEPTION_RESULT
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredata.utils.ContextUtils
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountRepository
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.jaltebex.trainer.feature_egetok.domain.EgeTokRepository

internal class EgeTokRepositoryImpl(
    private val api: EgeTokApi,
    private val dataStore: DataStore<Preferences>,
    private val connectionChecker: ConnectionChecker,
    private val jsonParser: JsonParser,
    private val accountRepository: EgeTokAccountRepository,
    private val context: Context
) : EgeTokRepository {

    // Last tok loaded by its id
    private var lastDto: EgeTokDto? = null

    // Subjects are stored as JSON strings joined with "**"
    override val selectedSubjects: Flow<List<SubjectModel>> = dataStore.data.map { prefs ->
        prefs[PreferenceKeys.SELECTED_SUBJECTS]
            ?.split("**")
            ?.mapNotNull { jsonParser.fromJson(it, SubjectModel::class.java) }
            ?: emptyList()
    }

    override suspend fun loadToks(
        offset: Int,
        limit: Int,
        subjectId: Int?,
        taskId: Int?,
        egeTokId: Int?,
        egeTokOffset: Int?
    ): Result<List<EgeTok>> = withContext(Dispatchers.IO) {
        // Without both the tok id and its offset there is no account to page through, so the feed
        // falls back to random toks, one request per requested slot.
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
                result.getOrNull()?.data?.let { b_2.f(it) }
            }
            return@withContext Result.Success(toks)
        }

        // Paging the same tok again reuses the cached DTO instead of fetching it on every page.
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

        var toks: List<EgeTok> = if (lastDto?.id != egeTokId) {
            listOfNotNull(egeTok?.let { b_2.f(it) })
        } else {
            emptyList()
        }

        // Without an account the id -1 is sent. The offset is relative to the anchor tok:
        // egeTokOffset 10 and offset 20 ask for items from 30.
        val info = accountRepository.getInfo(
            egeTok?.account?.id ?: -1,
            egeTokOffset + offset,
            limit
        )
        // If the account info fails, the call still succeeds with whatever was collected so far,
        // possibly an empty list.
        if (info is Result.Success) {
            // Each tok is fetched separately; any that fail are silently skipped.
            toks = toks + info.data.tiktoks.mapNotNull {
                apiCall(
                    connectionChecker.hasInternet()
                ) {
                    api.getTokById(it.id, ContextUtils.getBaseDeviceId(context))
                }.getOrNull()?.data?.let { dto -> b_2.f(dto) }
            }
        }

        // Keeps the first occurrence of each id, so the anchor tok wins over its copy in the
        // account list.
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
            // Runs after the request whatever its result, so the local selection is stored even
            // when the server call fails.
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.SELECTED_SUBJECTS] =
                    subjects.mapNotNull {
                        jsonParser.toJson(it, it::class.java)
                    }.joinToString(separator = "**")
            }
        }
    }

    override suspend fun like(
        tokId: Int
    ): Result<EgeTokDto> {
        return apiCall(
            connectionChecker.hasInternet()
        ) {
            api.like(tokId)
        }
    }

    override suspend fun loadComments(
        tiktokId: Int
    ): Result<List<CommentDto>> {
        return apiCall(
            connectionChecker.hasInternet()
        ) {
            api.getComments(tiktokId)
        }
    }

    override suspend fun sendComment(
        tiktokId: Int,
        parentCommentId: Int?,
        content: String
    ): Result<List<CommentDto>> {
        return apiCall(
            connectionChecker.hasInternet()
        ) {
            api.sendComment(tiktokId, parentCommentId, content)
        }
    }

    override suspend fun repost(
        tokId: Int,
    ): Result<EgeTok> {
        val result = apiCall(
            connectionChecker.hasInternet()
        ) {
            api.repost(tokId)
        }
        // Exceptions thrown while converting the reposted DTO are reported as a data error rather
        // than propagated.
        return try {
            when (result) {
                is Result.Success -> Result.Success(b_2.f(result.data))
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (e: Exception) {
            Result.Error(ApiError.DataException())
        }
    }
}
