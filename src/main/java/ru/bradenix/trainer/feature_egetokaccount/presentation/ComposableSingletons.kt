/*
 * Holds eight lambda values built once in one object, each wrapped by a_2 with a fixed integer key
 * and false, so callers reuse the same instance. Seven of them take a composer and a changed
 * bitmask and test that mask first; when the masked value matches and D() on the composer returns
 * true, they call only T(). Otherwise they emit content: the account_study_with_me text, three
 * core UI drawables passed with 16, or a block coloured from the theme's outline colours.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import R5.n_2
import R5.o_2
import R5.p_2

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.v
import androidx.compose.foundation.layout.z0_2
import androidx.compose.material3.f1_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.k_2

import com.google.accompanist.placeholder.c_2
import com.google.firebase.b_2

import n6.d_2

import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_egetokaccount.R

@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming")
internal object `ComposableSingletons$EgeTokAccountContentKt` {
    
    /**
     * There is no else branch, so nothing else is emitted whether the test passes or not: with
     * changed = 2, 2 and 0xB gives 2 and T() may run; with changed = 3 it gives 3 and the body
     * ends.
     */
    internal val `lambda-1`: n_2 = a_2(
        767492871,
        { composer: k_2, changed: Int ->
            if ((changed and 0xB) == 2 && (composer as androidx.compose.runtime.o_2).D()) {
                composer.T()
            }
        },
        false,
    )
    
    /**
     * Uses the same mask test as lambda-1; when it fails, f1_2.b receives d_2.Y() with defaults
     * and the flag values 48 and 12.
     */
    internal val `lambda-2`: n_2 = a_2(
        -1734599194,
        { composer: k_2, changed: Int ->
            if ((changed and 0xB) == 2 && (composer as androidx.compose.runtime.o_2).D()) {
                composer.T()
            } else {
                f1_2.b(
                    d_2.Y(),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12,
                )
            }
        },
        false,
    )
    
    /**
     * Tests changed against 0x281 for 128: changed = 128 gives 128 and passes, and changed = 129
     * gives 129 and fails. Either way nothing else is emitted.
     */
    internal val `lambda-3`: p_2 = a_2(
        -962325926,
        { simpleSheet: v, it: o_2, composer: k_2, changed: Int ->
            if ((changed and 0x281) == 128 && (composer as androidx.compose.runtime.o_2).D()) {
                composer.T()
            }
        },
        false,
    )
    
    /**
     * The slots that take one extra parameter use mask 0x51 compared with 16: changed = 16 keeps
     * 16 and can take the T() branch, while changed = 17 keeps 17 and renders. The text is styled
     * with entry k of the theme typography.
     */
    internal val `lambda-4`: o_2 = a_2(
        -1446923793,
        { primaryButton: z0_2, composer: k_2, changed: Int ->
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.o_2).D()) {
                composer.T()
            } else {
                v3_2.b(
                    n3.a_2.I(composer, R.string.account_study_with_me),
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
                    Theme.getTypography(composer, Theme.`$stable`).k,
                    composer,
                    0,
                    0,
                    65534,
                )
            }
        },
        false,
    )
    
    internal val `lambda-5`: o_2 = a_2(
        96521063,
        { secondaryButton: z0_2, composer: k_2, changed: Int ->
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.o_2).D()) {
                composer.T()
            } else {
                // Draws ic_tg with 16 applied through C0_2.q. Lambda-6 and lambda-7 repeat this
                // call with only the drawable changed, so any change to size or flags must be made
                // in all three.
                f1_2.a(
                    b_2.B(composer, CoreUiResources.drawable.ic_tg),
                    null,
                    C0_2.q(androidx.compose.ui.n_2.a, 16),
                    0L,
                    composer,
                    440,
                    8,
                )
            }
        },
        false,
    )
    
    internal val `lambda-6`: o_2 = a_2(
        -1826349050,
        { secondaryButton: z0_2, composer: k_2, changed: Int ->
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.o_2).D()) {
                composer.T()
            } else {
                f1_2.a(
                    b_2.B(composer, CoreUiResources.drawable.ic_vk_variant),
                    null,
                    C0_2.q(androidx.compose.ui.n_2.a, 16),
                    0L,
                    composer,
                    440,
                    8,
                )
            }
        },
        false,
    )
    
    internal val `lambda-7`: o_2 = a_2(
        545748133,
        { secondaryButton: z0_2, composer: k_2, changed: Int ->
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.o_2).D()) {
                composer.T()
            } else {
                f1_2.a(
                    b_2.B(composer, CoreUiResources.drawable.ic_youtube),
                    null,
                    C0_2.q(androidx.compose.ui.n_2.a, 16),
                    0L,
                    composer,
                    440,
                    8,
                )
            }
        },
        false,
    )
    
    /**
     * Unlike the others, this lambda has no mask test and always builds its content. c_2.b gets
     * 1.0f through C0_2.d, true, outlineVariant, outline wrapped by c_2.c, and 52, and its result
     * goes to layout n_2.a.
     */
    internal val `lambda-8`: o_2 = a_2(
        -608944432,
        { animatedVisibilityScope: androidx.compose.animation.n_2, composer: k_2, changed: Int ->
            androidx.compose.foundation.layout.n_2.a(
                c_2.b(
                    C0_2.d(androidx.compose.ui.n_2.a, 1.0f),
                    true,
                    Theme.getColorScheme(composer, Theme.`$stable`).outlineVariant,
                    null,
                    c_2.c(Theme.getColorScheme(composer, Theme.`$stable`).outline),
                    52,
                ),
                composer,
                0,
            )
        },
        false,
    )
}
