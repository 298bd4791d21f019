/*
 * Draws one frame of the account screen's animated content from a pair of loading flags. If either
 * flag is true it shows a loading box. If both are false and account info is present, it builds a
 * header (avatar, name, description, action buttons) above a grid of tiktoks. The class is a
 * four-argument function object: invoke receives the scope, the flag pair and the Composer, and
 * reads account info through accountInfoDelegate on each call. Every layout node is emitted by the
 * same fixed sequence of calls and later matched by an r(true) call, so the nesting follows the
 * call order. One gridState is shared by the header shape, the scroll effect and the grid.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.A0
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.O0_2
import androidx.compose.foundation.layout.P0_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.w
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.lazy.grid.D_2
import androidx.compose.material3.e2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.K0_2
import androidx.compose.runtime.U_2
import androidx.compose.runtime.a0
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.platform.W0_2
import composeutil.KeyHashUpdater
import flowstate.FlowStates
import kotlin.jvm.internal.Lambda
import resources.StringResources
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.ContainerShapeDefaultsKt
import ru.bradenix.trainer.coreui.composables.LazyListUtilsKt
import ru.bradenix.trainer.coreui.composables.PictureKt
import ru.bradenix.trainer.coreui.composables.PrimaryButtonKt
import ru.bradenix.trainer.coreui.composables.SecondaryButtonKt
import ru.bradenix.trainer.coreui.composables.SimpleSheetKt
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_egetokaccount.R
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountInfo
import ru.bradenix.trainer.feature_egetokaccount.domain.Tiktok
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.model.UserKt
import shapes.ShapeFactory

/**
 * Function object of arity four, matching both the Lambda<Unit>(4) super call and the Function4
 * interface. accountInfoDelegate is read on every invoke. component supplies the user and
 * new-info-loading flows and is passed to the scroll effect and the grid. onOpenStudyLink, metrics
 * and linkHandler go to the buttons row and the description sheet.
 */
