/*
 * Holds eight composable lambdas. Each is wrapped by a_2 with its own integer key and false.
 * lambda_1 turns an Int state into a titled counter. lambda_5 takes a String state. lambda_4 and
 * lambda_6 pass a 16f icon to f1_2.b. lambda_7 computes the days of week of a CalendarMonth for
 * DaysOfWeekTitle. lambda_2, lambda_3 and lambda_8 supply hint titles and subtitles. Colors and
 * text styles all come from Theme, read through the current composer, and lambda_2, lambda_3,
 * lambda_7 and lambda_8 test their changed mask before emitting anything.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.f1_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.d_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.kizitonwose.calendar.core.CalendarMonth
import java.time.DayOfWeek
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R

/**
 * All fields are var, so assigning one changes what any later reader of that field gets.
 */
object `ComposableSingletons$CalendarItemKt` {

    // Trained tasks counter: a column with the title and a row of icon and count
    internal var lambda_1: (AnimatedContentScope, Int, Composer, Int) -> Unit = a_2(-567715268, { _: AnimatedContentScope, trainedCount: Int, composer: Composer, _: Int ->
        val paddedModifier = b_2.y(Modifier, 16f)
        val columnPolicy = t_2.a(j_2.e, androidx.compose.ui.b_2.m, composer, 6)
        // The composer is cast to ComposerImpl and reused for the rest of the body, so any other
        // Composer implementation fails here with ClassCastException.
        val composerImpl = composer as ComposerImpl
        // P is captured before e0 so it can be compared with P() once the node has started; the
        // row below repeats this with its own capture.
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
        val nodeFactory = g_2.b
        composerImpl.e0()
        // When O is true the node goes through l with nodeFactory; otherwise n0 is called instead.
        // The row makes the same choice again.
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = g_2.g
        d_2.f0(setMeasurePolicy, composer, columnPolicy)
        val setLocals = g_2.f
        d_2.f0(setLocals, composer, columnLocals)
        val setKeyHash = g_2.j
        // D4.a_2.B runs only when O is true or P() differs from the value captured before e0, so
        // an unchanged hash skips it.
        if (composerImpl.O || composerImpl.P() != columnKeyHash) {
            D4.a_2.B(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = g_2.d
        d_2.f0(setModifier, composer, columnModifier)
        // The title comes from the calendar_trained_tasks_count string resource, shown with
        // outlineVariant color and typography entry k.
        val title = n3.a_2.I(composer, R.string.calendar_trained_tasks_count)
        val stable = Theme.`$stable`
        v3_2.b(title, null, Theme.getColorScheme(composer, stable).getOutlineVariant_0d7_KjU(), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, Theme.getTypography(composer, stable).k, composer, 0, 0, 65530)
        b_2.e(composer, C0_2.h(Modifier, 12f))
        val centerVertically = androidx.compose.ui.b_2.l
        // The row uses the centerVertically value read just above and flag 48, unlike the column's
        // flag 6.
        val rowPolicy = x0_2.b(j_2.a, centerVertically, composer, 48)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.m()
        val rowModifier = androidx.compose.ui.a_2.d(composer, Modifier)
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        d_2.f0(setMeasurePolicy, composer, rowPolicy)
        d_2.f0(setLocals, composer, rowLocals)
        if (composerImpl.O || composerImpl.P() != rowKeyHash) {
            D4.a_2.B(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        d_2.f0(setModifier, composer, rowModifier)
        // The icon takes the primary color, while the count after it takes onBackground, so the
        // two are tinted from different Theme entries.
        val tasksIcon = n6.d_2.j0(ru.bradenix.trainer.core_ui.R.drawable.ic_tasks, composer, 8)
        val primaryColor = Theme.getColorScheme(composer, stable).getPrimary_0d7_KjU()
        f1_2.b(tasksIcon, null, C0_2.q(b_2.A(Modifier, 0f, 4f, 1), 20f), primaryColor, composer, 432, 0)
        b_2.e(composer, C0_2.u(Modifier, 8f))
        // trainedCount goes through toString only, so 7 becomes "7" with no formatting or plural
        // handling.
        v3_2.b(trainedCount.toString(), null, Theme.getColorScheme(composer, stable).getOnBackground_0d7_KjU(), 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, Theme.getTypography(composer, stable).d, composer, 0, 0, 65530)
        // closes the row node, then the column node
        composerImpl.r(true)
        composerImpl.r(true)
    }, false)

    /**
     * Skips all work when changed masked with 0x281 (bits 0, 7 and 9) equals 128, meaning only bit
     * 7 is set, and D() is true; T() is then called and the lambda returns. Otherwise it passes
     * the stats_teams_hint_title string with typography j.
     */
    internal var lambda_2: (RowScope, Boolean, Composer, Int) -> Unit = a_2(478080403, content@{ _: RowScope, _: Boolean, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return@content
            }
        }
        val title = n3.a_2.I(composer, R.string.stats_teams_hint_title)
        val titleStyle = Theme.getTypography(composer, Theme.`$stable`).j
        val letterSpacing = kotlin.reflect.x.W(0)
        v3_2.b(title, b_2.C(Modifier, 8f, 0f, 0f, 0f, 14), 0L, 0L, null, null, null, letterSpacing, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composer, 12582960, 0, 65404)
    }, false)

    /**
     * Same early-return test as lambda_2. It then emits two subtitle strings in order, both with
     * typography k and outlineVariant color.
     */
    internal var lambda_3: (ColumnScope, Boolean, Composer, Int) -> Unit = a_2(-720077414, content@{ _: ColumnScope, _: Boolean, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return@content
            }
        }
        val subtitle = n3.a_2.I(composer, R.string.stats_teams_hint_subtitle)
        val stable = Theme.`$stable`
        val subtitleStyle = Theme.getTypography(composer, stable).k
        val subtitleColor = Theme.getColorScheme(composer, stable).getOutlineVariant_0d7_KjU()
        // horizontalPadding fills both the first and third slots of b_2.C, so changing it moves
        // both sides together. bottomPadding fills the fourth slot.
        val horizontalPadding = 16f
        val bottomPadding = 8f
        v3_2.b(subtitle, b_2.C(Modifier, horizontalPadding, 0f, horizontalPadding, bottomPadding, 2), subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, subtitleStyle, composer, 48, 0, 65528)
        val secondSubtitle = n3.a_2.I(composer, R.string.stats_teams_hint_subtitle2)
        val secondSubtitleStyle = Theme.getTypography(composer, stable).k
        val secondSubtitleColor = Theme.getColorScheme(composer, stable).getOutlineVariant_0d7_KjU()
        v3_2.b(secondSubtitle, b_2.C(Modifier, horizontalPadding, 0f, horizontalPadding, bottomPadding, 2), secondSubtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, secondSubtitleStyle, composer, 48, 0, 65528)
    }, false)

