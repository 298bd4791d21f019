package ru.bradenix.trainer.feature_taskselection.presentation

import androidx.compose.animation.f
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.lazy.grid.l_2
import androidx.compose.material3.f1_2
import androidx.compose.material3.v
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.n_2

import resources.StringResources

import icons.AppIcons

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_taskselection.R

/**
 * Holds lambdas built once and reused across recompositions, so each keeps one identity instead of
 * being allocated on every call.
 */
object `ComposableSingletons$TaskSelectionContentKt` {
    // The body is skipped when the composer reports unchanged inputs
    internal var lambda_1: (Composer, Int) -> Unit = a_2(-620539968, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).D()) {
            // With unchanged inputs and a composer that allows skipping, the group is skipped and
            // the earlier output stays in place.
            composer.T()
        } else {
            // The tint is read from the theme on each run, so it follows the color scheme when the
            // theme changes.
            f1_2.b(
                AppIcons.icon(),
                null,
                null,
                Theme.getColorScheme(composer, Theme.`$stable`).onBackground_0d7_KjU,
                composer,
                48,
                4
            )
        }
    }, false)
    internal var lambda_2: (Composer, Int) -> Unit = a_2(-1187383002, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).D()) {
            composer.T()
        } else {
            v.g(
                null,
                0.0f,
                Theme.getColorScheme(composer, Theme.`$stable`).outline_0d7_KjU,
                composer,
                0,
                3
            )
        }
    }, false)
    /**
     * The Boolean picks the label: true shows the select-all text, false shows the clear-all text.
     */
    internal var lambda_3: (f, Boolean, Composer, Int) -> Unit = a_2(-440997320, { f: f, selectAll: Boolean, composer: Composer, _: Int ->
        if (selectAll) {
            (composer as ComposerImpl).a0(-1313774121)
            // Each branch opens its own group under a distinct key and closes it with r(false), so
            // the two labels never share slot state when the flag flips.
            val s = StringResources.stringResource(composer, R.string.tasks_select_all)
            val theme = Theme
            val stable = Theme.`$stable`
            // The select-all label passes an explicit primary color; the last argument, 65530,
            // differs from the clear-all branch's 65534 only in bit 2, which matches that third
            // argument being supplied here.
            v3_2.b(
                s,
                null,
                theme.getColorScheme(composer, stable).primary_0d7_KjU,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                theme.getTypography(composer, stable).j,
                composer,
                0,
                0,
                65530
            )
            // Must pair with the a0 call above; an unclosed group would corrupt the composer's
            // slot table.
            composer.r(false)
        } else {
            (composer as ComposerImpl).a0(-1313247617)
            // No color is passed here, so the clear-all text takes the default content color and
            // differs visually from the primary-colored select-all label.
            v3_2.b(
                StringResources.stringResource(composer, R.string.tasks_clear_all),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                Theme.getTypography(composer, Theme.`$stable`).j,
                composer,
                0,
                0,
                65534
            )
            composer.r(false)
        }
    }, false)
    /**
     * This lambda checks the 0x51 mask rather than 0xb because its first parameter is a grid
     * scope, which shifts which bits carry the change flags.
     */
    internal var lambda_4: (l_2, Composer, Int) -> Unit = a_2(-2080330271, { _: l_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && (composer as ComposerImpl).D()) {
            composer.T()
        } else {
            // Adds a fixed 8-unit spacer as a grid item.
            b_2.e(composer, C0_2.h(n_2.a, 8))
        }
    }, false)
    /**
     * Same label switch as lambda_3, under its own keys so the two call sites keep separate
     * groups.
     */
    internal var lambda_5: (f, Boolean, Composer, Int) -> Unit = a_2(1024401469, { f: f, selectAll: Boolean, composer: Composer, _: Int ->
        if (selectAll) {
            (composer as ComposerImpl).a0(1966164861)
            val s = StringResources.stringResource(composer, R.string.tasks_select_all)
            val theme = Theme
            val stable = Theme.`$stable`
            v3_2.b(
                s,
                null,
                theme.getColorScheme(composer, stable).primary_0d7_KjU,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                theme.getTypography(composer, stable).j,
                composer,
                0,
                0,
                65530
            )
            composer.r(false)
        } else {
            (composer as ComposerImpl).a0(1966715049)
            v3_2.b(
                StringResources.stringResource(composer, R.string.tasks_clear_all),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                Theme.getTypography(composer, Theme.`$stable`).j,
                composer,
                0,
                0,
                65534
            )
            composer.r(false)
        }
    }, false)
    /**
     * Unlike lambda_3 and lambda_5, no typography is passed, so the text uses the ambient style;
     * the higher mask 131066 reflects that style argument being left at its default.
     */
    internal var lambda_6: (f, Boolean, Composer, Int) -> Unit = a_2(1219168269, { f: f, selectAll: Boolean, composer: Composer, _: Int ->
        if (selectAll) {
            (composer as ComposerImpl).a0(1470515024)
            v3_2.b(
                StringResources.stringResource(composer, R.string.tasks_select_all),
                null,
                Theme.getColorScheme(composer, Theme.`$stable`).primary_0d7_KjU,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131066
            )
            composer.r(false)
        } else {
            (composer as ComposerImpl).a0(1470918644)
            v3_2.b(
                StringResources.stringResource(composer, R.string.tasks_clear_all),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
            composer.r(false)
        }
    }, false)
}
