package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity

import androidx.compose.animation.D_2
import androidx.compose.animation.F_2
import androidx.compose.animation.d_2
import androidx.compose.animation.f
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.v
import androidx.compose.material3.v3_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.a0
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.a_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.graphics.x
import androidx.compose.ui.input.pointer.w
import androidx.compose.ui.n_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.platform.W0_2

import kotlin.jvm.internal.Lambda

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibilityKt
import ru.bradenix.trainer.coreui.composables.ContainerShapeDefaultsKt
import ru.bradenix.trainer.coreui.composables.HeaderSheetKt
import ru.bradenix.trainer.coreui.composables.PrimaryButtonKt
import ru.bradenix.trainer.coreui.composables.SecondaryButtonKt
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.ThemeKt
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuretrain.R

internal class TrainAnimatedContentLambda(
    private val column: v,
    private val answerDelegate: d0_2,
    private val isFocusedDelegate: U0_2,
    private val component: TrainComponent,
    private val taskDelegate: U0_2,
    private val context: Activity,
    private val metrics: Metrics,
    private val linkHandler: W0_2,
    private val userDelegate: Any,
    private val showCorrectAnswerDelegate: d0_2,
    private val page: Int,
    private val pagerState: androidx.compose.foundation.pager.p_2,
    private val settings: SettingsState,
    private val selectedTaskIdDelegate: a0,
) : Lambda<Unit>(4), Function4<f, Pair<Boolean, Boolean>, k_2, Int, Unit> {
    override fun invoke(
        scope: f,
        pair: Pair<Boolean, Boolean>,
        composer: k_2,
        changed: Int,
    ) {
        // The first flag picks the answering branch; the second only matters in the other branch,
        // where it gates the tutor card and is passed on to the correct-answer content and the
        // toggle button label.
        val (isAnswering, isTutorAvailable) = pair
        // Each branch opens its own group key so the composer does not mix slots of the two
        // layouts when the flag flips.
        when {
            isAnswering -> (composer as o_2).a0(1019824335)
            else -> (composer as o_2).a0(1023915467)
        }


        when {
            isAnswering -> {
                val composerImpl = composer as o_2
                // The input row is visible while the answer holds at least one character or the
                // field is focused, so clearing a focused field does not hide it.
                d_2.d(
                    column,
                    `TrainContentKt$TrainContent$4$1$1$3$2$2`.`invoke$lambda$12`(answerDelegate).length > 0
                        || `TrainContentKt$TrainContent$4$1$1$3$2$2`.`invoke$lambda$80$lambda$78$lambda$37$lambda$28`(
                            isFocusedDelegate
                        ),
                    null,
                    null,
                    null,
                    null,
                    b_2.d(
                        1022949819, composerImpl,
                        `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$1`(
                            answerDelegate,
                            component,
                            taskDelegate,
                            context
                        ),
                    ),
                    composerImpl, 1572864, 30
                )
                // Closes the group opened by the answering key above; every start here needs
                // exactly one matching end.
                composerImpl.r(false)
            }

            else -> {
                val composerImpl = composer as o_2

                val modifier = n_2.a
                val verticalArrangement = j_2.c
                val horizontalAlignment = androidx.compose.ui.b_2.m
                // Column layout built by hand: measure policy, locals and modifier are captured
                // first, then the node is created or reused, then each is written into it.
                val columnMeasurePolicy = t_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = a_2.d(composerImpl, modifier)
                val nodeConstructor = g_2.b
                composerImpl.e0()
                // While inserting, a fresh node is made; on recomposition the existing one is
                // reused instead.
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.n0()
                }
                val setMeasurePolicy = g_2.g
                androidx.compose.runtime.d_2.f0(setMeasurePolicy, composerImpl, columnMeasurePolicy)
                val setLocalMap = g_2.f
                androidx.compose.runtime.d_2.f0(setLocalMap, composerImpl, localMap)
                val setCompositeKeyHash = g_2.j
                // The key hash is written on insert or when it changed, so state saved against the
                // node stays matched to it.
                if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                    D4.a_2.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = g_2.d
                androidx.compose.runtime.d_2.f0(setModifier, composerImpl, materializedModifier)

                // Group for the optional tutor card; closed right after the card block whether or
                // not the tutor is available.
                composerImpl.a0(-941106229)


                when (isTutorAvailable) {
                    true -> {
                        // Saved with rememberSaveable-style storage, so the sheet's open state
                        // survives configuration change; the initial value comes from the
                        // singleton factory.
                        val showTutorSheetDelegate = androidx.compose.runtime.saveable.a_2.d(
                            arrayOf<Any>(), null, null,
                            `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$2$showTutorSheet$2`.INSTANCE,
                            composerImpl, 3080, 6
                        ) as d0_2
                        // One click action serves the card, the primary button and the image tap,
                        // so all three open the tutor the same way.
                        val onClickAction =
                            `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$2$openTutor$1`(
                                metrics,
                                linkHandler,
                                userDelegate,
                                showTutorSheetDelegate
                            )
                        val fillWidth = C0_2.f(modifier, 1.0f)
                        val theme = Theme
                        val themeStable = Theme.`$stable`
                        // Order matters: clip to the shape first, then paint the background, then
                        // make it clickable, so the ripple and fill stay inside the rounded
                        // corners.
                        val cardModifier = androidx.compose.foundation.f.l(
                            androidx.compose.foundation.f.f(
                                androidx.compose.ui.draw.f.b(
                                    fillWidth,
                                    ThemeKt.getMidLarge(theme.getShapes(composerImpl, themeStable))
                                ),
                                theme.getColorScheme(composerImpl, themeStable).surfaceVariant,
                                G_2.a_3
                            ),
                            false, null, onClickAction, 7
                        )
                        val spacing = 16f
                        val paddedModifier = androidx.compose.foundation.layout.b_2.y(cardModifier, spacing)
                        val innerMeasurePolicy = t_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
                        val innerKeyHash = composerImpl.P
                        val innerLocalMap = composerImpl.m()
                        val innerModifier = a_2.d(composerImpl, paddedModifier)
                        composerImpl.e0()
                        if (composerImpl.O) {
                            composerImpl.l(nodeConstructor)
                        } else {
                            composerImpl.n0()
                        }
                        androidx.compose.runtime.d_2.f0(setMeasurePolicy, composerImpl, innerMeasurePolicy)
                        androidx.compose.runtime.d_2.f0(setLocalMap, composerImpl, innerLocalMap)
                        if (composerImpl.O || composerImpl.P() != innerKeyHash) {
                            D4.a_2.B(innerKeyHash, composerImpl, innerKeyHash, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.d_2.f0(setModifier, composerImpl, innerModifier)

                        // Short answers are quoted in the prompt; longer ones get the generic text and an image button.
                        val title = when {
                            // The five-character limit is used three times below; all three checks
                            // must agree or the title, subtitle and action would describe
                            // different layouts.
                            `TrainContentKt$TrainContent$4$1$1$3$2$2`.`invoke$lambda$12`(
                                answerDelegate
                            ).length <= 5 -> {
                                composerImpl.a0(-811922166)
                                val string = n3.a_2.I(
                                    composerImpl,
                                    R.string.train_tutor_check
                                )
                                composerImpl.r(false)
                                string
                            }

                            else -> {
                                composerImpl.a0(-811723611)
                                val string = n3.a_2.I(
                                    composerImpl,
                                    R.string.train_tutor_check_full
                                )
                                composerImpl.r(false)
                                string
                            }
                        }
                        val titleStyle = theme.getTypography(composerImpl, themeStable).j
                        v3_2.b(
                            title, null, 0L, 0L, null, androidx.compose.ui.text.font.v.k, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, titleStyle, composerImpl, 196608, 0, 65502
                        )
                        androidx.compose.foundation.layout.b_2.e(
                            composerImpl,
                            C0_2.h(modifier, 6f)
                        )
                        val subtitle = when {
                            `TrainContentKt$TrainContent$4$1$1$3$2$2`.`invoke$lambda$12`(
                                answerDelegate
                            ).length <= 5 -> {
                                composerImpl.a0(-810966901)
                                // Only short answers are substituted into the subtitle text; a
                                // six-character answer or longer uses the full-text variant
                                // without the answer.
                                val string = n3.a_2.H(
                                    R.string.train_tutor_check_subtitle,
                                    arrayOf<Any>(
                                        `TrainContentKt$TrainContent$4$1$1$3$2$2`.`invoke$lambda$12`(answerDelegate)
                                    ),
                                    composerImpl
                                )
                                composerImpl.r(false)
                                string
                            }

                            else -> {
                                composerImpl.a0(-810523012)
                                val string = n3.a_2.I(
                                    composerImpl,
                                    R.string.train_tutor_check_subtitle_full
                                )
                                composerImpl.r(false)
                                string
                            }
                        }
                        v3_2.b(
                            subtitle, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null,
                            theme.getTypography(composerImpl, themeStable).j,
                            composerImpl, 0, 0, 65534
                        )

                        val answerLength =
                            `TrainContentKt$TrainContent$4$1$1$3$2$2`.`invoke$lambda$12`(answerDelegate).length
                        val emptySlot = androidx.compose.runtime.j_2.a
                        when {
                            // Short answers get a text button after 16 units of space; longer ones
                            // get 12 units and a tappable image instead.
                            answerLength <= 5 -> {
                                composerImpl.a0(-810032654)
                                androidx.compose.foundation.layout.b_2.e(
                                    composerImpl,
                                    C0_2.h(modifier, spacing)
                                )
                                PrimaryButtonKt.PrimaryButton(
                                    n3.a_2.I(composerImpl, R.string.send_to_tutor),
                                    onClickAction,
                                    C0_2.f(modifier, 1.0f),
                                    false, false, null, null, null, null,
                                    composerImpl, 384, 504
                                )
                                composerImpl.r(false)
                            }

                            else -> {
                                composerImpl.a0(-809351553)
                                androidx.compose.foundation.layout.b_2.e(
                                    composerImpl,
                                    C0_2.h(modifier, 12f)
                                )
                                val sendToTutorImage = R.drawable.send_to_tutor
                                val contentScale = androidx.compose.ui.layout.h_2.d
                                val pointerKey = Unit
                                composerImpl.a0(1775026651)
                                // The tap handler is remembered and rebuilt only when the click
                                // action changes, so the pointer input is not restarted on every
                                // recomposition.
                                val handlerChanged = composerImpl.f(onClickAction)
                                var tapHandler = composerImpl.P()
                                if (handlerChanged || tapHandler === emptySlot) {
                                    tapHandler = `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$2$1$1$1`(
                                        onClickAction,
                                        null
                                    )
                                    composerImpl.k0(tapHandler)
                                }
                                val pointerInputBlock = tapHandler as Function2<*, *, *>
                                composerImpl.r(false)
                                // The pointer key is Unit, so the gesture block restarts only when
                                // the block itself changes, which the remember above limits to a
                                // new click action.
                                val imageModifier = w.b(modifier, pointerKey, pointerInputBlock)
                                coil.compose.p_2.b(
                                    sendToTutorImage, imageModifier, contentScale, null, 0,
                                    composerImpl, 1572912, 4024
                                )
                                composerImpl.r(false)
                            }
                        }
                        // Ends the card's node, matching the inner start above.
                        composerImpl.r(true)
                        androidx.compose.foundation.layout.b_2.e(
                            composerImpl,
                            C0_2.h(modifier, spacing)
                        )
                        val headerImage = R.drawable.premium_ads_second_part_header
                        // Sheet visibility is read from the saved flag; the dismiss handler below
                        // writes it back.
                        val sheetVisible = isTutorSheetShown(showTutorSheetDelegate)
                        val sheetBackground = x.d
                        composerImpl.a0(-940913647)
                        // Dismiss handler is remembered per sheet-state holder so the sheet sees a
                        // stable callback.
                        val sheetChanged = composerImpl.f(showTutorSheetDelegate)
                        var dismissHandler = composerImpl.P()
                        if (sheetChanged || dismissHandler === emptySlot) {
                            dismissHandler = `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$2$2$1`(showTutorSheetDelegate)
                            composerImpl.k0(dismissHandler)
                        }
                        val onDismiss = dismissHandler as Function0<*>
                        composerImpl.r(false)
                        HeaderSheetKt.HeaderSheet_V_9fs2A(
                            headerImage,
                            sheetVisible,
                            onDismiss,
                            `ComposableSingletons$TrainContentKt`.INSTANCE.`getLambda_2$feature_train_release`(),
                            b_2.d(
                                176251830, composerImpl,
                                `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$2$3`(metrics, component)
                            ),
                            sheetBackground,
                            composerImpl,
                            224256,
                            0
                        )
                    }

                    else -> {}
                }
                // Closes the tutor group whether or not the card was shown.
                composerImpl.r(false)
                val theme = Theme
                val themeStable = Theme.`$stable`
                // The box is clipped to the theme shape so the animated answer panel never draws
                // outside the rounded corners.
                val clippedModifier = androidx.compose.ui.draw.f.b(modifier, theme.getShapes(composerImpl, themeStable).c)
                val boxMeasurePolicy = androidx.compose.foundation.layout.n_2.e(
                    androidx.compose.ui.b_2.a,
                    false
                )
                val boxKeyHash = composerImpl.P
                val boxLocalMap = composerImpl.m()
                val boxModifier = a_2.d(composerImpl, clippedModifier)
                composerImpl.e0()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.n0()
                }
                androidx.compose.runtime.d_2.f0(setMeasurePolicy, composerImpl, boxMeasurePolicy)
                androidx.compose.runtime.d_2.f0(setLocalMap, composerImpl, boxLocalMap)
                if (composerImpl.O || composerImpl.P() != boxKeyHash) {
                    D4.a_2.B(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.d_2.f0(setModifier, composerImpl, boxModifier)

                val showCorrectAnswer = `TrainContentKt$TrainContent$4$1$1$3$2$2`.`invoke$lambda$5`(
                    showCorrectAnswerDelegate
                )
                // The answer panel fades and expands in, and fades and shrinks out, together with
                // the button shape change below.
                val enter: D_2 = androidx.compose.animation.z_2.f(null, 0.0f, 3)
                    .a(
                        androidx.compose.animation.z_2.e(
                            null,
                            `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$2$4$1`.INSTANCE,
                            7
                        )
                    )
                val exit: F_2 = androidx.compose.animation.z_2.g(null, 3)
                    .a(
                        androidx.compose.animation.z_2.m(
                            null,
                            `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$2$4$2`.INSTANCE,
                            7
                        )
                    )
                BoxAnimatedVisibilityKt.BoxAnimatedVisibility(
                    showCorrectAnswer,
                    null,
                    enter,
                    exit,
                    null,
                    b_2.d(
                        1160317487, composerImpl,
                        `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$2$4$3`(
                            page, pagerState, settings, isTutorAvailable,
                            taskDelegate, component, context, selectedTaskIdDelegate,
                            userDelegate, metrics
                        )
                    ),
                    composerImpl, 200064, 18
                )


                val onToggleAnswer = `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$2$4$4`(
                    metrics,
                    component,
                    showCorrectAnswerDelegate,
                    taskDelegate
                )
                val buttonModifier = C0_2.f(modifier, 1.0f)
                composerImpl.a0(1776329856)
                // While the answer is shown, the button's top corners are 12-unit rounded and the
                // bottom square, so it joins the panel above it; otherwise the regular theme shape
                // is used.
                val buttonShape: r.a_2 = when {
                    `TrainContentKt$TrainContent$4$1$1$3$2$2`.`invoke$lambda$5`(showCorrectAnswerDelegate) -> {
                        val radius = 12f
                        r.h_2.e(radius, radius, 0.0f, 0.0f, 12)
                    }

                    else -> theme.getShapes(composerImpl, themeStable).c
                }
                composerImpl.r(false)
                SecondaryButtonKt.SecondaryButton(
                    onToggleAnswer,
                    buttonModifier,
                    ContainerShapeDefaultsKt.animateShape(buttonShape, composerImpl, 0),
                    null,
                    false,
                    null,
                    null,
                    b_2.d(
                        -1766802078, composerImpl,
                        `TrainContentKt$TrainContent$4$1$1$3$2$2$2$2$2$4$2$4$5`(
                            showCorrectAnswerDelegate, isTutorAvailable,
                            userDelegate
                        )
                    ),
                    composerImpl, 12582960, 120
                )
                // Ends the outer column node and the branch group opened at the start.
                androidx.compose.foundation.contextmenu.b_2.y(composerImpl, true, true, false)
            }
        }

    }

    companion object {
        /**
         * Reads the saved flag; it must hold a Boolean or the cast throws.
         */
        @JvmStatic
        private fun isTutorSheetShown(
            showTutorSheetDelegate: d0_2,
        ): Boolean = showTutorSheetDelegate.value as Boolean

        /**
         * Writes the saved flag, which shows or hides the tutor sheet on the next recomposition.
         */
        @JvmStatic
        internal fun setTutorSheetShown(
            showTutorSheetDelegate: d0_2,
            shown: Boolean,
        ) {
            showTutorSheetDelegate.value = shown
        }
    }
}
