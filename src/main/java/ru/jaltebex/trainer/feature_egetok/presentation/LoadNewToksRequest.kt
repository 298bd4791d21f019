package ru.jaltebex.trainer.feature_egetok.presentation

/**
 * Page is an item offset, because loadNewToksTask adds pageSize to currentPage after each success.
 */
internal suspend fun DefaultEgeTokComponent.loadNewToksRequest() = egeTokRepository.loadToks(
    gradeLevel = gradeLevel,
    examYear = examYear,
    examType = examType,
    sessionId = sessionId,
    page = currentPage,
    pageSize = pageSize
)
