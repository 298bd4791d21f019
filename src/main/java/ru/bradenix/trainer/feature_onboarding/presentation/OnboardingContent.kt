/*
 * Shows a two-step onboarding screen whose step lives only in this composable. The first button
 * press moves from Start to Finish, which hides the title and animates the button text. Only the
 * second press reports OnFinish to the component.
 */
package ru.bradenix.trainer.feature_onboarding.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_onboarding.presentation.components.OnboardingStep
import androidx.compose.material3.Surface

/**
 * Onboarding: the title and a start button; the second step's continue button finishes it (the
 * root then marks onboarding done in the settings).
 */
@Composable
fun OnboardingContent(component: OnboardingComponent, modifier: Modifier) {
    // rememberSaveable keeps the step across configuration changes, so a rotation after the first
    // press does not bring the title back.
    var step by rememberSaveable { mutableStateOf(OnboardingStep.Start) }
    Surface(modifier = modifier, color = Theme.colorScheme.violet) {
        Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The two equal-weight spacers split the free height, which centres the title above
            // the button; when the title hides, they take its space.
            Spacer(modifier = Modifier.weight(1f))
            AnimatedVisibility(visible = step == OnboardingStep.Start, content = onboardingTitle)
            Spacer(modifier = Modifier.weight(1f))
            Button(
                onClick = {
                    if (step == OnboardingStep.Start) step = OnboardingStep.Finish
                    else component.onEvent(OnboardingEvent.OnFinish)
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Keyed on a Boolean, so the text animates once, when the step flips to Finish.
                AnimatedContent(targetState = step == OnboardingStep.Start, label = "onboarding", content = onboardingButtonText)
            }
        }
    }
}
