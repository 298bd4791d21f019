/*
 * Asks the repository for one page of toks using the component's filters, with currentPage as the
 * offset and pageSize as the limit.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

internal suspend fun DefaultEgeTokComponent.loadNewToksRequest() = egeTokRepository.loadToks(
    subjectId = subjectId,
    taskId = taskId,
    egeTokId = egeTokId,
    egeTokOffset = egeTokOffset,
    offset = currentPage,
    limit = pageSize
)
