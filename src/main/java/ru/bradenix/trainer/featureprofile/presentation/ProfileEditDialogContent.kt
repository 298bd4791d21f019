package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.f
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.`WindowInsetsPadding_androidKt$safeDrawingPadding$$inlined$windowInsetsPadding$1`
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.v
import androidx.compose.material3.v3_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.U_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.y
import androidx.compose.ui.a_2
import androidx.compose.ui.b_2
import androidx.compose.ui.focus.g_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.platform.t0_2

import kotlin.coroutines.EmptyCoroutineContext

import ru.bradenix.trainer.coreui.composables.PrimaryButtonKt
import ru.bradenix.trainer.coreui.composables.TextInputKt
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureprofile.R

/**
 * Body of the profile edit dialog: a header with close button and title, then a scrollable form
 * with first and last name fields and a save button.
 */
internal class ProfileEditDialogContent(
    internal val showEditDialog: d0_2<Boolean>,
    internal val component: ProfileComponent,
    internal val userNullable: Any,
    internal val focus: g_2
) : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        // When no argument changed and the composer may skip, the whole body is left as it was
        // last composed.
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as o_2
            if (skippingComposer.D()) {
                skippingComposer.T()
                return
            }
        }
        // Every child modifier starts from this empty modifier so that no layout settings leak
        // between siblings.
        val modifier = androidx.compose.ui.n_2.a
        val fillMaxSizeModifier = C0_2.d(modifier, 1.0F)
        val theme = Theme
        val themeStable = Theme.`$stable`
        val backgroundModifier = f.f(
            fillMaxSizeModifier,
            theme.getColorScheme(composer, themeStable).getBackground_0d7_KjU(),
            G_2.a_3
        )
        val columnArrangement = j_2.c
        val columnAlignment = b_2.m

        // Outer column filling the screen
        val columnMeasurePolicy = t_2.a(columnArrangement, columnAlignment, composer, 0)
        val composerImpl = composer as o_2
        val columnKeyHash = composerImpl.P
        val columnLocalMap = composerImpl.m()
        val columnModifier = a_2.d(composer, backgroundModifier)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        composerImpl.e0()
        // While inserting, a new layout node is created; on recomposition the existing node is
        // reused and only its properties are updated below.
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.g
        d_2.f0(setMeasurePolicy, composer, columnMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.g_2.f
        d_2.f0(setLocalMap, composer, columnLocalMap)
        val setKeyHash = androidx.compose.ui.node.g_2.j
        // The key hash is written on insert or when it no longer matches the slot, so a reused
        // node keeps the identity of its current position.
        if (composerImpl.O || composerImpl.P() != columnKeyHash) {
            D4.a_2.B(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.d
        d_2.f0(setModifier, composer, columnModifier)

        // Header row with the close button and the title
        val safeDrawingModifier = a_2.b(
            modifier,
            t0_2.a,
            `WindowInsetsPadding_androidKt$safeDrawingPadding$$inlined$windowInsetsPadding$1`()
        )
        val rowAlignment = b_2.k
        val rowMeasurePolicy = x0_2.b(j_2.a, rowAlignment, composer, 48)
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.m()
        val rowModifier = a_2.d(composer, safeDrawingModifier)
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        d_2.f0(setMeasurePolicy, composer, rowMeasurePolicy)
        d_2.f0(setLocalMap, composer, rowLocalMap)
        if (composerImpl.O || composerImpl.P() != rowKeyHash) {
            D4.a_2.B(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        d_2.f0(setModifier, composer, rowModifier)
        // Each keyed group caches one remembered value, and every a0 must be closed by the
        // r(false) that follows it.
        composerImpl.a0(-1736965677)
        val showEditDialogChanged = composerImpl.f(showEditDialog)
        var dismissAction = composerImpl.P()
        val emptySlot = androidx.compose.runtime.j_2.a
        // The dismiss lambda is rebuilt only when showEditDialog changes, so the close button does
        // not receive a new callback on each recomposition.
        if (showEditDialogChanged || dismissAction == emptySlot) {
            dismissAction = dismissEditDialogAction(showEditDialog)
            composerImpl.k0(dismissAction)
        }
        composerImpl.r(false)
        val singletons = ComposableSingletonsProfileContent
        v.h(
            dismissAction as () -> Unit,
            null,
            false,
            null,
            null,
            singletons.getLambda_18(),
            composer,
            196608,
            30
        )
        v3_2.b(
            n3.a_2.I(composer, R.string.profile_editing),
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
            theme.getTypography(composer, themeStable).g,
            composer,
            0,
            0,
            65534
        )
        // Closes the header row; the form column below is its sibling inside the outer column.
        composerImpl.r(true)

        // Scrollable form column
        val formScrollModifier = androidx.compose.foundation.layout.b_2.y(
            androidx.compose.foundation.layout.b_2.t(
                f.v(
                    androidx.compose.foundation.contextmenu.b_2.D(modifier, 1.0F),
                    f.s(composer)
                )
            ), 16f
        )
        val formMeasurePolicy = t_2.a(columnArrangement, columnAlignment, composer, 0)
        val formKeyHash = composerImpl.P
        val formLocalMap = composerImpl.m()
        val formModifier = a_2.d(composer, formScrollModifier)
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        d_2.f0(setMeasurePolicy, composer, formMeasurePolicy)
        d_2.f0(setLocalMap, composer, formLocalMap)
        if (composerImpl.O || composerImpl.P() != formKeyHash) {
            D4.a_2.B(formKeyHash, composerImpl, formKeyHash, setKeyHash)
        }
        d_2.f0(setModifier, composer, formModifier)
        // The edited names are seeded from the user and reset when the user changes, which throws
        // away unsaved edits.
        val user = readUser(userNullable)
        composerImpl.a0(-1736936397)
        val userChanged = composerImpl.f(user)
        var firstNameSlot = composerImpl.P()
        val structuralPolicy = U_2.f
        // An empty slot means first composition; the state is then created with structural
        // equality, so setting an equal string does not trigger recomposition.
        if (userChanged || firstNameSlot == emptySlot) {
            val currentUser = readUser(userNullable)
            firstNameSlot = d_2.V(currentUser?.firstName, structuralPolicy)
            composerImpl.k0(firstNameSlot)
        }
        val firstName = firstNameSlot as d0_2<String?>
        composerImpl.r(false)
        val userForLastName = readUser(userNullable)
        composerImpl.a0(-1736931086)
        val userForLastNameChanged = composerImpl.f(userForLastName)
        var lastNameSlot = composerImpl.P()
        if (userForLastNameChanged || lastNameSlot == emptySlot) {
            val currentUser = readUser(userNullable)
            lastNameSlot = d_2.V(currentUser?.lastName, structuralPolicy)
            composerImpl.k0(lastNameSlot)
        }
        val lastName = lastNameSlot as d0_2<String?>
        composerImpl.r(false)
        v3_2.b(
            n3.a_2.I(composer, R.string.profile_name),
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
            theme.getTypography(composer, themeStable).j,
            composer,
            0,
            0,
            65534
        )
        val smallSpacing = 8f
        androidx.compose.foundation.layout.b_2.e(composer, C0_2.h(modifier, smallSpacing))
        // A null name is shown as an empty field; the state itself stays null until the user
        // types.
        val firstNameText = firstNameValue(firstName) ?: ""
        composerImpl.a0(-1736914863)
        val firstNameChanged = composerImpl.f(firstName)
        var firstNameSetter = composerImpl.P()
        // The setter is cached per state object so the text field is not recomposed just because
        // of a new lambda.
        if (firstNameChanged || firstNameSetter == emptySlot) {
            firstNameSetter = { value: String -> setFirstNameValue(firstName, value) }
            composerImpl.k0(firstNameSetter)
        }
        composerImpl.r(false)
        TextInputKt.TextInput_e2PHeDA(
            firstNameText,
            firstNameSetter as (String) -> Unit,
            "",
            C0_2.f(modifier, 1.0F),
            0L,
            false,
            0,
            0,
            null,
            0L,
            null,
            null,
            null,
            null,
            null,
            0L,
            0L,
            0L,
            false,
            composer,
            3456,
            0,
            524272
        )
        val largeSpacing = 20f
        androidx.compose.foundation.layout.b_2.e(composer, C0_2.h(modifier, largeSpacing))
        v3_2.b(
            n3.a_2.I(composer, R.string.profile_last_name),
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
            theme.getTypography(composer, themeStable).j,
            composer,
            0,
            0,
            65534
        )
        androidx.compose.foundation.layout.b_2.e(composer, C0_2.h(modifier, smallSpacing))
        val lastNameText = lastNameValue(lastName) ?: ""
        composerImpl.a0(-1736894923)
        val lastNameChanged = composerImpl.f(lastName)
        var lastNameSetter = composerImpl.P()
        if (lastNameChanged || lastNameSetter == emptySlot) {
            lastNameSetter = { value: String -> setLastNameValue(lastName, value) }
            composerImpl.k0(lastNameSetter)
        }
        composerImpl.r(false)
        TextInputKt.TextInput_e2PHeDA(
            lastNameText,
            lastNameSetter as (String) -> Unit,
            "",
            C0_2.f(modifier, 1.0F),
            0L,
            false,
            0,
            0,
            null,
            0L,
            null,
            null,
            null,
            null,
            null,
            0L,
            0L,
            0L,
            false,
            composer,
            3456,
            0,
            524272
        )
        androidx.compose.foundation.layout.b_2.e(composer, C0_2.h(modifier, largeSpacing))
        // Weight 1 spacer pushes the following block and save button to the bottom when the form
        // is shorter than the screen.
        androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.contextmenu.b_2.D(modifier, 1.0F))
        composerImpl.a0(-1736884303)
        var scrollStateSlot = composerImpl.P()
        // The scroll state is remembered with no key, so it lives as long as this composition
        // position.
        if (scrollStateSlot == emptySlot) {
            scrollStateSlot = X2_2()
            composerImpl.k0(scrollStateSlot)
        }
        val scrollState = scrollStateSlot as X2_2
        composerImpl.r(false)
        val scopeSlot = composerImpl.P()
        // The coroutine scope is created once and kept in the slot; it is passed to the save
        // action together with the scroll state.
        val coroutineScope = ((if (scopeSlot == emptySlot) {
            D4.a_2.l(d_2.D(EmptyCoroutineContext, composer), composerImpl)
        } else {
            scopeSlot
        }) as y).a
        v.j(
            scrollState,
            C0_2.h(C0_2.f(modifier, 1.0F), 56f),
            singletons.getLambda_19(),
            composer,
            438,
            0
        )
        androidx.compose.foundation.layout.b_2.e(composer, C0_2.h(modifier, 12f))
        // Reading the saving flow as state recomposes this body whenever the saving status
        // changes.
        val isSaving = savingValue(t2.i_2.E(component.isProfileSaving(), composer))
        val saveText = n3.a_2.I(composer, R.string.profile_save)
        // Saving is allowed only when a name differs from the stored user and neither name is empty
        var canSave = firstNameValue(firstName) != readUser(userNullable)?.firstName ||
            lastNameValue(lastName) != readUser(userNullable)?.lastName
        // Example: stored "Ann"/"Lee" and fields "Anna"/"Lee" give true; clearing the last name
        // gives false. A null field differs from "" and passes this check, so an untouched null
        // name does not block saving.
        canSave = canSave && firstNameValue(firstName) != "" && lastNameValue(lastName) != ""
        val buttonModifier = C0_2.f(modifier, 1.0F)
        PrimaryButtonKt.PrimaryButton(
            saveText,
            saveProfileAction(focus, component, firstName, lastName, coroutineScope, scrollState),
            buttonModifier,
            canSave,
            isSaving,
            null,
            null,
            null,
            null,
            composer,
            384,
            480
        )
        // The two closes end the form column and then the outer column, in reverse order of
        // opening.
        composerImpl.r(true)
        composerImpl.r(true)
    }

    companion object {
        /**
         * The cast throws if the saving state ever holds a non-Boolean.
         */
        private fun savingValue(state: U0_2<*>): Boolean {
            return state.value as Boolean
        }

        @JvmStatic
        internal fun firstNameValue(state: d0_2<String?>): String? {
            return state.value
        }

        @JvmStatic
        internal fun setFirstNameValue(state: d0_2<String?>, value: String?) {
            state.value = value
        }

        @JvmStatic
        internal fun lastNameValue(state: d0_2<String?>): String? {
            return state.value
        }

        @JvmStatic
        internal fun setLastNameValue(state: d0_2<String?>, value: String?) {
            state.value = value
        }
    }
}