    /**
     * Ignores its scope and changed mask and has no early return. The icon from n3.a_2.n() goes to
     * f1_2.b with size argument 16f and outlineVariant tint.
     */
    internal var lambda_4: (AnimatedVisibilityScope, Composer, Int) -> Unit = a_2(-1803789586, { _: AnimatedVisibilityScope, composer: Composer, _: Int ->
        val icon = n3.a_2.n()
        val tint = Theme.getColorScheme(composer, Theme.`$stable`).getOutlineVariant_0d7_KjU()
        f1_2.b(icon, null, C0_2.q(Modifier, 16f), tint, composer, 432, 0)
    }, false)

    /**
     * Passes the String state to v3_2.b with FontWeight.k, onBackground color and TextAlign(3).
     */
    internal var lambda_5: (AnimatedContentScope, String, Composer, Int) -> Unit = a_2(-771890077, { _: AnimatedContentScope, text: String, composer: Composer, changed: Int ->
        val fontWeight = FontWeight.k
        val textColor = Theme.getColorScheme(composer, Theme.`$stable`).getOnBackground_0d7_KjU()
        // The flags move the caller's bits 4–6 down to bits 1–3 and add 0x30030. For example,
        // changed 0x30 shifts to 6, stays 6 after and 0xe, and gives 0x30036.
        v3_2.b(text, C0_2.f(Modifier, 1f), textColor, 0L, null, fontWeight, null, 0L, null, TextAlign(3), 0L, 0, false,
                0, 0, null, null, composer, ((changed shr 3) and 0xe) or 0x30030, 0, 130520)
    }, false)

