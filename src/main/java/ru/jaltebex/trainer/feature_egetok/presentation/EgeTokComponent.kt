/*
 * The read-only state the feed screen draws from, plus the two entry points for its actions.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.flow.StateFlow
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.jaltebex.trainer.feature_egetok.domain.Comment
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

interface EgeTokComponent {
    /** The loaded toks in feed order. */
    val pages: StateFlow<List<EgeTok>>
    /** True while a page of toks is being loaded. */
    val isNewToksLoading: StateFlow<Boolean>
    /** Comment threads of the tok whose comments were opened last. */
    val comments: StateFlow<List<Comment>>
    /** True while comments are being loaded. */
    val showCommentsSheet: StateFlow<Boolean>
    val isSending: StateFlow<Boolean>
    /** All subjects, and the ones the feed is filtered by. */
    val subjects: StateFlow<List<SubjectModel>>
    /**
     * A subset of subjects, changed by ToggleSubject events.
     */
    val selectedSubjects: StateFlow<List<SubjectModel>>
    val user: StateFlow<Nullable<User>>
    fun onEvent(event: EgeTokEvent)
    /**
     * A null parentId sends the comment with no parent; DefaultEgeTokComponent runs this like
     * SendComment, but with no success callback.
     */
    fun onSendComment(egeTok: EgeTok, text: String, parentId: Int?)
}
