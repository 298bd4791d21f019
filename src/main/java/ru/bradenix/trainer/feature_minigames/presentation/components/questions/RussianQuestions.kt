/*
 * Builds lists of Question values, each a prompt, its expected answer as a string and an
 * AnswerType that sets how the answer is read. Every call returns a new list. In the Letter set
 * the index counts from 0: in "каталог", 5 is the sixth letter, the "о" before "г", and in
 * "звонит", 4 is "и". In the LetterText sets the prompt and answer are both upper case, with
 * exactly one "_" in the first word.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components.questions

import ru.bradenix.trainer.feature_minigames.presentation.components.AnswerType
import ru.bradenix.trainer.feature_minigames.presentation.components.Question

// Letter: the answer is the index of the stressed letter in the word.
fun getUdareniyaQuestions() = listOf(
    Question("каталог", "5", AnswerType.Letter),
    Question("звонит", "4", AnswerType.Letter),
    Question("торты", "1", AnswerType.Letter),
    Question("банты", "1", AnswerType.Letter),
    Question("шарфы", "1", AnswerType.Letter),
    Question("красивее", "4", AnswerType.Letter),
    Question("кухонный", "1", AnswerType.Letter),
    Question("щавель", "3", AnswerType.Letter),
    Question("донизу", "1", AnswerType.Letter),
    Question("жалюзи", "5", AnswerType.Letter),
    Question("оптовый", "3", AnswerType.Letter),
    Question("включит", "5", AnswerType.Letter),
    Question("облегчить", "6", AnswerType.Letter),
    Question("диспансер", "7", AnswerType.Letter)
)

// LetterText: the word with "_" is the gap, other words are a hint; the answer is the missing letter.
fun getPrePriQuestions() = listOf(
    Question("ПР_БЫТЬ НА ВОКЗАЛ", "И", AnswerType.LetterText),
    Question("ПР_ВРАТНЫЙ", "Е", AnswerType.LetterText),
    Question("ПР_СТАНЦИОННЫЙ", "И", AnswerType.LetterText),
    Question("ПР_ОДОЛЕТЬ", "Е", AnswerType.LetterText),
    Question("ПР_КЛЕИТЬ", "И", AnswerType.LetterText),
    Question("ПР_ЗИРАТЬ ТРУСА", "Е", AnswerType.LetterText),
    Question("ПР_ЕМНИК", "Е", AnswerType.LetterText),
    Question("ПР_БРЕЖНЫЙ", "И", AnswerType.LetterText),
    Question("ПР_ГРАДА", "Е", AnswerType.LetterText),
    Question("ПР_МОРСКИЙ", "И", AnswerType.LetterText),
    Question("ПР_КРАСНЫЙ", "Е", AnswerType.LetterText),
    Question("ПР_ВЕТЛИВЫЙ", "И", AnswerType.LetterText)
)

/**
 * Twelve LetterText questions of one letter each. The first word holds the gap, and the answer is
 * a single upper-case vowel.
 */
fun getProverGlQuestions() = listOf(
    Question("Л_СНОЙ", "Е", AnswerType.LetterText),
    Question("Г_РИСТЫЙ", "О", AnswerType.LetterText),
    Question("Х_ЛОДНЫЙ", "О", AnswerType.LetterText),
    Question("Д_ЖДЛИВЫЙ", "О", AnswerType.LetterText),
    Question("Т_ЖЕЛЫЙ", "Я", AnswerType.LetterText),
    Question("ТР_ВА", "А", AnswerType.LetterText),
    Question("З_МНОЙ", "И", AnswerType.LetterText),
    Question("С_ДОВОД", "А", AnswerType.LetterText),
    Question("Р_ЧНОЙ", "Е", AnswerType.LetterText),
    Question("В_ДА", "О", AnswerType.LetterText),
    Question("Л_СА", "И", AnswerType.LetterText),
    Question("СМ_ТРЕТЬ", "О", AnswerType.LetterText)
)

/**
 * Another twelve LetterText questions in the same format. None of these prompts carry hint words
 * after the gapped word.
 */
fun getNeProverGlQuestions() = listOf(
    Question("К_РОВА", "О", AnswerType.LetterText),
    Question("С_БАКА", "О", AnswerType.LetterText),
    Question("В_ГОН", "А", AnswerType.LetterText),
    Question("К_РТОФЕЛЬ", "А", AnswerType.LetterText),
    Question("П_НАЛ", "Е", AnswerType.LetterText),
    Question("Т_РЕЛКА", "А", AnswerType.LetterText),
    Question("Б_ТИНКИ", "О", AnswerType.LetterText),
    Question("К_МПЬЮТЕР", "О", AnswerType.LetterText),
    Question("ИНТ_ЛЛИГЕНТ", "Е", AnswerType.LetterText),
    Question("ОБ_ЯНИЕ", "А", AnswerType.LetterText),
    Question("ПР_ВИЛЕГИЯ", "И", AnswerType.LetterText),
    Question("Ф_ЛОСОФИЯ", "И", AnswerType.LetterText)
)

/**
 * A third LetterText set in the same format. Here two prompts differ only by the letter asked for
 * and the hint that follows, so the hint word decides between "Е" and "Я".
 */
fun getProverBezGlQuestions() = listOf(
    Question("ОП_ЗДАТЬ", "О", AnswerType.LetterText),
    Question("ОСВ_ТИТЬ КОМНАТУ", "Е", AnswerType.LetterText),
    Question("ПОСВ_ТИТЬ СТИХИ", "Я", AnswerType.LetterText),
    Question("УД_ВЛЕНИЕ", "И", AnswerType.LetterText),
    Question("СТ_РОЖИТЬ", "О", AnswerType.LetterText),
    Question("ОБ_ДРИТЬ", "О", AnswerType.LetterText),
    Question("В_ЛИКАН", "Е", AnswerType.LetterText),
    Question("Х_ТРЕЦ", "И", AnswerType.LetterText),
    Question("Р_ДНИК", "О", AnswerType.LetterText),
    Question("З_МЛЯНИКА", "Е", AnswerType.LetterText),
    Question("ЗАМ_РЗАТЬ", "Е", AnswerType.LetterText),
    Question("П_СКАРЬ", "Е", AnswerType.LetterText)
)
