/*
 * Event bundling comment text, an optional EgeTok and parent id, and a success callback.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

internal data class SendComment(
    val egeTok: EgeTok?,
    val parentId: Int?,
    val content: String,
    val onSuccess: () -> Unit,
) : EgeTokEvent
