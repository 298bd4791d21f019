/*
 * Holds the stats screen's reusable UI pieces as lambdas, each built once by passing a distinct
 * integer, the body lambda and false to a_2 and kept in its own field. Every body reads colours,
 * shapes and typography from Theme, and text from StringResources, through the composer it
 * receives, which it casts to o_2 to reach its lower-level calls. Bodies that lay out nested
 * content open each node with e0(), create it with l(factory) or reuse it with n0(), and set
 * policy, locals and modifier through d_2.f0. Each such body then closes the node with r(true), so
 * opening and closing calls must stay balanced and in reverse order. The snackbar lambda keeps a
 * remembered line count that the message's layout callback writes through setLines, and that the
 * row's vertical alignment reads back through getLines.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.material3.T2
import androidx.compose.material3.V2_2
import androidx.compose.material3.e2
import androidx.compose.material3.f1_2
import androidx.compose.material3.i0_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.K0_2
import androidx.compose.runtime.a0
import androidx.compose.runtime.d_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.graphics.x
import androidx.compose.ui.n_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.I_2
import androidx.compose.ui.text.font.v

import coil.compose.D_2
import coil.compose.e_2

import icons.IconResources
import icons.StateIcons
import nodes.NodeUpdates
import placeholders.PlaceholderIcons
import resources.StringResources
import shapes.CornerShape

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R

/**
 * Fields are vars with private setters, so code in the module can read them but only this object
 * can reassign them. Being an object, its fields are initialised together the first time any of
 * them is used.
 */
object `ComposableSingletons$StatsContentKt` {
    /**
     * The body runs unless changed and 11 equals 2 and D() returns true; only then does it call
     * T() instead. For example, changed = 3 gives 3 and 11 = 3, so the body runs whatever D()
     * returns.
     */
    internal var backIcon: (k_2, Int) -> Any? = a_2(
        -1609569149,
        { composer: k_2, changed: Int ->
            if ((changed and 11) != 2 || !(composer as o_2).D()) {
                // Passes the navigation icon with the theme's on-background colour and nulls for
                // the second and third arguments. The trailing 48 and 4 are passed as they stand.
                f1_2.b(
                    IconResources.navigationIcon(),
                    null,
                    null,
                    Theme.getColorScheme(composer, Theme.`$stable`).getOnBackground_0d7_KjU(),
                    composer,
                    48,
                    4
                )
            } else {
                (composer as o_2).T()
            }
        },
        false
    )
        private set

    /**
     * Differs from imagePlaceholder only in wrapping the modifier in androidx.compose.ui.draw.f.i
     * with 1.1f on both axes. The two D_2 and e_2 parameters are ignored.
     */
    internal var scaledImagePlaceholder: (D_2, e_2, k_2, Int) -> Any? = a_2(
        -1011673227,
        { _: D_2, _: e_2, composer: k_2, changed: Int ->
            if ((changed and 641) != 128 || !(composer as o_2).D()) {
                val icon = PlaceholderIcons.imagePlaceholder()
                // Uses the outline-variant colour, which keeps the placeholder in the same tint as
                // the other muted icons here.
                val tint = Theme.getColorScheme(composer, Theme.`$stable`).getOutlineVariant_0d7_KjU()
                f1_2.b(
                    icon,
                    null,
                    androidx.compose.ui.draw.f.i(C0_2.d(n_2.a, 1.0f), 1.1f, 1.1f),
                    tint,
                    composer,
                    432,
                    0
                )
            } else {
                (composer as o_2).T()
            }
        },
        false
    )
        private set

