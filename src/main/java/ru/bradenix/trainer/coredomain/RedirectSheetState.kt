/*
 * Pairs title and subtitle string resources with a metrics way for a redirect sheet. Both subtypes
 * pass identical resources, so they differ only by type and the way they carry.
 */
package ru.bradenix.trainer.coredomain

import androidx.annotation.StringRes

sealed class RedirectSheetState private constructor(
    @StringRes val titleId: Int,
    @StringRes val subtitleId: Int,
    val way: MetricsWay,
) {

    class Answer(way: MetricsWay) : RedirectSheetState(
        R.string.redirect_sheet_title_answers,
        R.string.redirect_sheet_subtitle_answers,
        way
    )

    class Checklist(way: MetricsWay) : RedirectSheetState(
        R.string.redirect_sheet_title_answers,
        R.string.redirect_sheet_subtitle_answers,
        way
    )
}
