package ru.bradenix.trainer.feature_minigames.presentation.components.questions

import ru.bradenix.trainer.feature_minigames.presentation.components.AnswerType
import ru.bradenix.trainer.feature_minigames.presentation.components.Question

// Text: the answer is the term, in upper case.
fun getDefinitionsQuestions() = listOf(
    Question("Устойчивый рост общего уровня цен", "ИНФЛЯЦИЯ", AnswerType.Text),
    Question("Власть народа, форма правления с выборными органами", "ДЕМОКРАТИЯ", AnswerType.Text),
    Question("Основной закон государства", "КОНСТИТУЦИЯ", AnswerType.Text),
    Question("Количество товара, которое покупатели готовы купить по данной цене", "СПРОС", AnswerType.Text),
    Question("Количество товара, которое продавцы готовы продать по данной цене", "ПРЕДЛОЖЕНИЕ", AnswerType.Text),
    Question("Обязательный платёж в пользу государства", "НАЛОГ", AnswerType.Text),
    Question("Господство одного продавца на рынке", "МОНОПОЛИЯ", AnswerType.Text),
    Question("Форма правления, где власть принадлежит одному лицу и передаётся по наследству", "МОНАРХИЯ", AnswerType.Text),
    Question("Процесс усвоения человеком норм и ценностей общества", "СОЦИАЛИЗАЦИЯ", AnswerType.Text),
    Question("Совокупность государственных органов, выносящих решения по делам", "СУД", AnswerType.Text),
    Question("Превышение расходов бюджета над его доходами", "ДЕФИЦИТ", AnswerType.Text),
    Question("Способность лица своими действиями приобретать и осуществлять права", "ДЕЕСПОСОБНОСТЬ", AnswerType.Text)
)
