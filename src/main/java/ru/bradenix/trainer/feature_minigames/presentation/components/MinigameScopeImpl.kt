package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.bradenix.trainer.feature_minigames.domain.MinigameStats

internal class MinigameScopeImpl(
    private val loadingState: MutableState<Boolean>,
    private val paramsState: MutableState<List<GameParam>>,
    private val currentQuestionState: MutableState<Question>,
    private val minigame: Minigame,
    private val onParseAnswerResult: (Int, AnswerResult) -> Unit,
    private val minigameStatsState: State<MinigameStats>,
    private val onCloseMinigame: () -> Unit,
) : MinigameScope {
    private var customQuestions: List<Question> = listOf()
    private val solvedQuestions: MutableList<Question> = mutableListOf()
    /**
     * Computed once from the constructor's params; updateParams recomputes it whenever the params
     * actually change.
     */
    private var actualQuestions: List<Question> =
        minigame.getQuestionsBasedOnParams(minigame.questions, params)

    private fun obtainNewQuestion(): Question {
        val questions = when {
            // Custom questions take priority, and already solved ones are always excluded from
            // them, whatever the params.
            customQuestions.isNotEmpty() -> customQuestions.minus(solvedQuestions.toSet())
            params.contains(GameParam.ExcludeSolved) -> actualQuestions.minus(solvedQuestions.toSet())
            else -> actualQuestions
        }

        // When every candidate is excluded, Question.Undefined is shown rather than picking from
        // an empty list; a question equal to the current one is drawn only when no other is left.
        return if (questions.isEmpty()) Question.Undefined else {
            questions.filter { it != currentQuestion }.ifEmpty { questions }.distinctRandom()
        }
    }

    override fun closeMinigame() {
        onCloseMinigame()
    }

    override val currentQuestion: Question
        get() = currentQuestionState.value

    override fun loadNewQuestion() {
        currentQuestionState.value = obtainNewQuestion()
    }

    override fun parseAnswerResult(result: AnswerResult) {
        // Only correct answers are recorded as solved, and only while ExcludeSolved is on or a
        // custom list is played.
        if (result == AnswerResult.Correct) {
            if (params.contains(GameParam.ExcludeSolved) || customQuestions.isNotEmpty())
                solvedQuestions.add(currentQuestion)
        }

        // In the second mode the question is shown reversed, so the original is looked up with answer and problem swapped back
        val questionIndex = if (params.contains(GameParam.SecondMode)) {
            minigame.questions.indexOf(
                currentQuestion.copy(
                    currentQuestion.answer,
                    currentQuestion.problem
                )
            )
        } else {
            minigame.questions.indexOf(currentQuestion)
        }

        // The index is -1 when no question in minigame.questions equals the lookup.
        onParseAnswerResult(questionIndex, result)
    }

    override val params: List<GameParam>
        get() = paramsState.value

    override fun setCustomQuestions(questions: List<Question>) {
        // Turned by the params the way actualQuestions is, so the second mode shows them reversed.
        customQuestions = minigame.getQuestionsBasedOnParams(questions, params)
        // A given custom list drops ExcludeSolved, so solved filtering relies only on the rule in
        // obtainNewQuestion; an empty one (a plain game) keeps the params.
        if (questions.isNotEmpty()) updateParams(paramsState.value.minus(GameParam.ExcludeSolved).toList())
        loadNewQuestion()
    }

    override fun updateParams(newParams: List<GameParam>) {
        // A new custom question list disables parameter changes here; the launched reload reads
        // params after paramsState is set below, since the coroutine runs later on the main
        // dispatcher.
        if (params != newParams && customQuestions.isEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                loadingState.value = true

                actualQuestions = minigame.getQuestionsBasedOnParams(
                    minigame.questions,
                    params,
                )

                solvedQuestions.clear()
                // Questions answered correctly more often than incorrectly start out as solved;
                // the stats key is the position in actualQuestions.
                solvedQuestions.addAll(actualQuestions.filterIndexed { index, _ ->
                    minigameStatsState.value.questionsStats.get(index)
                        ?.let { stats -> stats.correct > stats.incorrect } ?: false
                })

                // Keeps the loading state visible for at least half a second.
                delay(500)

                loadNewQuestion()

                loadingState.value = false
            }
        }

        paramsState.value = newParams
    }
}
