/*
 * Renders the answer input for one minigame question and picks its layout from
 * question.answerType. The caller owns the answer: each input hands the user's answer to
 * onUpdateAnswer as a string, and the caller passes it back as currentAnswer. While currentAnswer
 * is null the inputs stay editable. Once it is set, they lock and are coloured correct or
 * incorrect by comparing it with question.answer. Year, Period and Date build the string from
 * OTPField cells and chain focus from part to part. Text and TextMV use a free text field with a
 * submit button, LetterText fills the "_" gap in a word, and Undefined shows a congratulation with
 * a button that calls closeMinigame on the MinigameScope.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.composables.OTPField
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.TextInput
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.body
import ru.bradenix.trainer.coreui.composables.caption
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.feature_minigames.R

/*
 * Универсальное поле ответа на вопрос
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalComposeUiApi::class)
@Composable
fun MinigameScope.AnswerTypeEnterField(
    question: Question,
    currentAnswer: String?,
    onUpdateAnswer: (String) -> Unit,
    codeState: CodeState = remember { CodeState() },
) {
    // Read once here so any branch's onDone can clear focus from the input after the final part is
    // submitted.
    val focus = LocalFocusManager.current

    // Any answer type not listed below falls into the empty else branch and renders nothing.
    when (question.answerType) {
        // Поздравление и кнопка закрытия
        AnswerType.Undefined -> Column {
            // Card with the image and two centred lines of text, inset 16dp inside a rounded
            // background.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .clip(Theme.shapes.midLarge)
                    .background(Theme.colorScheme.background)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Takes half the card width, and FillWidth scales its height to match.
                Image(
                    painter = painterResource(ru.bradenix.trainer.core_ui.R.drawable.nice),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(0.5f),
                    contentScale = ContentScale.FillWidth,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.minigames_cool),
                    color = Theme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = Theme.typography.headlineMedium,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.minigames_cool_subtitle),
                    color = Theme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = Theme.typography.titleMedium,
                )
            }
            // Uses up the remaining height of the outer Column, so when the parent gives it a
            // bounded height the close button sits at the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // navigationBarsPadding keeps the button above the system navigation bar; the click
            // goes to closeMinigame on the receiver scope.
            PrimaryButton(
                text = stringResource(R.string.minigames_close),
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                onClick = this@AnswerTypeEnterField::closeMinigame,
            )
        }

        // Список вариантов
        AnswerType.Letter -> FlowRow (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each character of problem becomes a tile, and a tap reports the tile's index as a
            // string, not the character, so question.answer must hold the index. Example: with
            // problem "abc" and answer "1", tapping "b" sends "1".
            question.problem.forEachIndexed { index: Int, char: Char ->
                val backgroundColor by animateColorAsState(
                    when {
                        // The tapped tile is green when its index equals the answer and red
                        // otherwise. Example: with answer "2", tapping tile 0 makes tile 0 red.
                        currentAnswer == index.toString() -> {
                            when {
                                currentAnswer == question.answer -> Theme.colorScheme.correct
                                else -> Theme.colorScheme.incorrect
                            }
                        }

                        // Once any answer exists, the correct tile also turns green. A wrong pick
                        // therefore shows the red chosen tile next to the green correct one (tiles
                        // 0 and 2 in the example above), and every other tile keeps the background
                        // colour.
                        index.toString() == question.answer && currentAnswer != null -> Theme.colorScheme.correct
                        else -> Theme.colorScheme.background
                    }
                )

                val answerColor by animateColorAsState(
                    when {
                        // This is the negation of the two coloured cases above, so white text
                        // appears on exactly the red or green tiles and onBackground text appears
                        // on the rest.
                        currentAnswer != index.toString() && (index.toString() != question.answer || currentAnswer == null) -> Theme.colorScheme.onBackground
                        else -> Color.White
                    }
                )

                // Tiles are 48dp squares; each animates its own colour through
                // animateColorAsState.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(Theme.shapes.small)
                        .background(backgroundColor, RectangleShape)
                        .clickable(enabled = currentAnswer == null)
                    {
                        // Clicks are enabled only while currentAnswer is null, so only the first
                        // tap on a question is reported.
                        onUpdateAnswer(index.toString())
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = char.toString(),
                        color = answerColor,
                        fontWeight = FontWeight.SemiBold,
                        style = Theme.typography.headlineLarge,
                    )
                }
            }
        }

        // Год
        AnswerType.Year -> {
            // One cell per character of the answer, so an answer of "1812" gives 4 cells. onDone
            // clears focus and reports the typed code as the answer.
            OTPField(
                codeState = codeState,
                length = question.answer.length,
                onDone = {
                    focus.clearFocus()
                    onUpdateAnswer(it)
                },
                codeColor = when (currentAnswer) {
                    // Before an answer the colour is left Unspecified. After one, all cells turn
                    // correct or incorrect together by exact string comparison.
                    null -> Color.Unspecified
                    question.answer -> Theme.colorScheme.correct
                    else -> Theme.colorScheme.incorrect
                },
                hint = "Г",
                isActive = true,
                isEnabled = currentAnswer == null,
            )

            // The area below the field shows the hint while unanswered, shows the correct answer
            // after a wrong one, and shows nothing after a correct one.
            Spacer(modifier = Modifier.height(8.dp))
            if (currentAnswer == null) {
                Text(
                    text = stringResource(R.string.minigames_year_hint),
                    color = Theme.colorScheme.outlineVariant,
                    style = Theme.typography.caption,
                )
            } else if (currentAnswer != question.answer) {
                Text(
                    text = buildAnnotatedString {
                        // The label is bold titleMedium, and the correct answer follows it in the
                        // plain style of the Text.
                        withStyle(Theme.typography.titleMedium.toSpanStyle().copy(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.minigames_answer))
                        }
                        append(question.answer)
                    },
                    color = Theme.colorScheme.onBackground,
                    style = Theme.typography.titleMedium,
                )
            }
        }

        // Период: две части через дефис
        AnswerType.Period -> {
            // Holds the completed first half; rememberSaveable keeps it across configuration
            // changes. Until it reaches firstLength characters, the second field stays inactive.
            var firstPart by rememberSaveable { mutableStateOf("") }
            // Cell counts come from the answer split at "-" and trimmed, so "1914 - 1918" gives 4
            // and 4. The answer must contain a "-" because the destructuring needs two elements;
            // remember(question) recomputes this only when the question changes.
            val (firstLength, secondLength) = remember(question) {
                derivedStateOf { question.answer.split("-").map { it.trim().length } }
            }.value
            // Two requesters: the first field names the second as its next focus target, and its
            // onDone requests it directly.
            val (first, second) = remember { FocusRequester.createRefs() }

            // Both period fields receive the same codeState object passed into this function.
            OTPField(
                length = firstLength,
                codeState = codeState,
                codeColor = when (currentAnswer) {
                    null -> Color.Unspecified
                    question.answer -> Theme.colorScheme.correct
                    else -> Theme.colorScheme.incorrect
                },
                isEnabled = currentAnswer == null,
                modifier = Modifier
                    .focusRequester(first)
                    .focusProperties { next = second },
                // После заполнения первой части фокус переходит ко второй
                onDone = {
                    second.requestFocus()
                    firstPart = it
                },
                hint = "Г",
                isActive = true,
            )
            // 12dp above and below a dash separating the two halves.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "—",
                style = Theme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Active and enabled only after the first half has all firstLength characters. Its
            // onDone joins the halves with "-" and no spaces, so "1914" and "1918" are submitted
            // as "1914-1918" and compared verbatim with question.answer.
            OTPField(
                length = secondLength,
                codeState = codeState,
                codeColor = when (currentAnswer) {
                    null -> Color.Unspecified
                    question.answer -> Theme.colorScheme.correct
                    else -> Theme.colorScheme.incorrect
                },
                isActive = firstPart.length == firstLength,
                isEnabled = currentAnswer == null && firstPart.length == firstLength,
                modifier = Modifier.focusRequester(second),
                onDone = {
                    focus.clearFocus()
                    onUpdateAnswer("$firstPart-$it")
                },
                hint = "Г",
            )

            Spacer(modifier = Modifier.height(8.dp))
            // Same hint and revealed-answer logic as the Year branch, with the period hint text.
            if (currentAnswer == null) {
                Text(
                    text = stringResource(R.string.minigames_period_hint),
                    color = Theme.colorScheme.outlineVariant,
                    style = Theme.typography.caption,
                )
            } else if (currentAnswer != question.answer) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(Theme.typography.titleMedium.toSpanStyle().copy(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.minigames_answer))
                        }
                        append(question.answer)
                    },
                    color = Theme.colorScheme.onBackground,
                    style = Theme.typography.titleMedium,
                )
            }
        }

        // Дата: день, месяц и год
        AnswerType.Date -> {
            // The day and month parts are kept separately; each one unlocks the next field once it
            // has 2 characters.
            var firstPart by rememberSaveable { mutableStateOf("") }
            var secondPart by rememberSaveable { mutableStateOf("") }
            // Three requesters chained day → month → year through focusProperties and through the
            // onDone calls.
            val (first, second, third) = remember { FocusRequester.createRefs() }

            Row (
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Two day cells. Completing them stores firstPart and moves focus to the month
                // field.
                OTPField(
                    length = 2,
                    codeState = codeState,
                    codeColor = when (currentAnswer) {
                        null -> Color.Unspecified
                        question.answer -> Theme.colorScheme.correct
                        else -> Theme.colorScheme.incorrect
                    },
                    isEnabled = currentAnswer == null,
                    modifier = Modifier
                        .focusRequester(first)
                        .focusProperties { next = second },
                    onDone = {
                        second.requestFocus()
                        firstPart = it
                    },
                        hint = "Д",
                    isActive = true,
                )

                // Dot separator with 8dp on each side, between the day and month fields on one
                // row.
                Spacer(Modifier.width(8.dp))
                Text(
                    text = ".",
                    style = Theme.typography.titleMedium,
                )
                Spacer(Modifier.width(8.dp))

                // Month field, usable only after the day has 2 characters. Completing it stores
                // secondPart and moves focus to the year.
                OTPField(
                    length = 2,
                    codeState = codeState,
                    codeColor = when (currentAnswer) {
                        null -> Color.Unspecified
                        question.answer -> Theme.colorScheme.correct
                        else -> Theme.colorScheme.incorrect
                    },
                    isActive = firstPart.length == 2,
                    isEnabled = currentAnswer == null && firstPart.length == 2,
                    modifier = Modifier
                        .focusRequester(second)
                        .focusProperties { next = third },
                    onDone = {
                        third.requestFocus()
                        secondPart = it
                    },
                    hint = "М",
                )
            }

            Spacer(Modifier.height(16.dp))
            // Four year cells, enabled after the month has 2 characters. onDone builds
            // "day.month.year", e.g. "09.05.1945", which is compared verbatim with
            // question.answer.
            OTPField(
                length = 4,
                codeState = codeState,
                codeColor = when (currentAnswer) {
                    null -> Color.Unspecified
                    question.answer -> Theme.colorScheme.correct
                    else -> Theme.colorScheme.incorrect
                },
                isActive = secondPart.length == 2,
                isEnabled = currentAnswer == null && secondPart.length == 2,
                modifier = Modifier.focusRequester(third),
                onDone = {
                    focus.clearFocus()
                    onUpdateAnswer("$firstPart.$secondPart.$it")
                },
                hint = "Г",
            )

            // Same hint and revealed-answer logic as the other branches, with the date hint text.
            Spacer(Modifier.height(8.dp))
            if (currentAnswer == null) {
                Text(
                    text = stringResource(R.string.minigames_date_hint),
                    color = Theme.colorScheme.outlineVariant,
                    style = Theme.typography.caption,
                )
            } else if (currentAnswer != question.answer) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(Theme.typography.titleMedium.toSpanStyle().copy(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.minigames_answer))
                        }
                        append(question.answer)
                    },
                    color = Theme.colorScheme.onBackground,
                    style = Theme.typography.titleMedium,
                )
            }
        }

        // Текст
        AnswerType.Text -> {
            // Draft text kept locally and sent to onUpdateAnswer only when the button is tapped.
            var tempText by rememberSaveable { mutableStateOf("") }
            // The comparison ignores case. question.answer is a non-null String, so a null
            // currentAnswer gives false here.
            val isCorrect = currentAnswer.equals(question.answer, ignoreCase = true)

            TextInput(
                value = tempText,
                hint = stringResource(R.string.minigames_definitions_hint),
                unfocusedBorderColor = when {
                    currentAnswer == null -> Theme.colorScheme.outline
                    isCorrect -> Theme.colorScheme.correct
                    else -> Theme.colorScheme.incorrect
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = currentAnswer == null,
                onValueChange = { tempText = it },
            )

            // The button is shown only while unanswered and the draft is non-empty. The draft is
            // not trimmed, so whitespace alone is enough to show it, and it is submitted as typed.
            AnimatedVisibility(visible = currentAnswer == null && tempText.isNotEmpty()) {
                PrimaryButton(
                    text = stringResource(R.string.minigames_answer_button),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(1f),
                    onClick = { onUpdateAnswer(tempText) },
                )
            }

            // The correct answer is revealed only after a wrong answer, in body style with a bold
            // label.
            AnimatedVisibility(visible = !isCorrect && currentAnswer != null) {
                Text(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(1f),
                    text = buildAnnotatedString {
                        withStyle(Theme.typography.body.toSpanStyle().copy(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.minigames_answer))
                        }
                        append(question.answer)
                    },
                    color = Theme.colorScheme.onBackground,
                    style = Theme.typography.body,
                )
            }
        }

        // Слово с пропущенной буквой
        AnswerType.LetterText -> {
            // problem is split on single spaces into words, and recomputed only when the question
            // changes.
            val data by remember(question) { derivedStateOf { question.problem.split(" ") } }
            // Слово с пропуском "_"
            val problem by remember(data) {
                // The first word containing "_" is the word to fill in. If there is none it is
                // empty, and the FlowRow below renders nothing.
                derivedStateOf { data.firstOrNull { it.contains("_") } ?: "" }
            }
            // Остальные слова задания
            val description by remember(data) {
                // The remaining words are joined and lowercased as a description. Example: "c_t
                // small pet" gives the word "c_t" and the description "small pet". List minus
                // removes only the first equal word.
                derivedStateOf { (data - problem).joinToString(" ").lowercase() }
            }

            Column (
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                FlowRow (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalArrangement = Arrangement.Center,
                ) {
                    // Each character of the gap word is laid out in order. Plain letters become
                    // text and each "_" becomes a one-cell input.
                    problem.forEach { char: Char ->
                        val backgroundColor by animateColorAsState(
                            when {
                                // Only the gap cell takes the correct or incorrect colour, using
                                // the same case-insensitive check as the rest of this branch.
                                char == '_' -> {
                                    when {
                                        currentAnswer == null -> Theme.colorScheme.background
                                        currentAnswer.equals(question.answer, ignoreCase = true) -> Theme.colorScheme.correct
                                        else -> Theme.colorScheme.incorrect
                                    }
                                }

                                else -> Theme.colorScheme.background
                            }
                        )

                        val textColor by animateColorAsState(
                            when {
                                // After an answer the gap's text turns white to stand out on its
                                // coloured cell; other letters keep onBackground.
                                char == '_' -> if (currentAnswer == null) Theme.colorScheme.onBackground else Color.White
                                else -> Theme.colorScheme.onBackground
                            }
                        )

                        // Each underscore gets its own requester. The LaunchedEffect keyed on it
                        // runs once when the cell enters composition and asks for focus on the
                        // gap.
                        if (char == '_') {
                            val focusRequester = remember { FocusRequester() }
                            LaunchedEffect(focusRequester) {
                                focusRequester.requestFocus()
                            }
                            // A separate CodeState per gap cell; the codeState parameter is not
                            // used here.
                            val cellState = remember { CodeState() }

                            // Each gap cell reports its single letter through onDone, and the
                            // comparison ignores case. Characters capitalization plus the isLetter
                            // filter limit input to letters, shown in capitals.
                            OTPField(
                                length = 1,
                                codeState = cellState,
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .size(48.dp)
                                    .focusRequester(focusRequester),
                                isEnabled = currentAnswer == null,
                                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                                codeColor = Color.Transparent,
                                backgroundColor = backgroundColor,
                                textColor = textColor,
                                onDone = {
                                    focus.clearFocus()
                                    onUpdateAnswer(it)
                                },
                                hint = "_",
                                isActive = true,
                                filter = { it.isLetter() },
                            )
                        } else {
                            // Plain letters sit in a 48dp-high box so they line up vertically with
                            // the 48dp input cell.
                            Box(
                                modifier = Modifier.height(48.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = char.toString(),
                                    color = textColor,
                                    fontWeight = FontWeight.SemiBold,
                                    style = Theme.typography.headlineLarge,
                                )
                            }
                        }
                    }
                }

                // The description is shown under the word only when the problem has other words.
                if (description.isNotEmpty()) {
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = description,
                        style = Theme.typography.titleMedium,
                    )
                }

                // After a wrong answer, every "_" in the word is replaced by the answer. Example:
                // "c_t" with answer "a" shows "cat".
                if (currentAnswer != null && !currentAnswer.equals(question.answer, ignoreCase = true)) {
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = buildAnnotatedString {
                            withStyle(Theme.typography.titleMedium.toSpanStyle().copy(fontWeight = FontWeight.Bold)) {
                                append(stringResource(R.string.minigames_answer))
                            }
                            append(problem.replace("_", question.answer))
                        },
                        color = Theme.colorScheme.onBackground,
                        style = Theme.typography.titleMedium,
                    )
                }
            }
        }

        // Текст МВ
        AnswerType.TextMV -> {
            // Draft text, submitted only when the button is tapped, as in the Text branch.
            var tempText by rememberSaveable { mutableStateOf("") }

            // The answer is split on ",", "(" and "/", and any piece containing ")" is dropped, so
            // text in parentheses does not count. Example: "GO, WENT (GONE)" gives ["GO", "WENT"],
            // and "COLOUR/COLOR" gives both spellings.
            val possibleAnswers by remember(question.answer) {
                derivedStateOf {
                    question.answer.split(",", "(", "/").filter { !it.contains(")") }.map {
                        it.trim().replace(",", "").replace(")", "").replace("/", "")
                    }
                }
            }
            val isCorrect by remember(currentAnswer, possibleAnswers) {
                // The user's answer is uppercased but not trimmed before the exact lookup, so list
                // entries only match if they are uppercase. A null answer is never found in the
                // list, so isCorrect is false.
                derivedStateOf { possibleAnswers.contains(currentAnswer?.uppercase()) }
            }

            // The border colour reflects the result, as in the Text branch, but correctness comes
            // from the parsed list.
            TextInput(
                value = tempText,
                hint = stringResource(R.string.minigames_eng_hint),
                unfocusedBorderColor = when {
                    currentAnswer == null -> Theme.colorScheme.outline
                    isCorrect -> Theme.colorScheme.correct
                    else -> Theme.colorScheme.incorrect
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = currentAnswer == null,
                onValueChange = { tempText = it },
            )

            // The button shows while unanswered with a non-empty draft and sends the draft exactly
            // as typed.
            AnimatedVisibility(visible = currentAnswer == null && tempText.isNotEmpty()) {
                PrimaryButton(
                    text = stringResource(R.string.minigames_answer_button),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(1f),
                    onClick = { onUpdateAnswer(tempText) },
                )
            }

            // After a wrong answer, the full unparsed answer string is shown, parentheses
            // included.
            AnimatedVisibility(visible = !isCorrect && currentAnswer != null) {
                Text(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(1f),
                    text = buildAnnotatedString {
                        withStyle(Theme.typography.body.toSpanStyle().copy(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.minigames_answer))
                        }
                        append(question.answer)
                    },
                    color = Theme.colorScheme.onBackground,
                    style = Theme.typography.body,
                )
            }
        }

        else -> {}
    }
}