internal class AccountContentSheetLambda(
    private val accountInfoDelegate: Any?,
    private val component: EgeTokAccountComponent,
    private val onOpenStudyLink: () -> Unit,
    private val metrics: Metrics,
    private val linkHandler: W0_2,
) : Lambda<Unit>(4), Function4<AnimatedContentScope, Pair<Boolean, Boolean>, Composer, Int, Unit> {

    /**
     * Picks one of three branches from the flag pair and accountInfo and emits that layout into
     * composer. accountInfo is fetched from the delegate on each call rather than kept in a field.
     */
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        booleans: Pair<Boolean, Boolean>,
        composer: Composer,
        bits: Int,
    ) {
        // isLoading and isLoadingOther are only ever used together in the test below, so their
        // order in the pair does not change the result.
        val (isLoading, isLoadingOther) = booleans
        // The helper turns the untyped accountInfoDelegate into an EgeTokAccountInfo that may be
        // null; null is handled by the empty branch further down.
        val accountInfo: EgeTokAccountInfo? = EgeTokAccountContentKt.`EgeTokAccountContent$lambda$1`(accountInfoDelegate)
        val modifier = Modifier
        // The flag pairs (true, false), (false, true) and (true, true) all take the loading
        // branch, whatever accountInfo holds. Only (false, false) with a non-null accountInfo
        // builds the content. (false, false) with a null accountInfo emits nothing but its own a0
        // and r pair.
        if (!isLoading && !isLoadingOther) {
            if (accountInfo != null) {
                // The cast requires composer to be a ComposerImpl; any other Composer
                // implementation makes this line throw ClassCastException.
                val composerImpl = composer as ComposerImpl
                composerImpl.a0(-772918445)
                val columnArrangement = j_2.c
                val startAlignment = b_2.m
                // Every layout node in this method uses this sequence. First, outside the block,
                // the policy, the key hash from P, the locals from m() and the modifier from a_2.d
                // are gathered. Then e0 runs, followed by l(nodeFactory) when O is true or n0
                // otherwise. Finally f0 applies setMeasurePolicy and setLocals, the key-hash step
                // runs conditionally, and f0 applies setModifier. A new node should follow the
                // same order and get its own matching r(true).
                val outerColumnPolicy = t_2.a(columnArrangement, startAlignment, composerImpl, 0)
                val outerKeyHash = composerImpl.P
                val outerLocals = composerImpl.m()
                val outerNodeModifier = androidx.compose.ui.a_2.d(composerImpl, modifier)
                val nodeFactory = g_2.b
                composerImpl.e0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                val setMeasurePolicy = g_2.g
                d_2.f0(setMeasurePolicy, composerImpl, outerColumnPolicy)
                val setLocals = g_2.f
                d_2.f0(setLocals, composerImpl, outerLocals)
                val setKeyHash = g_2.j
                // KeyHashUpdater.update runs only when O is true or when P() no longer equals
                // outerKeyHash, which was captured before e0; otherwise this step is skipped.
                if (composerImpl.O || composerImpl.P() != outerKeyHash) {
                    KeyHashUpdater.update(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                }
                val setModifier = g_2.d
                d_2.f0(setModifier, composerImpl, outerNodeModifier)
                val columnScope = w.b
                // The same gridState object goes to the scroll effect, to isScrolled for the
                // header shape and to the grid call, which ties the header's corners to the grid
                // below.
                val gridState = D_2.a(0, composerImpl, 3)
                // newInfoLoading is collected once per invocation and handed to both the scroll
                // effect and the grid item lambda, so both work from the same collected state.
                val newInfoLoading = FlowStates.collectState(component.isNewInfoLoading, composerImpl)
                // The radius of 24 is used for the header's two bottom corners in the unscrolled
                // shape. It is also passed to the grid item lambda.
                val cornerRadius = 24f
                // The effect captures gridState, accountInfo, component and newInfoLoading, and is
                // then passed to d_2.f together with gridState.
                val scrollEffect = `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$1`(
                    gridState, accountInfo, component, newInfoLoading, null
                )
                d_2.f(scrollEffect, composerImpl, gridState)
                val theme = Theme.INSTANCE
                val themeStable = Theme.`$stable`
                // Header background: bottom corners become square once the grid is scrolled
                val headerBackground = androidx.compose.foundation.f.f(
                    modifier,
                    theme.getColorScheme(composerImpl, themeStable).getBackground_0d7_KjU(),
                    ContainerShapeDefaultsKt.animateShape(
                        if (LazyListUtilsKt.isScrolled(gridState, composerImpl, 0)) ShapeFactory.rounded(0)
                        else ShapeFactory.roundedCorners(0.0f, 0.0f, cornerRadius, cornerRadius, 3),
                        composerImpl,
                        0,
                    ),
                )
                // The value 16 recurs as the header padding, the gap after the avatar, the study
                // button's horizontal padding and the grid's content padding argument.
                val padding = 16f
                val headerModifier = androidx.compose.foundation.layout.b_2.C(headerBackground, padding, 0.0f, padding, padding, 2)
                // The header column sits inside the outer column and holds the profile row, a
                // spacer of 20 and the buttons row. The grid comes after it, still inside the
                // outer column.
                val headerColumnPolicy = t_2.a(columnArrangement, startAlignment, composerImpl, 0)
                val headerKeyHash = composerImpl.P
                val headerLocals = composerImpl.m()
                val headerNodeModifier = androidx.compose.ui.a_2.d(composerImpl, headerModifier)
                composerImpl.e0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                d_2.f0(setMeasurePolicy, composerImpl, headerColumnPolicy)
                d_2.f0(setLocals, composerImpl, headerLocals)
                if (composerImpl.O || composerImpl.P() != headerKeyHash) {
                    KeyHashUpdater.update(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                d_2.f0(setModifier, composerImpl, headerNodeModifier)
                val rowArrangement = j_2.a
                val topAlignment = b_2.j
                // The profile row's children, in call order, are the avatar Picture, a spacer from
                // C0_2.u(modifier, padding), and the text column built with rowScope.a(modifier,
                // 1.0f, true).
                val profileRowPolicy = x0_2.b(rowArrangement, topAlignment, composerImpl, 0)
                val profileKeyHash = composerImpl.P
                val profileLocals = composerImpl.m()
                val profileNodeModifier = androidx.compose.ui.a_2.d(composerImpl, modifier)
                composerImpl.e0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                d_2.f0(setMeasurePolicy, composerImpl, profileRowPolicy)
                d_2.f0(setLocals, composerImpl, profileLocals)
                if (composerImpl.O || composerImpl.P() != profileKeyHash) {
                    KeyHashUpdater.update(profileKeyHash, composerImpl, profileKeyHash, setKeyHash)
                }
                d_2.f0(setModifier, composerImpl, profileNodeModifier)
                val rowScope = A0.a
                val avatar = accountInfo.avatar
                // The avatar is the second argument and is drawn with ShapeFactory.circle on
                // C0_2.q(modifier, 88f).
                PictureKt.Picture_rk_mUPU(
                    C0_2.q(modifier, 88f), avatar, null, null, null, ShapeFactory.circle, null, null, null, null,
                    null, null, null, null, null, 0.0f, null, 0, false, false, false, false, false, composerImpl, 6, 0, 0,
                    8388572
                )
                androidx.compose.foundation.layout.b_2.e(composerImpl, C0_2.u(modifier, padding))
                val textColumnModifier = rowScope.a(modifier, 1.0f, true)
                val textColumnPolicy = t_2.a(columnArrangement, startAlignment, composerImpl, 0)
                val textColumnKeyHash = composerImpl.P
                val textColumnLocals = composerImpl.m()
                val textColumnNodeModifier = androidx.compose.ui.a_2.d(composerImpl, textColumnModifier)
                composerImpl.e0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                d_2.f0(setMeasurePolicy, composerImpl, textColumnPolicy)
                d_2.f0(setLocals, composerImpl, textColumnLocals)
                if (composerImpl.O || composerImpl.P() != textColumnKeyHash) {
                    KeyHashUpdater.update(textColumnKeyHash, composerImpl, textColumnKeyHash, setKeyHash)
                }
                d_2.f0(setModifier, composerImpl, textColumnNodeModifier)
                composerImpl.a0(-2141653852)
                // This is the caching pattern used for every remembered value below. P() is read,
                // and only when it equals emptyValue is a new value built (here with d_2.U(-1))
                // and handed to k0; any other result is used as it was read.
                var lineCountValue = composerImpl.P()
                val emptyValue = androidx.compose.runtime.j_2.a
                if (lineCountValue == emptyValue) {
                    lineCountValue = d_2.U(-1)
                    composerImpl.k0(lineCountValue)
                }
                // nameLineCount is shared by onNameLayout, descriptionDraw and the maxLines
                // calculation, which is how the name's layout reaches the description's line
                // limit.
                val nameLineCount = lineCountValue as a0
                composerImpl.r(false)
                val name = accountInfo.name
                val nameStyle = theme.getTypography(composerImpl, themeStable).b
                composerImpl.a0(-2141642778)
                var onNameLayoutValue = composerImpl.P()
                if (onNameLayoutValue == emptyValue) {
                    // onNameLayout captures only nameLineCount and is rebuilt only under the
                    // emptyValue check, so a change of name or style does not produce a new
                    // callback.
                    onNameLayoutValue = `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$2$1$1$1$1`(nameLineCount)
                    composerImpl.k0(onNameLayoutValue)
                }
                val onNameLayout = onNameLayoutValue as (Any?) -> Unit
                composerImpl.r(false)
                // The name text receives onNameLayout and the b style from typography; the
                // description below depends on it through nameLineCount.
                v3_2.b(
                    name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, onNameLayout, nameStyle,
                    composerImpl, 0, 196608, 32766
                )
                // The spacer of 8 separates the name from the description row inside the text
                // column.
                val smallSpacing = 8f
                androidx.compose.foundation.layout.b_2.e(composerImpl, C0_2.h(modifier, smallSpacing))
                // The description row is nested in the text column after the name. It holds the
                // description and, when descriptionOverflow is true, the more link and its sheet.
                val descriptionRowPolicy = x0_2.b(rowArrangement, b_2.l, composerImpl, 48)
                val descriptionRowKeyHash = composerImpl.P
                val descriptionRowLocals = composerImpl.m()
                val descriptionRowNodeModifier = androidx.compose.ui.a_2.d(composerImpl, modifier)
                composerImpl.e0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                d_2.f0(setMeasurePolicy, composerImpl, descriptionRowPolicy)
                d_2.f0(setLocals, composerImpl, descriptionRowLocals)
                if (composerImpl.O || composerImpl.P() != descriptionRowKeyHash) {
                    KeyHashUpdater.update(descriptionRowKeyHash, composerImpl, descriptionRowKeyHash, setKeyHash)
                }
                d_2.f0(setModifier, composerImpl, descriptionRowNodeModifier)
                composerImpl.a0(365558219)
                // descriptionOverflow is built once under the emptyValue check. Its only consumer
                // inside the text call is onDescriptionLayout; its Boolean value is read after the
                // text to decide whether the more link is emitted.
                var overflowValue = composerImpl.P()
                if (overflowValue == emptyValue) {
                    overflowValue = d_2.V(false, U_2.f)
                    composerImpl.k0(overflowValue)
                }
                val descriptionOverflow = overflowValue as d0_2
                composerImpl.r(false)
                val description = accountInfo.description
                // The description gets the same rowScope.a(modifier, 1.0f, true) call as the text
                // column, inside the description row.
                val descriptionWeight = rowScope.a(modifier, 1.0f, true)
                composerImpl.a0(365571675)
                var descriptionDrawValue = composerImpl.P()
                if (descriptionDrawValue == emptyValue) {
                    // descriptionDraw is built from nameLineCount, not from descriptionOverflow,
                    // and is applied to descriptionWeight through androidx.compose.ui.draw.f.f.
                    descriptionDrawValue = `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$2$1$1$2$1$1`(nameLineCount)
                    composerImpl.k0(descriptionDrawValue)
                }
                val descriptionDraw = descriptionDrawValue as (Any?) -> Unit
                composerImpl.r(false)
                val descriptionModifier = androidx.compose.ui.draw.f.f(descriptionWeight, descriptionDraw)
                val descriptionStyle = theme.getTypography(composerImpl, themeStable).k
                // The description gets the lines left over from the name, at least one
                val remainingLines = 4 - (nameLineCount as K0_2).g()
                // Example: if nameLineCount reads 1, the result is 4 - 1 = 3 lines. If it reads 4,
                // the result is 0, which is raised to 1. If it reads -1, the result is 5.
                val maxLines = if (remainingLines < 1) 1 else remainingLines
                composerImpl.a0(365580385)
                var onDescriptionLayoutValue = composerImpl.P()
                if (onDescriptionLayoutValue == emptyValue) {
                    // Only onDescriptionLayout carries descriptionOverflow into the description
                    // text call; no other path in this method can set it.
                    onDescriptionLayoutValue = `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$2$1$1$2$2$1`(descriptionOverflow)
                    composerImpl.k0(onDescriptionLayoutValue)
                }
                val onDescriptionLayout = onDescriptionLayoutValue as (Any?) -> Unit
                composerImpl.r(false)
                // The computed maxLines is passed along with descriptionModifier,
                // onDescriptionLayout and the k style that the more link also uses.
                v3_2.b(
                    description, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, maxLines, 0,
                    onDescriptionLayout, descriptionStyle, composerImpl, 0, 196656, 22524
                )
                composerImpl.a0(365601640)
                // A truncated description gets a "more" link that opens the full text in a sheet
                if (descriptionOverflow.value as Boolean) {
                    // moreSheetVisible is requested only while descriptionOverflow is true. It
                    // comes from the saveable a_2.d call with an empty input array and the
                    // isMoreSheetVisible$2 initializer.
                    val moreSheetVisible = androidx.compose.runtime.saveable.a_2.d(
                        arrayOf<Any>(), null, null,
                        `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$2$1$1$2$isMoreSheetVisible$2`.INSTANCE,
                        composerImpl, 3080, 6
                    ) as d0_2
                    androidx.compose.foundation.layout.b_2.e(composerImpl, C0_2.u(modifier, smallSpacing))
                    // The link label comes from R.string.account_more and is styled in the primary
                    // color.
                    val moreText = StringResources.getString(composerImpl, R.string.account_more)
                    val moreStyle = theme.getTypography(composerImpl, themeStable).k
                    val primaryColor = theme.getColorScheme(composerImpl, themeStable).getPrimary_0d7_KjU()
                    val pointerKey = Unit
                    composerImpl.a0(365613080)
                    // onMoreTap is rebuilt when composerImpl.f(moreSheetVisible) returns true or
                    // when nothing is cached, so a different moreSheetVisible object yields a new
                    // handler.
                    val moreTapChanged = composerImpl.f(moreSheetVisible)
                    var onMoreTapValue = composerImpl.P()
                    if (moreTapChanged || onMoreTapValue == emptyValue) {
                        onMoreTapValue = `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$2$1$1$2$3$1`(moreSheetVisible, null)
                        composerImpl.k0(onMoreTapValue)
                    }
                    val onMoreTap = onMoreTapValue as (Any?, Any?) -> Any?
                    composerImpl.r(false)
                    // The more text gets its tap handling from the pointer w.b call with the
                    // constant pointerKey Unit and onMoreTap.
                    v3_2.b(
                        moreText, androidx.compose.ui.input.pointer.w.b(modifier, pointerKey, onMoreTap), primaryColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, moreStyle, composerImpl, 0, 0, 65528
                    )
                    // onMoreTap, onSheetVisibility and the sheet content lambda all hold the same
                    // moreSheetVisible; its value is read once here for SimpleSheet.
                    val sheetVisible = moreSheetVisible.value as Boolean
                    composerImpl.a0(365629072)
                    val sheetChanged = composerImpl.f(moreSheetVisible)
                    var onSheetVisibilityValue = composerImpl.P()
                    // The same f-or-emptyValue test as for onMoreTap, so the visibility callback
                    // follows the current moreSheetVisible object.
                    if (sheetChanged || onSheetVisibilityValue == emptyValue) {
                        onSheetVisibilityValue = `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$2$1$1$2$4$1`(moreSheetVisible)
                        composerImpl.k0(onSheetVisibilityValue)
                    }
                    val onSheetVisibility = onSheetVisibilityValue as (Any?) -> Unit
                    composerImpl.r(false)
                    // The sheet's content lambda captures accountInfo, onOpenStudyLink,
                    // moreSheetVisible, metrics and linkHandler, which are the same study callback
                    // and link helpers that the buttons row uses.
                    SimpleSheetKt.SimpleSheet_Yod850M(
                        sheetVisible, onSheetVisibility, false, false, false, 0L, false, null,
                        `ComposableSingletons$EgeTokAccountContentKt`.INSTANCE.`getLambda_3$feature_egetokaccount_release`(),
                        androidx.compose.runtime.internal.b_2.d(
                            -1913540674, composerImpl,
                            `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$2$1$1$2$5`(
                                accountInfo, onOpenStudyLink, moreSheetVisible, metrics, linkHandler
                            )
                        ),
                        composerImpl, 905969664, 252
                    )
                }
                // r(false) matches a0(365601640). The three r(true) calls then match, innermost
                // first, the description row, the text column and the profile row; changing their
                // count moves the following spacer into a different node.
                composerImpl.r(false)
                composerImpl.r(true)
                composerImpl.r(true)
                composerImpl.r(true)
                // A spacer of 20 inside the header column separates the profile row from the
                // buttons row.
                androidx.compose.foundation.layout.b_2.e(composerImpl, C0_2.h(modifier, 20f))
                // The row uses 12 between buttons, and every button is given a height of 36
                // through buttonsModifier.
                val buttonsArrangement = j_2.h(12f)
                val buttonHeight = 36f
                val buttonsModifier = C0_2.h(modifier, buttonHeight)
                val buttonsRowPolicy = x0_2.b(buttonsArrangement, topAlignment, composerImpl, 6)
                val buttonsKeyHash = composerImpl.P
                val buttonsLocals = composerImpl.m()
                val buttonsNodeModifier = androidx.compose.ui.a_2.d(composerImpl, buttonsModifier)
                composerImpl.e0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                d_2.f0(setMeasurePolicy, composerImpl, buttonsRowPolicy)
                d_2.f0(setLocals, composerImpl, buttonsLocals)
                if (composerImpl.O || composerImpl.P() != buttonsKeyHash) {
                    KeyHashUpdater.update(buttonsKeyHash, composerImpl, buttonsKeyHash, setKeyHash)
                }
                d_2.f0(setModifier, composerImpl, buttonsNodeModifier)
                // user is collected from component.user and unwrapped through Nullable, so it may
                // be null when passed to isNeedShowAds.
                val user: User? by (FlowStates.collectState(component.user, composerImpl).value as Nullable<User>)
                // needShowAds decides two things: whether the study button is emitted, and which
                // modifier every link button receives.
                val needShowAds = UserKt.isNeedShowAds(user)
                // With the study button shown, link buttons shrink to square icons
                val linkButtonModifier = if (needShowAds) {
                    // Example: when needShowAds is true and there is a tg and a vk link, the row
                    // holds the study button with the 1.0f rowScope.a call, plus two link buttons
                    // on C0_2.q(modifier, 36).
                    C0_2.q(modifier, buttonHeight)
                } else {
                    // When needShowAds is false, every link button gets the rowScope.a call with
                    // 1.0f, so the links present divide the row among themselves at height 36.
                    rowScope.a(C0_2.h(modifier, buttonHeight), 1.0f, true)
                }
                composerImpl.a0(768418255)
                // The study button calls onOpenStudyLink directly and takes the 1.0f rowScope.a
                // call.
                if (needShowAds) {
                    val verticalPadding = 10f
                    // padding and verticalPadding alternate across the four arguments, giving 16
                    // and 10, whereas the link buttons use 10 in all four.
                    val studyPadding = s0_2(padding, verticalPadding, padding, verticalPadding)
                    val studyShape = theme.getShapes(composerImpl, themeStable).b
                    PrimaryButtonKt.PrimaryButton(
                        onOpenStudyLink, rowScope.a(modifier, 1.0f, true), false, null, studyShape, studyPadding,
                        `ComposableSingletons$EgeTokAccountContentKt`.INSTANCE.`getLambda_4$feature_egetokaccount_release`(),
                        composerImpl, 1572864, 12
                    )
                }
                composerImpl.r(false)
                composerImpl.a0(768443904)
                val tgLink = accountInfo.tgLink
                // The tg button is emitted only for a non-null, non-empty tgLink. The a0 and r
                // pair around the check runs either way.
                if (tgLink != null && tgLink.length != 0) {
                    val linkPadding = 10f
                    val tgPadding = s0_2(linkPadding, linkPadding, linkPadding, linkPadding)
                    val tgShape = theme.getShapes(composerImpl, themeStable).b
                    // The click lambda captures metrics, linkHandler and the whole accountInfo
                    // rather than tgLink alone; vk and youtube follow the same shape with their
                    // own lambda classes.
                    SecondaryButtonKt.SecondaryButton(
                        `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$2$2$1`(metrics, linkHandler, accountInfo),
                        linkButtonModifier, tgShape, null, false, tgPadding, null,
                        `ComposableSingletons$EgeTokAccountContentKt`.INSTANCE.`getLambda_5$feature_egetokaccount_release`(),
                        composerImpl, 12779520, 88
                    )
                }
                composerImpl.r(false)
                composerImpl.a0(768478024)
                val vkLink = accountInfo.vkLink
                // Same rule as for tg: a null or empty vkLink emits no button.
                if (vkLink != null && vkLink.length != 0) {
                    val linkPadding = 10f
                    val vkPadding = s0_2(linkPadding, linkPadding, linkPadding, linkPadding)
                    val vkShape = theme.getShapes(composerImpl, themeStable).b
                    SecondaryButtonKt.SecondaryButton(
                        `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$2$2$2`(metrics, linkHandler, accountInfo),
                        linkButtonModifier, vkShape, null, false, vkPadding, null,
                        `ComposableSingletons$EgeTokAccountContentKt`.INSTANCE.`getLambda_6$feature_egetokaccount_release`(),
                        composerImpl, 12779520, 88
                    )
                }
                composerImpl.r(false)
                composerImpl.a0(768512399)
                val youtubeLink = accountInfo.youtubeLink
                // Same rule again for youtubeLink. Any of the three link buttons can be absent on
                // its own.
                if (youtubeLink != null && youtubeLink.length != 0) {
                    val linkPadding = 10f
                    val youtubePadding = s0_2(linkPadding, linkPadding, linkPadding, linkPadding)
                    val youtubeShape = theme.getShapes(composerImpl, themeStable).b
                    SecondaryButtonKt.SecondaryButton(
                        `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$2$2$3`(metrics, linkHandler, accountInfo),
                        linkButtonModifier, youtubeShape, null, false, youtubePadding, null,
                        `ComposableSingletons$EgeTokAccountContentKt`.INSTANCE.`getLambda_7$feature_egetokaccount_release`(),
                        composerImpl, 12779520, 88
                    )
                }
                composerImpl.r(false)
                // These two r(true) calls match the buttons row and then the header column, so the
                // grid that follows is a child of the outer column.
                composerImpl.r(true)
                composerImpl.r(true)
                // tiktoks goes only to the grid item lambda, together with cornerRadius,
                // component, columnScope and newInfoLoading.
                val tiktoks: List<Tiktok> = accountInfo.tiktoks
                val gridCells = androidx.compose.foundation.lazy.grid.b_2()
                val gridModifier = androidx.compose.foundation.contextmenu.b_2.D(modifier, 1.0f)
                val gridSpacing = 2f
                val horizontalSpacing = j_2.h(gridSpacing)
                val verticalSpacing = j_2.h(gridSpacing)
                val insetsCache = P0_2.x
                // The grid receives gridCells, gridModifier and the shared gridState. Its padding
                // argument combines padding with a bottom value from O0_2.i(composerImpl).e.
                // Spacing is 2 both ways, and the item lambda comes last.
                androidx.compose.foundation.lazy.grid.g_2.c(
                    gridCells, gridModifier, gridState,
                    androidx.compose.foundation.layout.b_2.d(
                        0.0f, padding, 0.0f,
                        androidx.compose.foundation.layout.b_2.h(O0_2.i(composerImpl).e, composerImpl).a(), 5
                    ),
                    false, horizontalSpacing, verticalSpacing, null,
                    false,
                    `EgeTokAccountContentKt$EgeTokAccountContent$1$1$2$2$3`(tiktoks, cornerRadius, component, columnScope, newInfoLoading),
                    composerImpl,
                    1769472, 400
                )
                // r(true) matches the outer column block; r(false) matches a0(-772918445) at the
                // top of this branch.
                composerImpl.r(true)
                composerImpl.r(false)
            } else {
                // accountInfo is null and neither flag is set, so only the a0 and r pair is
                // emitted and nothing is drawn.
                val composerImpl = composer as ComposerImpl
                composerImpl.a0(-748665688)
                composerImpl.r(false)
            }
        } else {
            // Loading: progress indicator centered in a full-size box
            val composerImpl = composer as ComposerImpl
            composerImpl.a0(-774053262)
            // The box uses C0_2.d(modifier, 1.0f) and the policy from n_2.e(b_2.e, false). It
            // repeats the node sequence with its own nodeFactory and setKeyHash locals, since
            // those of the content branch are out of scope here.
            val boxModifier = C0_2.d(modifier, 1.0f)
            val boxPolicy = androidx.compose.foundation.layout.n_2.e(b_2.e, false)
            val boxKeyHash = composerImpl.P
            val boxLocals = composerImpl.m()
            val boxNodeModifier = androidx.compose.ui.a_2.d(composerImpl, boxModifier)
            val nodeFactory = g_2.b
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.n0()
            }
            d_2.f0(g_2.g, composerImpl, boxPolicy)
            d_2.f0(g_2.f, composerImpl, boxLocals)
            val setKeyHash = g_2.j
            if (composerImpl.O || composerImpl.P() != boxKeyHash) {
                KeyHashUpdater.update(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            d_2.f0(g_2.d, composerImpl, boxNodeModifier)
            // The indicator is the only child of the box.
            e2.c(0.0f, 1, 0, 15, 0L, 0L, composerImpl, null)
            // r(true) matches the box block, and r(false) matches a0(-774053262) at the start of
            // this branch.
            composerImpl.r(true)
            composerImpl.r(false)
        }
    }
}
