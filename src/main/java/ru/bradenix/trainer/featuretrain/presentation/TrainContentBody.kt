/*
 * Draws the action row under a task, choosing its content from the task's state and the redirect
 * flag. A correct task gets a single share button that logs a metric and opens the system share
 * chooser. Otherwise, if no redirect was clicked, two equal buttons appear, each half the width
 * held in adMessageWidthDelegate. Both buttons record the current task id and send
 * OnRedirectToTgClick, and the primary button also logs a metric and opens the group URI. In every
 * other case the row stays empty. isRedirectClicked is fixed per instance, while the task is read
 * from State, so recomposition follows task changes.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coreui.Constants
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState

/**
 *  Кнопки перехода в Telegram-группу и к веб-тренажёру
 */
internal class TrainContentBody(
    private val isRedirectClicked: Boolean,
    private val taskDelegate: State<TaskModel>,
    private val metrics: Metrics,
    private val adMessageWidthDelegate: MutableState<Dp>,
    private val component: TrainComponent,
    private val taskIdInRedirectDelegate: MutableIntState,
    private val linkHandler: UriHandler,
    private val context: Activity
) {

    /**
     * Call it from composition. Each branch logs its render metric once per entry into
     * composition, not once per recomposition.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading State here subscribes this composable, so a task change recomposes it and
            // can switch branches.
            val task = taskDelegate.value


            // Branch order matters: a correct task shows the share button even when
            // isRedirectClicked is false.
            when {
                task.state == TaskState.Correct -> {

                    // With the Unit key, this runs once while the branch stays composed. It is
                    // cancelled when the branch leaves and runs again if the branch returns, for
                    // example when the task changes state and later becomes Correct again.
                    LaunchedEffect(Unit) {
                        metrics.onEvent(
                            MetricsEvent.RenderWebTrainer(
                                MetricsPage.Training
                            )
                        )
                    }

                    Spacer(Modifier.height(8.dp))

                    // The click logs the metric before building the ACTION_SEND intent. Calling
                    // startActivity on an Activity context needs no new-task flag.
                    SecondaryButton(
                        onClick = {
                            metrics.onEvent(MetricsEvent.ClickToWebTrainer(MetricsPage.Training))
                            // Предлагаем поделиться ссылкой на веб-тренажёр
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            intent.putExtra(
                                Intent.EXTRA_TEXT,
                                "https://learning.example/trainer?utm_source=app&utm_medium=android&utm_campaign=trainer&utm_content=training"
                            )
                            intent.type = "text/plain"
                            context.startActivity(Intent.createChooser(intent, null))
                        },
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .fillMaxWidth()
                            .height(42.dp),
                    ) {
                        // The label is looked up by page, the same way the metrics events are
                        // keyed.
                        Text(text = Constants.OpenTrainer(MetricsPage.Training))
                    }
                }

                // Reached only for a task that is not Correct. When isRedirectClicked is true as
                // well, neither branch runs and the row is empty.
                !isRedirectClicked -> {

                    // Logs a banner render, separate from the web trainer render logged in the
                    // first branch.
                    LaunchedEffect(Unit) {
                        metrics.onEvent(
                            MetricsEvent.RenderTgGroupBanner(
                                MetricsPage.Training
                            )
                        )
                    }

                    Spacer(Modifier.height(8.dp))

                    // Each button takes half the measured ad width. With 156 dp, each is 78 dp,
                    // and the 8 dp gap brings the row to 164 dp.
                    Row(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .height(42.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // It reads taskDelegate.value at click time rather than the captured task,
                        // so it stores the id that is current when clicked. Unlike the primary
                        // button, it neither logs a metric nor opens a link.
                        SecondaryButton(
                            onClick = {
                                taskIdInRedirectDelegate.intValue = taskDelegate.value.id
                                component.onEvent(TrainEvent.OnRedirectToTgClick)
                            },
                            modifier = Modifier
                                .width(adMessageWidthDelegate.value / 2),
                            colors = SecondaryButtonDefaults.colors.copy(
                                containerColor = Theme.colorScheme.surfaceVariant,
                                contentColor = Theme.colorScheme.onBackground
                            ),
                            contentPadding = PaddingValues(12.dp),
                        ) {
                            Text(text = Constants.Redirect(MetricsPage.Training))
                        }

                        // The steps run in order: store the task id, notify the component, log the
                        // redirect metric, then open the group URI through UriHandler.
                        PrimaryButton(
                            onClick = {
                                taskIdInRedirectDelegate.intValue = taskDelegate.value.id
                                component.onEvent(TrainEvent.OnRedirectToTgClick)

                                metrics.onEvent(MetricsEvent.RedirectToTgGroup(MetricsPage.Training))
                                linkHandler.openUri(Constants.TgGroup(MetricsPage.Training))
                            },
                            modifier = Modifier
                                .width(adMessageWidthDelegate.value / 2),
                            contentPadding = PaddingValues(12.dp),
                        ) {
                            Text(text = Constants.CopyLink(MetricsPage.Training))
                        }
                    }
                }
            }
        }
    }
}
