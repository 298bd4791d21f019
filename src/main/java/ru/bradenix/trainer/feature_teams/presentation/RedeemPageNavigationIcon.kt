/*
 * Passes the top bar a click lambda that sends CloseRedeemPage, the same event
 * CloseRedeemPageAction sends, with content taken from lambda_17.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.v
import androidx.compose.runtime.Composer

/**
 * Кнопка в top bar открытой Redeem Page.
 * Закрывает страницу.
 */
internal class RedeemPageNavigationIcon(
    private val component: TeamsComponent,
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(
        `$this$TopAppBar`: RowScope,
        composer: Composer,
        `$changed`: Int,
    ) {
        // Пропуск, если параметры не изменились
        if ((`$changed` and 0x51) == 16 && composer.skipping) {
            // This uses the same 0x51/16 skip check as InviteCodeButtonContent: with $changed = 16
            // and a skipping composer, nothing is emitted.
            composer.skipToGroupEnd()
            return
        }

        v.h(
            { component.onEvent(event = TeamsEvent.CloseRedeemPage) },
            null,
            false,
            null,
            null,
            `ComposableSingletons$TeamsContentKt`.lambda_17,
            composer,
            196608,
            30,
        )
    }
}