    /**
     * isLoading alone picks the branch. The other two parameters are ignored, and there is no
     * check of the changed flags, so the body runs on every call.
     */
    internal var pushButtonContent: (androidx.compose.animation.f, Boolean, k_2, Int) -> Any? = a_2(
        -288792820,
        { _: androidx.compose.animation.f, isLoading: Boolean, composer: k_2, _: Int ->
            if (isLoading) {
                val composerImpl = composer as o_2
                // Each branch passes its own key to a0 and ends with r(false), so the loading and
                // idle branches never share a key.
                composerImpl.a0(-1970093369)
                val indicatorModifier = C0_2.q(n_2.a, 24f)
                // The colour comes from the value read with k(i0_2.a), cast to x and read through
                // its field a, so the indicator follows whatever that value provides.
                e2.c(0.0f, 1, 6, 12, (composerImpl.k(i0_2.a) as x).a, 0L, composerImpl, indicatorModifier)
                composerImpl.r(false)
            } else {
                val composerImpl = composer as o_2
                composerImpl.a0(-1969672358)
                // row with the bell icon and the label
                val rowPolicy = x0_2.b(j_2.a, androidx.compose.ui.b_2.k, composerImpl, 48)
                // Captures P before the node is opened; the check after f0 compares against this
                // value to decide whether the key hash must be written again.
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, n_2.a)
                val factory = g_2.b
                composerImpl.e0()
                // When O is true, a new node is made from factory; otherwise n0() is called, so
                // the same code serves both the first pass and later passes.
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.n0()
                }
                // Policy, locals and modifier are set in this order after the node is opened.
                // Calling f0 before e0() and l or n0 would target the wrong node.
                d_2.f0(g_2.g, composerImpl, rowPolicy)
                d_2.f0(g_2.f, composerImpl, localMap)
                val setKeyHash = g_2.j
                // The key hash is rewritten only on the first pass or when P() no longer matches
                // the value captured before the node was opened.
                if (composerImpl.O || composerImpl.P() != keyHash) {
                    NodeUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                d_2.f0(g_2.d, composerImpl, materializedModifier)
                // The bell icon gets 0L as its tint instead of a theme colour, unlike the back
                // icons, and 12 as its last argument.
                f1_2.b(
                    IconResources.vectorIcon(ru.bradenix.trainer.core_ui.R.drawable.ic_bell, composerImpl, 8),
                    null,
                    null,
                    0L,
                    composerImpl,
                    48,
                    12
                )
                // Places a fixed 8f gap between the bell icon and the label.
                b_2.e(composerImpl, C0_2.u(n_2.a, 8f))
                // The label comes from stats_send_push and uses typography slot j; every other
                // slot keeps its default, as the 65534 value passed alongside them records.
                v3_2.b(
                    StringResources.getString(composerImpl, R.string.stats_send_push),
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
                    Theme.getTypography(composerImpl, Theme.`$stable`).j,
                    composerImpl,
                    0,
                    0,
                    65534
                )
                // r(true) closes the row opened by e0(), and r(false) then closes the a0 key.
                // Swapping them would close in the wrong order.
                composerImpl.r(true)
                composerImpl.r(false)
            }
        },
        false
    )
        private set

    internal var imagePlaceholder: (D_2, e_2, k_2, Int) -> Any? = a_2(
        993646662,
        { _: D_2, _: e_2, composer: k_2, changed: Int ->
            if ((changed and 641) != 128 || !(composer as o_2).D()) {
                val icon = PlaceholderIcons.imagePlaceholder()
                val tint = Theme.getColorScheme(composer, Theme.`$stable`).getOutlineVariant_0d7_KjU()
                f1_2.b(
                    icon,
                    null,
                    C0_2.d(n_2.a, 1.0f),
                    tint,
                    composer,
                    432,
                    0
                )
            } else {
                (composer as o_2).T()
            }
        },
        false
    )
        private set

    internal var backIconCopy: (k_2, Int) -> Any? = a_2(
        -1995773365,
        { composer: k_2, changed: Int ->
            if ((changed and 11) != 2 || !(composer as o_2).D()) {
                f1_2.b(
                    IconResources.navigationIcon(),
                    null,
                    null,
                    Theme.getColorScheme(composer, Theme.`$stable`).getOnBackground_0d7_KjU(),
                    composer,
                    48,
                    4
                )
            } else {
                (composer as o_2).T()
            }
        },
        false
    )
        private set

    /**
     * Runs its body on every call with no flags check. A null position shows as "0", so callers
     * cannot tell a missing rating from a rating of zero.
     */
    internal var teamPlaceTile: (androidx.compose.animation.f, Int?, k_2, Int) -> Any? = a_2(
        -283486535,
        { _: androidx.compose.animation.f, position: Int?, composer: k_2, _: Int ->
            val columnModifier = b_2.y(n_2.a, 16f)
            // The column is built with j_2.e and b_2.m, and its modifier comes from b_2.y with
            // 16f.
            val columnPolicy = t_2.a(j_2.e, androidx.compose.ui.b_2.m, composer, 6)
            val composerImpl = composer as o_2
            // Key hash, locals and modifier are all captured before e0() so the comparison after
            // f0 sees the pre-node state.
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.d(composer, columnModifier)
            val factory = g_2.b
            val applier = composerImpl.a
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.n0()
            }
            d_2.f0(g_2.g, composer, columnPolicy)
            d_2.f0(g_2.f, composer, localMap)
            val setKeyHash = g_2.j
            if (composerImpl.O || composerImpl.P() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            d_2.f0(g_2.d, composer, materializedModifier)
            // The title comes from stats_teams_rating_pos and is drawn in outline-variant colour
            // with typography slot k. Passing 65530 rather than 65534 follows from the colour slot
            // being given here.
            val title = StringResources.getString(composer, R.string.stats_teams_rating_pos)
            val titleStyle = Theme.getTypography(composer, Theme.`$stable`).k
            v3_2.b(
                title,
                null,
                Theme.getColorScheme(composer, Theme.`$stable`).getOutlineVariant_0d7_KjU(),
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
                titleStyle,
                composer,
                0,
                0,
                65530
            )
            // Places a fixed 12f gap between the title and the icon row.
            b_2.e(composer, C0_2.h(n_2.a, 12f))
            // row with the icon and the value
            val rowPolicy = x0_2.b(j_2.a, androidx.compose.ui.b_2.k, composer, 48)
            // The inner row captures its own key hash and locals, because it is a separate node
            // nested inside the column.
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.m()
            val rowMaterializedModifier = androidx.compose.ui.a_2.d(composer, n_2.a)
            composerImpl.e0()
            if (composerImpl.O) {
                // Reuses factory and, below, setKeyHash from the column, so both nodes are created
                // and keyed the same way.
                composerImpl.l(factory)
            } else {
                composerImpl.n0()
            }
            d_2.f0(g_2.g, composer, rowPolicy)
            d_2.f0(g_2.f, composer, rowLocalMap)
            if (composerImpl.O || composerImpl.P() != rowKeyHash) {
                NodeUpdates.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            d_2.f0(g_2.d, composer, rowMaterializedModifier)
            // Shows the globe icon in the primary colour; the modifier applies b_2.A with 4f
            // before C0_2.q with 24f.
            val icon = IconResources.vectorIcon(ru.bradenix.trainer.core_ui.R.drawable.ic_globe, composer, 8)
            val primary = Theme.getColorScheme(composer, Theme.`$stable`).getPrimary_0d7_KjU()
            f1_2.b(icon, null, C0_2.q(b_2.A(n_2.a, 0.0f, 4f, 1), 24f), primary, composer, 432, 0)
            b_2.e(composer, C0_2.u(n_2.a, 8f))
            // Null becomes "0", and 3 becomes "3". The value uses typography slot d, larger in
            // role than the title's slot k.
            v3_2.b(
                (position ?: 0).toString(),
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
                Theme.getTypography(composer, Theme.`$stable`).d,
                composer,
                0,
                0,
                65534
            )
            // The first r(true) closes the inner row and the second closes the column, matching
            // the two e0() calls in reverse.
            composerImpl.r(true)
            composerImpl.r(true)
        },
        false
    )
        private set

    /**
     * Same layout as teamPlaceTile, with stats_teams_points_count as the title and the zap icon. A
     * null points value also shows as "0".
     */
    internal var teamPointsTile: (androidx.compose.animation.f, Int?, k_2, Int) -> Any? = a_2(
        712084386,
        { _: androidx.compose.animation.f, points: Int?, composer: k_2, _: Int ->
            val columnModifier = b_2.y(n_2.a, 16f)
            // Column policy and modifier match teamPlaceTile, so the two tiles line up when shown
            // side by side.
            val columnPolicy = t_2.a(j_2.e, androidx.compose.ui.b_2.m, composer, 6)
            val composerImpl = composer as o_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.d(composer, columnModifier)
            val factory = g_2.b
            val applier = composerImpl.a
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.n0()
            }
            d_2.f0(g_2.g, composer, columnPolicy)
            d_2.f0(g_2.f, composer, localMap)
            val setKeyHash = g_2.j
            if (composerImpl.O || composerImpl.P() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            d_2.f0(g_2.d, composer, materializedModifier)
            // Reads the title with the same slot k style and outline-variant colour as the rating
            // tile.
            val title = StringResources.getString(composer, R.string.stats_teams_points_count)
            val titleStyle = Theme.getTypography(composer, Theme.`$stable`).k
            v3_2.b(
                title,
                null,
                Theme.getColorScheme(composer, Theme.`$stable`).getOutlineVariant_0d7_KjU(),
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
                titleStyle,
                composer,
                0,
                0,
                65530
            )
            b_2.e(composer, C0_2.h(n_2.a, 12f))
            // row with the icon and the value
            val rowPolicy = x0_2.b(j_2.a, androidx.compose.ui.b_2.k, composer, 48)
            // Captures a fresh key hash for the nested row, as the rating tile does.
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.m()
            val rowMaterializedModifier = androidx.compose.ui.a_2.d(composer, n_2.a)
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.n0()
            }
            d_2.f0(g_2.g, composer, rowPolicy)
            d_2.f0(g_2.f, composer, rowLocalMap)
            if (composerImpl.O || composerImpl.P() != rowKeyHash) {
                NodeUpdates.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            d_2.f0(g_2.d, composer, rowMaterializedModifier)
            val icon = IconResources.vectorIcon(ru.bradenix.trainer.core_ui.R.drawable.ic_zap, composer, 8)
            val primary = Theme.getColorScheme(composer, Theme.`$stable`).getPrimary_0d7_KjU()
            f1_2.b(icon, null, C0_2.q(b_2.A(n_2.a, 0.0f, 4f, 1), 24f), primary, composer, 432, 0)
            b_2.e(composer, C0_2.u(n_2.a, 8f))
            // points ?: 0 turns null into "0", and 12 into "12".
            v3_2.b(
                (points ?: 0).toString(),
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
                Theme.getTypography(composer, Theme.`$stable`).d,
                composer,
                0,
                0,
                65534
            )
            // Two r(true) calls close the row and then the column; dropping one leaves the column
            // open.
            composerImpl.r(true)
            composerImpl.r(true)
        },
        false
    )
        private set

    /**
     * Shows only the stats_my_trains string and leaves every other slot at its default, including
     * style. That is why 131070 is passed rather than 65534.
     */
    internal var myTrainsTitle: (k_2, Int) -> Any? = a_2(
        -2136944376,
        { composer: k_2, changed: Int ->
            if ((changed and 11) != 2 || !(composer as o_2).D()) {
                // The body is guarded like backIcon: with changed and 11 equal to 2 and D() true,
                // T() runs instead.
                v3_2.b(
                    StringResources.getString(composer, R.string.stats_my_trains),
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
            } else {
                (composer as o_2).T()
            }
        },
        false
    )
        private set

    /**
     * Same as backIcon, except that it passes 0L instead of the on-background colour and 12
     * instead of 4.
     */
    internal var plainBackIcon: (k_2, Int) -> Any? = a_2(
        -896001369,
        { composer: k_2, changed: Int ->
            if ((changed and 11) != 2 || !(composer as o_2).D()) {
                f1_2.b(
                    IconResources.navigationIcon(),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            } else {
                (composer as o_2).T()
            }
        },
        false
    )
        private set

    /**
     * Has no changed check and ignores its first and last parameters. It takes its icon from
     * StringResources.indicatorIcon and tints it outline-variant at C0_2.q 16f.
     */
    internal var indicatorIcon: (androidx.compose.animation.n_2, k_2, Int) -> Any? = a_2(
        -1178374986,
        { _: androidx.compose.animation.n_2, composer: k_2, _: Int ->
            val icon = StringResources.indicatorIcon()
            val tint = Theme.getColorScheme(composer, Theme.`$stable`).getOutlineVariant_0d7_KjU()
            f1_2.b(
                icon,
                null,
                C0_2.q(n_2.a, 16f),
                tint,
                composer,
                432,
                0
            )
        },
        false
    )
        private set

    /**
     * Forwards text as given, so an empty string reaches v3_2.b unchanged. It ignores the first
     * parameter.
     */
    internal var animatedTitleText: (androidx.compose.animation.f, String, k_2, Int) -> Any? = a_2(
        -164021663,
        { _: androidx.compose.animation.f, text: String, composer: k_2, changed: Int ->
            val fontWeight = v.k
            val color = Theme.getColorScheme(composer, Theme.`$stable`).getOnBackground_0d7_KjU()
            // The flags passed on are changed shr 3 and 14, or 196656. For changed = 16, 16 shr 3
            // = 2, 2 and 14 = 2, so 196658 is passed.
            v3_2.b(
                text,
                C0_2.f(n_2.a, 1.0f),
                color,
                0L,
                null,
                fontWeight,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                changed shr 3 and 14 or 196656,
                0,
                130520
            )
        },
        false
    )
        private set

    /**
     * Mirrors indicatorIcon in size, tint and lack of a flags check, but takes its icon from
     * StateIcons.statusIcon.
     */
    internal var statusIcon: (androidx.compose.animation.n_2, k_2, Int) -> Any? = a_2(
        -954146273,
        { _: androidx.compose.animation.n_2, composer: k_2, _: Int ->
            val icon = StateIcons.statusIcon()
            val tint = Theme.getColorScheme(composer, Theme.`$stable`).getOutlineVariant_0d7_KjU()
            f1_2.b(
                icon,
                null,
                C0_2.q(n_2.a, 16f),
                tint,
                composer,
                432,
                0
            )
        },
        false
    )
        private set

    /**
     * Both the z0_2 and Boolean parameters are ignored; only changed and D() decide whether the
     * title is drawn.
     */
    internal var hintTitle: (z0_2, Boolean, k_2, Int) -> Any? = a_2(
        1799635165,
        { _: z0_2, _: Boolean, composer: k_2, changed: Int ->
            if ((changed and 641) != 128 || !(composer as o_2).D()) {
                val title = StringResources.getString(composer, R.string.stats_hint_title)
                val style = Theme.getTypography(composer, Theme.`$stable`).j
                // kotlin.reflect.x.W(0) is passed in the slot after the empty ones, alongside the
                // fixed 12582960 flags.
                val letterSpacing = kotlin.reflect.x.W(0)
                // Title text is stats_hint_title in typography slot j, with b_2.C given 8f as its
                // first value and 14 as its last.
                v3_2.b(
                    title,
                    b_2.C(n_2.a, 8f, 0.0f, 0.0f, 0.0f, 14),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    letterSpacing,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    12582960,
                    0,
                    65404
                )
            } else {
                (composer as o_2).T()
            }
        },
        false
    )
        private set

    /**
     * Runs the body unless changed and 81 equals 16 and D() returns true. changed = 17 gives 17,
     * so the body runs.
     */
    internal var subjectsLoadingCard: (androidx.compose.foundation.lazy.d_2, k_2, Int) -> Any? = a_2(
        171229008,
        { _: androidx.compose.foundation.lazy.d_2, composer: k_2, changed: Int ->
            if ((changed and 81) != 16 || !(composer as o_2).D()) {
                val fullWidth = C0_2.f(n_2.a, 1.0f)
                // The modifier is built inside out: the 1.0f call, then
                // androidx.compose.ui.draw.f.b with shape e, then androidx.compose.foundation.f.f
                // with the background colour, then b_2.y with 32f. Reordering changes how these
                // calls stack.
                val boxModifier = b_2.y(
                    androidx.compose.foundation.f.f(
                        androidx.compose.ui.draw.f.b(fullWidth, Theme.getShapes(composer, Theme.`$stable`).e),
                        Theme.getColorScheme(composer, Theme.`$stable`).getBackground_0d7_KjU(),
                        G_2.a_3
                    ),
                    32f
                )
                // Uses b_2.n with flags 54, where the tiles use b_2.m with 6.
                val columnPolicy = t_2.a(j_2.e, androidx.compose.ui.b_2.n, composer, 54)
                val composerImpl = composer as o_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.a_2.d(composer, boxModifier)
                val factory = g_2.b
                val applier = composerImpl.a
                composerImpl.e0()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.n0()
                }
                d_2.f0(g_2.g, composer, columnPolicy)
                d_2.f0(g_2.f, composer, localMap)
                val setKeyHash = g_2.j
                if (composerImpl.O || composerImpl.P() != keyHash) {
                    NodeUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                d_2.f0(g_2.d, composer, materializedModifier)
                // The loading text is stats_subjects_loading in typography slot l, with
                // outline-variant colour and h_2(3).
                val loadingText = StringResources.getString(composer, R.string.stats_subjects_loading)
                val style = Theme.getTypography(composer, Theme.`$stable`).l
                v3_2.b(
                    loadingText,
                    null,
                    Theme.getColorScheme(composer, Theme.`$stable`).getOutlineVariant_0d7_KjU(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    androidx.compose.ui.text.style.h_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    0,
                    0,
                    65018
                )
                // Places a fixed 16f gap between the text and the indicator below it.
                b_2.e(composer, C0_2.h(n_2.a, 16f))
                // e2.c gets a null modifier and 0L colours, so it relies on its own defaults
                // rather than the theme.
                e2.c(0.0f, 1, 0, 15, 0L, 0L, composer, null)
                // A single r(true) closes the column; there is no a0 key in this body to close.
                composerImpl.r(true)
            } else {
                (composer as o_2).T()
            }
        },
        false
    )
        private set

    /**
     * dirty starts as changed. The body runs unless dirty and 91 equals 18 and D() returns true.
     */
    internal var snackbar: (T2, k_2, Int) -> Any? = a_2(
        -600378054,
        { snackbarData: T2, composer: k_2, changed: Int ->
            var dirty = changed
            // Only when the low flags are zero does it ask f(snackbarData): true adds 4, false
            // adds 2. changed = 0 with f true gives dirty = 4, and 4 and 91 = 0, so the body runs.
            if ((changed and 14) == 0) {
                dirty = changed or (if ((composer as o_2).f(snackbarData)) 4 else 2)
            }
            if ((dirty and 91) != 18 || !(composer as o_2).D()) {
                val composerImpl = composer as o_2
                val empty = androidx.compose.runtime.j_2.a
                // remembered line count of the message text
                composerImpl.a0(1875334495)
                // P() returns the stored slot; when it equals the sentinel empty, a new holder
                // from d_2.U(0) is stored with k0. Later calls reuse that holder, so its count
                // carries over between calls.
                var rememberedLines = composerImpl.P()
                if (rememberedLines === empty) {
                    rememberedLines = d_2.U(0)
                    composerImpl.k0(rememberedLines)
                }
                val lines = rememberedLines as a0
                composerImpl.r(false)
                // The same 16f feeds b_2.C's second and fourth values, the corner radius and the
                // inner b_2.y call, so one edit changes all of them.
                val padding = 16f
                val shapedModifier = androidx.compose.ui.draw.f.b(
                    C0_2.f(C0_2.j(b_2.C(n_2.a, padding, 0.0f, padding, 0.0f, 10), 56f, 0.0f, 2), 1.0f),
                    CornerShape.rounded(padding)
                )
                val rowModifier = b_2.y(
                    androidx.compose.foundation.f.f(
                        shapedModifier,
                        Theme.getColorScheme(composerImpl, Theme.`$stable`).getOnBackground_0d7_KjU(),
                        G_2.a_3
                    ),
                    padding
                )
                // multi-line messages align to the top, single-line ones to the center
                val verticalAlignment =
                    if (getLines(lines) > 1) androidx.compose.ui.b_2.j else androidx.compose.ui.b_2.k
                val rowPolicy = x0_2.b(j_2.a, verticalAlignment, composerImpl, 0)
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, rowModifier)
                val factory = g_2.b
                composerImpl.e0()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.n0()
                }
                d_2.f0(g_2.g, composerImpl, rowPolicy)
                d_2.f0(g_2.f, composerImpl, localMap)
                val setKeyHash = g_2.j
                if (composerImpl.O || composerImpl.P() != keyHash) {
                    NodeUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                d_2.f0(g_2.d, composerImpl, materializedModifier)
                // snackbarData must be a V2_2, or the cast throws ClassCastException.
                val visuals = (snackbarData as V2_2).a
                androidx.compose.foundation.f.c(
                    com.google.firebase.b_2.B(
                        composerImpl,
                        if (visuals.b == null) {
                            ru.bradenix.trainer.core_ui.R.drawable.snackbar_success
                        } else {
                            ru.bradenix.trainer.core_ui.R.drawable.snackbar_failure
                        }
                    ),
                    null,
                    b_2.v(androidx.compose.ui.draw.f.i(C0_2.q(n_2.a, 28f), 1.5f, 1.5f), 0f, 2),
                    null,
                    null,
                    0.0f,
                    null,
                    composerImpl,
                    440,
                    120
                )
                b_2.e(composerImpl, C0_2.u(n_2.a, 12f))
                val message = visuals.a
                val textStyle = Theme.getTypography(composerImpl, Theme.`$stable`).k
                // Message text uses the background colour on the on-background fill set above,
                // inverting the screen's usual pairing.
                val textColor = Theme.getColorScheme(composerImpl, Theme.`$stable`).getBackground_0d7_KjU()
                composerImpl.a0(795597957)
                // The layout callback is remembered the same way under its own a0 key. It captures
                // the remembered holder, so the alignment check and the callback share one count.
                var onTextLayout = composerImpl.P()
                if (onTextLayout === empty) {
                    // layoutResult.b.f is the value written back as the line count for the next
                    // alignment choice.
                    onTextLayout = { layoutResult: I_2 ->
                        setLines(lines, layoutResult.b.f)
                    }
                    composerImpl.k0(onTextLayout)
                }
                composerImpl.r(false)
                v3_2.b(
                    message,
                    null,
                    textColor,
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
                    onTextLayout as (I_2) -> Unit,
                    textStyle,
                    composerImpl,
                    0,
                    196608,
                    32762
                )
                // r(true) closes the row. Both a0 keys were already closed with r(false) right
                // after their remembered values were read.
                composerImpl.r(true)
            } else {
                (composer as o_2).T()
            }
        },
        false
    )
        private set

    /**
     * Casts the holder to K0_2 and returns g(). The only caller passes the holder created by
     * d_2.U(0) in snackbar.
     */
    private fun getLines(lines: a0): Int {
        return (lines as K0_2).g()
    }

    /**
     * Writes count through i() on the same K0_2 cast that getLines reads from.
     */
    private fun setLines(lines: a0, count: Int) {
        (lines as K0_2).i(count)
    }
}
