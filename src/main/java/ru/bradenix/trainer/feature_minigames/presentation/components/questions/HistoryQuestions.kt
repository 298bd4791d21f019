package ru.bradenix.trainer.feature_minigames.presentation.components.questions

import ru.bradenix.trainer.feature_minigames.presentation.components.AnswerType
import ru.bradenix.trainer.feature_minigames.presentation.components.Question

// Year: the answer's length is the number of digit cells; Date: dd.mm.yyyy (old style before 1918).
fun getDatesQuestions() = listOf(
    Question("Крещение Руси", "988", AnswerType.Year),
    Question("Стояние на реке Угре", "1480", AnswerType.Year),
    Question("Основание Санкт-Петербурга", "1703", AnswerType.Year),
    Question("Смерть Ивана Грозного", "1584", AnswerType.Year),
    Question("Учреждение Государственной думы", "1905", AnswerType.Year),
    Question("Образование СССР", "1922", AnswerType.Year),
    Question("Невская битва", "15.07.1240", AnswerType.Date),
    Question("Ледовое побоище", "05.04.1242", AnswerType.Date),
    Question("Куликовская битва", "08.09.1380", AnswerType.Date),
    Question("Полтавская битва", "27.06.1709", AnswerType.Date),
    Question("Бородинское сражение", "26.08.1812", AnswerType.Date),
    Question("Отмена крепостного права", "19.02.1861", AnswerType.Date),
    Question("Начало Великой Отечественной войны", "22.06.1941", AnswerType.Date),
    Question("Полёт Ю. А. Гагарина", "12.04.1961", AnswerType.Date)
)

// Period: the years of a reign as "start-end".
fun getReignPeriodsQuestions() = listOf(
    Question("Иван III", "1462-1505", AnswerType.Period),
    Question("Иван IV Грозный", "1533-1584", AnswerType.Period),
    Question("Михаил Фёдорович", "1613-1645", AnswerType.Period),
    Question("Алексей Михайлович", "1645-1676", AnswerType.Period),
    Question("Пётр I", "1682-1725", AnswerType.Period),
    Question("Анна Иоанновна", "1730-1740", AnswerType.Period),
    Question("Елизавета Петровна", "1741-1761", AnswerType.Period),
    Question("Екатерина II", "1762-1796", AnswerType.Period),
    Question("Павел I", "1796-1801", AnswerType.Period),
    Question("Александр I", "1801-1825", AnswerType.Period),
    Question("Николай I", "1825-1855", AnswerType.Period),
    Question("Александр II", "1855-1881", AnswerType.Period),
    Question("Александр III", "1881-1894", AnswerType.Period),
    Question("Николай II", "1894-1917", AnswerType.Period)
)
