/*
 * Declares the feed's data operations; every call except selectedSubjects returns a Result.
 */
package ru.jaltebex.trainer.feature_egetok.domain

import kotlinx.coroutines.flow.Flow
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.SubjectModel

/**
 * The short-video feed: toks (random ones or an author's list after an anchor tok), likes,
 * reposts, comments and the subject filter.
 */
interface EgeTokRepository {
    val selectedSubjects: Flow<List<SubjectModel>>

    /**
     * offset and limit page through the feed, while the nullable ids narrow it by subject or task,
     * or anchor it on a tok at egeTokOffset.
     */
    suspend fun loadToks(
        subjectId: Int?,
        taskId: Int?,
        egeTokId: Int?,
        egeTokOffset: Int?,
        offset: Int,
        limit: Int,
    ): Result<List<EgeTok>>

    suspend fun applySubjectSelection(subjects: List<SubjectModel>): Result<Unit>

    suspend fun like(tokId: Int): Result<EgeTok>

    suspend fun loadComments(tiktokId: Int): Result<List<Comment>>

    /**
     * Returns a list of comments rather than only the one sent; a null parentCommentId sends it
     * without a parent.
     */
    suspend fun sendComment(tiktokId: Int, parentCommentId: Int?, content: String): Result<List<Comment>>

    suspend fun repost(tokId: Int): Result<EgeTok>
}
