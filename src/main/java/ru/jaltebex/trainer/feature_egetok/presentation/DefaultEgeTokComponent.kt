/*
 * Holds the feed screen's state as MutableStateFlows, exposed read-only through EgeTokComponent.
 * Each EgeTokEvent becomes a state update, a coroutine in scope, or a navigation callback.
 * Loading, liking, reposting, comments and subject selection go through task functions and lambda
 * classes that read and write the internal fields, so those fields are internal and not private.
 * Construction starts the subject loads and the first page.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.getCoroutineScope
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.jaltebex.trainer.feature_egetok.data.EgeTokRepositoryImpl
import ru.jaltebex.trainer.feature_egetok.domain.Comment
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

/**
 * The feed: pages of toks (random ones filtered by subjectId/taskId, or an author's list after
 * the tok egeTokId at egeTokOffset), likes, reposts, comments and the subject filter. The work
 * itself is in the task extensions of this package.
 */
class DefaultEgeTokComponent(
    componentContext: ComponentContext,
    private val onGoBack: () -> Unit,
    private val onOpenSubjects: () -> Unit,
    private val onOpenMinigames: () -> Unit,
    private val onOpenLanding: () -> Unit,
    private val onOpenStats: () -> Unit,
    internal val subjectId: Int?,
    internal val taskId: Int?,
    private val onOpenAccount: (Int) -> Unit,
    internal val egeTokId: Int?,
    internal val egeTokOffset: Int?,
    internal val userState: StateFlow<Nullable<User>>,
    internal val egeTokRepository: EgeTokRepositoryImpl,
    private val eventsFlow: EventsFlow,
    private val metrics: Metrics,
    private val userRepository: UserRepository,
) : EgeTokComponent, ComponentContext by componentContext {

    /**
     * Backs pages, and like and repost events rewrite it through OnLikeToksLambda and
     * RepostToksLambda.
     */
    internal val likes = MutableStateFlow<List<EgeTok>>(emptyList())
    override val pages: StateFlow<List<EgeTok>> = likes
    /**
     * Backs isNewToksLoading; while it is true, LoadMore starts no load.
     */
    internal val filterSheetShown = MutableStateFlow(false)
    override val isNewToksLoading: StateFlow<Boolean> = filterSheetShown
    /**
     * Backs comments: the threads of the tok opened last.
     */
    internal val commentThreads = MutableStateFlow<List<Comment>>(emptyList())
    override val comments: StateFlow<List<Comment>> = commentThreads
    internal val commentsSheetShown = MutableStateFlow(false)
    override val showCommentsSheet: StateFlow<Boolean> = commentsSheetShown
    internal val commentSending = MutableStateFlow(false)
    override val isSending: StateFlow<Boolean> = commentSending
    internal val subjectListState = MutableStateFlow<List<SubjectModel>>(emptyList())
    override val subjects: StateFlow<List<SubjectModel>> = subjectListState
    /**
     * Backs selectedSubjects, and ToggleSubject edits it through ToggleSubjectLambda.
     */
    internal val subjectsState = MutableStateFlow<List<SubjectModel>>(emptyList())
    override val selectedSubjects: StateFlow<List<SubjectModel>> = subjectsState
    override val user: StateFlow<Nullable<User>> = userState

    /** Offset of the next page within the feed; it advances by pageSize after each loaded page. */
    internal var currentPage = 0
    /**
     * Toks per request; with 5, currentPage goes 0, 5, 10 as pages load.
     */
    internal val pageSize = 5

    /**
     * Every task of this component runs in this scope.
     */
    internal val scope = getCoroutineScope()

    /**
     * The two subject loads and the first page run concurrently in no fixed order, and dispatching
     * LoadMore here loads offset 0 with no user action.
     */
    init {
        scope.launch { getSubjectsTask() }
        scope.launch { getSubjectsFromStoreTask() }
        onEvent(EgeTokEvent.LoadMore)
    }

    override fun onEvent(event: EgeTokEvent) {
        // EgeTokEvent is not sealed, so an event type with no branch here is ignored without
        // error. Share is handled as a Repost with an empty onSuccess.
        when (event) {
            EgeTokEvent.LoadMore -> if (!filterSheetShown.value) scope.launch { loadNewToksTask() }
            // A like counts once: unliking is not sent, and a liked tok is not liked again.
            is EgeTokEvent.Like -> if (event.selected && !event.egeTok.isLiked) likes.update(OnLikeToksLambda(this, event))
            is EgeTokEvent.OpenComments -> scope.launch { loadCommentsTask(event.egeTok) }
            is EgeTokEvent.Share -> onEvent(Repost(event.egeTok) {})
            is Repost -> likes.update(RepostToksLambda(this, event))
            is EgeTokEvent.OpenAccount -> event.egeTok.account?.let { onOpenAccount(it.id) }
            is EgeTokEvent.OpenStudyLink -> OnOpenStudyLink(event.metrics, event.egeTok, this).invoke()
            is ShowDemoLessonSheetSubject -> eventsFlow.sendDemoLessonEvent(
                DemoLessonState.EgeTok(SubjectType.getByAccount(event.tokAccountId).subjectNameRuForText)
            )
            EgeTokEvent.GoBack -> onGoBack()
            is NavigateToStats -> onOpenStats()
            is ToggleSubject -> subjectsState.update(ToggleSubjectLambda(event))
            is ApplySubjectSelection -> {
                // The sheet is hidden at once, before the selection is applied.
                event.hideSheet()
                scope.launch { applySubjectSelectionTask(event.egeTok) }
            }
            is SendComment -> event.egeTok?.let {
                // A SendComment without a tok does nothing; onSuccess runs once sendCommentTask
                // returns, in the same coroutine.
                scope.launch {
                    sendCommentTask(it, event.parentId, event.content)
                    event.onSuccess()
                }
            }
        }
    }

    /**
     * The same send as SendComment, but with no callback afterwards.
     */
    override fun onSendComment(egeTok: EgeTok, text: String, parentId: Int?) {
        scope.launch { sendCommentTask(egeTok, parentId, text) }
    }
}
