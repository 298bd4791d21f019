/*
 * Builds a fixed catalog of minigames as a sealed class, where each data object bundles card text,
 * artwork, a subject, a metrics key, a question bank and UI hooks. Callers pass the selected
 * GameParam values to getQuestionsBasedOnParams to get the questions to play, and to
 * constructSuffix to get a suffix string. paramsContent draws the settings for a
 * MinigameParamsScope, and content draws the game for a MinigameScope and a ScrollState. Most
 * games route their settings through SameExerciseMenu with an exam exercise number. The English
 * vocabulary games also swap problem and answer when GameParam.SecondMode is selected.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_minigames.R
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getAdjectivesQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getAdverbsQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getDatesQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getDefinitionsQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getEngOthersQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getNeProverGlQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getNounsQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getPrePriQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getProverBezGlQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getProverGlQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getReignPeriodsQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getUdareniyaQuestions
import ru.bradenix.trainer.feature_minigames.presentation.components.questions.getVerbsQuestions

/**
 * The two defaulted hooks make params optional: by default the question list comes back unchanged
 * whatever params are passed, and the suffix is the empty string. A null paramsContent means the
 * object supplies no settings composable, though every object below supplies one. The questions
 * value is a constructor argument, so each object's getter runs once, when that object is first
 * initialized, and the list is then shared by every use of that object.
 */
