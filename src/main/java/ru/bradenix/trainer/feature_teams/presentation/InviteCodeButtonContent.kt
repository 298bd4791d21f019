/*
 * Draws the invite code button's content in call order: the styled code text, an item built from
 * an 8.dp modifier, then the copy icon. All of it is themed through one stable flag read at the
 * start.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.b_2
import androidx.compose.material3.f1_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import uihelpers.UiHelpers

import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.Theme

/**
 * Содержимое кнопки показа инвайт-кода: код и иконка копирования.
 */
internal class InviteCodeButtonContent(
    private val teamInfoDelegate: Any,
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(
        `$this$TextButton`: RowScope,
        composer: Composer,
        `$changed`: Int,
    ) {
        // Пропуск, если параметры не изменились
        if ((`$changed` and 0x51) == 16 && composer.skipping) {
            // With $changed = 16 the masked value is 16, so a skipping composer jumps to the group
            // end; $changed = 17 masks to 17 and the content is composed again.
            composer.skipToGroupEnd()
            return
        }

        val stable = Theme.`$stable`

        // Shows "000000" when the team info or its invite code is null, styled as typography g
        // with the primary color, 24.sp size and 32.sp line height.
        v3_2.b(
            `TeamsContent$lambda$0`(teamInfoDelegate)?.inviteCode ?: "000000",
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            Theme.getTypography(composer, stable).g.copy(
                color = Theme.getColorScheme(composer, stable).primary,
                fontSize = 24
                    .sp,
                fontWeight = FontWeight.k,
                lineHeight = 32
                    .sp,
            ),
            composer,
            0,
            0,
            65534,
        )

        b_2.e(composer, C0_2.u(Modifier, 8.dp))

        // The icon painter comes from the core UI ic_copy drawable, tinted with outlineVariant.
        f1_2.b(
            UiHelpers.painterResource(
                CoreUiResources.drawable.ic_copy,
                composer,
                8,
            ),
            null,
            null,
            Theme.getColorScheme(composer, stable).outlineVariant,
            composer,
            48,
            4,
        )
    }
}