    /**
     * Identical to lambda_4 except that the icon comes from n6.l_2.v().
     */
    internal var lambda_6: (AnimatedVisibilityScope, Composer, Int) -> Unit = a_2(-747595291, { _: AnimatedVisibilityScope, composer: Composer, _: Int ->
        val icon = n6.l_2.v()
        val tint = Theme.getColorScheme(composer, Theme.`$stable`).getOutlineVariant_0d7_KjU()
        f1_2.b(icon, null, C0_2.q(Modifier, 16f), tint, composer, 432, 0)
    }, false)

    internal var lambda_7: (ColumnScope, CalendarMonth, Composer, Int) -> Unit = a_2(-905611152, content@{ _: ColumnScope, month: CalendarMonth, composer: Composer, changed: Int ->
        var dirty = changed
        // If bits 4–6 of the caller's mask are clear, the month's slot is filled from f(month): 32
        // when it returns true, 16 otherwise.
        if ((dirty and 0x70) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).f(month)) 32 else 16
        }
        // 0x2d1 keeps bits 0, 4, 6, 7 and 9. The body is skipped only when just bits 4 and 7 are
        // set (144 = 128 + 16) and D() is true. That needs the month slot to hold 16, not 32.
        if ((dirty and 0x2d1) == 144) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return@content
            }
        }
        val composerImpl = composer as ComposerImpl
        // a0 with this key pairs with the r(false) after the days of week are settled, so the two
        // calls must stay balanced around the read.
        composerImpl.a0(2075686453)
        // True only when the month slot is 32; dirty 0x20 gives true and 0x10 gives false.
        val monthChanged = (dirty and 0x70) == 32
        // remembered days of week of the month, recomputed when the month changes
        var daysOfWeek = composerImpl.P()
        // Besides a month change, a stored value equal to androidx.compose.runtime.j_2.a also
        // triggers the rebuild.
        if (monthChanged || daysOfWeek == androidx.compose.runtime.j_2.a) {
            // Every week day in month.weekDays, after kotlin.collections.u.H, is mapped to its
            // date's DayOfWeek. The result of d_2.H is cast to State below, so it must be one.
            daysOfWeek = d_2.H {
                kotlin.collections.u.H(month.weekDays).map { day -> day.date.dayOfWeek }
            }
            // The fresh value is handed to k0 only on the rebuild path. Otherwise the value read
            // from P() is used as is.
            composerImpl.k0(daysOfWeek)
        }
        val daysOfWeekState = daysOfWeek as State<*>
        composerImpl.r(false)
        @Suppress("UNCHECKED_CAST")
        DaysOfWeekTitle(daysOfWeekState.value as List<DayOfWeek>, composerImpl, 8)
    }, false)

    /**
     * Same early-return test and arguments as lambda_2, but with the calendar_hint_title string.
     */
    internal var lambda_8: (RowScope, Boolean, Composer, Int) -> Unit = a_2(388046302, content@{ _: RowScope, _: Boolean, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return@content
            }
        }
        val title = n3.a_2.I(composer, R.string.calendar_hint_title)
        val titleStyle = Theme.getTypography(composer, Theme.`$stable`).j
        val letterSpacing = kotlin.reflect.x.W(0)
        v3_2.b(title, b_2.C(Modifier, 8f, 0f, 0f, 0f, 14), 0L, 0L, null, null, null, letterSpacing, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composer, 12582960, 0, 65404)
    }, false)
}