sealed class Minigame(
    val name: String,
    val title: String,
    val subtitle: String,
    val imageRes: Int,
    val imageBackgroundColor: Color,
    val isImageFaded: Boolean,
    val subjectType: SubjectType,
    val metricsGame: String,
    val questions: List<Question>,
    val getQuestionsBasedOnParams: (List<Question>, List<GameParam>) -> List<Question> = { question, _ -> question },
    val constructSuffix: (List<GameParam>) -> String = { _ -> "" },
    val paramsContent: (@Composable (MinigameParamsScope) -> Unit)? = null,
    val content: @Composable (MinigameScope, ScrollState) -> Unit
) {
    // This game and Dates are the only ones whose settings are a fixed warning text instead of
    // SameExerciseMenu, so no exclude-solved row is offered for them. It is also one of the two
    // games, with ReignPeriods, whose image is not faded.
    data object Definitions : Minigame(
        name = "Определения",
        title = "ЕГЭ-токи Академии Примера сами себя не посмотрят",
        subtitle = "Но и термины по обществознанию сами себя не выучат. В этом тебе поможет мини-игра",
        imageRes = R.drawable.minigame_definitions,
        imageBackgroundColor = Color(0xFFFFDE89),
        isImageFaded = false,
        subjectType = SubjectType.get("social_studies"),
        metricsGame = "socialdefinitions",
        questions = getDefinitionsQuestions(),
        paramsContent = {
            Text(
                text = "Внимание!\nОтветы случайные, не используются для учебного процесса",
                style = MaterialTheme.typography.labelMedium.copy(lineHeight = 18.sp),
                modifier = Modifier.padding(top = 15.dp),
            )
        },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // Exercise 4 is outside 52..55, so SameExerciseMenu shows only the exclude-solved row here,
    // and the questions are played as stored.
    data object Udareniya : Minigame(
        name = "Ударения",
        title = "катАлог или каталОг?",
        subtitle = "Стань мастером 4 задания ЕГЭ по русскому \uD83D\uDCAA",
        imageRes = R.drawable.minigame_udareniya,
        imageBackgroundColor = Color(0xFFBDDCFF),
        isImageFaded = true,
        subjectType = SubjectType.get("ru_lang"),
        metricsGame = "udareniya",
        questions = getUdareniyaQuestions(),
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 4) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // Settings are tied to exercise 8, and no question transform or suffix is set, so the defaults
    // apply.
    data object PrePri : Minigame(
        name = "Приставки ПРЕ — ПРИ-",
        title = "Впридачу или впредачу?",
        subtitle = "После этой игры этот вопрос у тебя больше не возникнет 😎",
        imageRes = R.drawable.minigame_prepri,
        imageBackgroundColor = Color(0xFFABFFC8),
        isImageFaded = true,
        subjectType = SubjectType.get("ru_lang"),
        metricsGame = "prepri",
        questions = getPrePriQuestions(),
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 8) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // Settings are tied to exercise 9, and the image resource is shared with the two other vowel
    // games that follow.
    data object ProverGl : Minigame(
        name = "Проверяемые гласные",
        title = "Доверяй, но проверяй",
        subtitle = "Речь конечно о проверяемых гласных. А потренироваться с ними можно в мини-игре",
        imageRes = R.drawable.minigame_letter,
        imageBackgroundColor = Color(0xffffde89),
        isImageFaded = true,
        subjectType = SubjectType.get("ru_lang"),
        metricsGame = "provergl",
        questions = getProverGlQuestions(),
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 9) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // Settings are tied to exercise 10, the same number that ProverBezGl passes to
    // SameExerciseMenu.
    data object NeProverGl : Minigame(
        name = "Непроверяемые гласные",
        title = "Увы, их нужно просто запомнить",
        subtitle = "В этом тебе поможет мини-игра",
        imageRes = R.drawable.minigame_letter,
        imageBackgroundColor = Color(0xFFFFBDD9),
        isImageFaded = true,
        subjectType = SubjectType.get("ru_lang"),
        metricsGame = "neprovergl",
        questions = getNeProverGlQuestions(),
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 10) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // Settings use exercise 10, so this game gets the same exclude-solved row as NeProverGl, while
    // its metricsGame key differs.
    data object ProverBezGl : Minigame(
        name = "Проверяемые безударные гласные",
        title = "Доверяй, но проверяй х2",
        subtitle = "Речь конечно о проверяемых гласных, но в этот раз безударных. А потренироваться с ними можно в мини-игре",
        imageRes = R.drawable.minigame_letter,
        imageBackgroundColor = Color(0xFFD3CFFF),
        isImageFaded = true,
        subjectType = SubjectType.get("ru_lang"),
        metricsGame = "proverbezudgl",
        questions = getProverBezGlQuestions(),
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 10) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // English vocabulary game for exercise 52, which falls in 52..55, so its settings come from
    // MinigameParamsPanel. The two hooks must agree: SecondMode both reverses the questions and
    // selects the " (eng->рус)" suffix, while any params without it keep the stored direction and
    // give " (рус->eng)".
    data object Nouns : Minigame(
        name = "Существительные",
        title = "Смотря какой fabric",
        subtitle = "Смотря сколько details, и ещё много существительных в этой мини-игре",
        imageRes = R.drawable.minigame_nouns,
        imageBackgroundColor = Color(0xFFFFBDD9),
        isImageFaded = true,
        subjectType = SubjectType.get("eng_lang"),
        metricsGame = "nouns",
        questions = getNounsQuestions(),
        getQuestionsBasedOnParams = { questions, params ->
            if (params.contains(GameParam.SecondMode)) {
                // Only the presence of SecondMode matters here; other params in the list, or
                // duplicates of it, do not change the result.
                questions.map {
                    // copy keeps every other field of the question and swaps the two texts. For
                    // example, problem "A" with answer "B" becomes problem "B" with answer "A", so
                    // the player is shown the former answer.
                    it.copy(
                        problem = it.answer,
                        answer = it.problem
                    )
                }
            } else {
                // The stored list is returned as is, with no copy, when SecondMode is absent.
                questions
            }
        },
        constructSuffix = {
            if (it.contains(GameParam.SecondMode)) " (eng->рус)" else " (рус->eng)"
        },
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 52) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // Same direction logic as Nouns, for exercise 53. The swap maps a new list and leaves the
    // stored questions untouched, so switching modes back and forth always starts from the
    // original direction.
    data object Verbs : Minigame(
        name = "Глаголы",
        title = "Exuse me brah",
        subtitle = "«You're excused, and I'm not your brah». Тут глаголов много в общем",
        imageRes = R.drawable.minigame_verbs,
        imageBackgroundColor = Color(0xFFFFDE89),
        isImageFaded = true,
        subjectType = SubjectType.get("eng_lang"),
        metricsGame = "verbs",
        questions = getVerbsQuestions(),
        getQuestionsBasedOnParams = { questions, params ->
            if (params.contains(GameParam.SecondMode)) {
                // A new list is built on each call, so the cost grows with the size of the
                // question bank each time params are applied.
                questions.map {
                    it.copy(
                        problem = it.answer,
                        answer = it.problem
                    )
                }
            } else {
                questions
            }
        },
        constructSuffix = {
            if (it.contains(GameParam.SecondMode)) " (eng->рус)" else " (рус->eng)"
        },
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 53) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // Same direction logic as Nouns, for exercise 54, which is also inside the 52..55 range that
    // SameExerciseMenu hands to MinigameParamsPanel.
    data object Adverbs : Minigame(
        name = "Наречия",
        title = "Highly recommend",
        subtitle = "Изучить наречия в этой мини-игре",
        imageRes = R.drawable.minigame_adverbs,
        imageBackgroundColor = Color(0xFFD3CFFF),
        isImageFaded = true,
        subjectType = SubjectType.get("eng_lang"),
        metricsGame = "adverbs",
        questions = getAdverbsQuestions(),
        getQuestionsBasedOnParams = { questions, params ->
            if (params.contains(GameParam.SecondMode)) {
                questions.map {
                    it.copy(
                        problem = it.answer,
                        answer = it.problem
                    )
                }
            } else {
                questions
            }
        },
        constructSuffix = {
            if (it.contains(GameParam.SecondMode)) " (eng->рус)" else " (рус->eng)"
        },
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 54) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // Same direction logic as Nouns. It passes exercise 53, the same number that Verbs passes, so
    // both get identical settings UI.
    data object Adjectives : Minigame(
        name = "Прилагательные",
        title = "✨Fabulous✨",
        subtitle = "Это ты, когда готовишься к ЕГЭ в нашем приложении",
        imageRes = R.drawable.minigame_adjectives,
        imageBackgroundColor = Color(0xFFABFFC8),
        isImageFaded = true,
        subjectType = SubjectType.get("eng_lang"),
        metricsGame = "adjectives",
        questions = getAdjectivesQuestions(),
        getQuestionsBasedOnParams = { questions, params ->
            if (params.contains(GameParam.SecondMode)) {
                questions.map {
                    it.copy(
                        problem = it.answer,
                        answer = it.problem
                    )
                }
            } else {
                questions
            }
        },
        constructSuffix = {
            if (it.contains(GameParam.SecondMode)) " (eng->рус)" else " (рус->eng)"
        },
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 53) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )


    // Same direction logic as Nouns, for exercise 55, the upper bound of the range that
    // SameExerciseMenu checks.
    data object EngOthers : Minigame(
        name = "Вводные слова и др.",
        title = "Тут много всего",
        subtitle = "Вводные слова + Местоимения + Числительные + Предлоги. Всё не вошедшее в другие игры",
        imageRes = R.drawable.minigame_engothers,
        imageBackgroundColor = Color(0xFFBDDCFF),
        isImageFaded = true,
        subjectType = SubjectType.get("eng_lang"),
        metricsGame = "eng_others",
        questions = getEngOthersQuestions(),
        getQuestionsBasedOnParams = { questions, params ->
            if (params.contains(GameParam.SecondMode)) {
                questions.map {
                    it.copy(
                        problem = it.answer,
                        answer = it.problem
                    )
                }
            } else {
                questions
            }
        },
        constructSuffix = {
            if (it.contains(GameParam.SecondMode)) " (eng->рус)" else " (рус->eng)"
        },
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 55) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // Settings use exercise 11, outside 52..55, so only the exclude-solved row is shown, and the
    // questions are played as stored.
    data object ReignPeriods : Minigame(
        name = "Периоды правления",
        title = "Сашка, Николашка, Сашка, Сашка, Николашка",
        subtitle = "В таком порядке царствовали в XIX веке в Российской Империи. А теперь потренируйся с периодами правления других правителей",
        imageRes = R.drawable.minigame_periods,
        imageBackgroundColor = Color(0xFFBDDCFF),
        isImageFaded = false,
        subjectType = SubjectType.get("history"),
        metricsGame = "reignperiod",
        questions = getReignPeriodsQuestions(),
        paramsContent = { SameExerciseMenu(it, exerciseNumber = 11) },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    // The first argument is passed by position and binds to name, since name is the first
    // constructor parameter. All the others are passed by name.
    data object Dates : Minigame(
        "Даты",
        title = "Крещение Руси слышали?",
        subtitle = "Ответь в мини-игре и проверь себя на знание других дат",
        imageRes = R.drawable.minigame_dates,
        imageBackgroundColor = Color(0xFFFFBDD9),
        isImageFaded = true,
        subjectType = SubjectType.get("history"),
        metricsGame = "dates",
        questions = getDatesQuestions(),
        paramsContent = {
            Text(
                text = "Внимание!\nОтветы случайные, не используются для учебного процесса",
                style = MaterialTheme.typography.labelMedium.copy(lineHeight = 18.sp),
                modifier = Modifier.padding(top = 15.dp),
            )
        },
        content = { scope, scrollState ->
            scope.Content(scrollState)
        }
    )

    companion object {
        // by lazy defers building the list until entries is first read, so it is not built while
        // the Minigame class itself is still being initialized. After the first read the same list
        // is returned. Its order, which starts with the Russian-exam games, differs from the
        // declaration order, and each of the 13 objects appears in it exactly once.
        val entries by lazy {
            listOf(
                Udareniya,
                PrePri,
                ProverGl,
                NeProverGl,
                ProverBezGl,
                Dates,
                ReignPeriods,
                Definitions,
                Nouns,
                Verbs,
                Adjectives,
                Adverbs,
                EngOthers
            )
        }
    }
}

/**
 * Settings of a game tied to an exam exercise: the exclude-solved row, and for the English word
 * exercises (52 to 55) also the translation direction.
 */
@Composable
internal fun SameExerciseMenu(scope: MinigameParamsScope, exerciseNumber: Int) {
    // The range check includes both ends, so 52 and 55 go to the panel, and any other number, such
    // as 4 or 11, gets only MinigameExcludeSolvedRow. For numbers in the range the panel is called
    // instead of the row, so whatever settings those games show comes from
    // MinigameParamsPanel.paramsContent with the same scope.
    if (exerciseNumber in 52..55) MinigameParamsPanel.paramsContent(scope)
    else MinigameExcludeSolvedRow(scope)
}
