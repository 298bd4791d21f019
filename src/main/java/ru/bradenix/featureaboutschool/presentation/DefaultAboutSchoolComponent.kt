/*
 * Implements the about-school screen's logic: it exposes the given user and a live subjects list,
 * and maps screen events to actions. Creating the component immediately starts copying the
 * subjects provider's flow into subjects on the component's coroutineScope. A free-lesson event is
 * reported to metrics and then opens an external link. A back event calls the onBack callback.
 */
package ru.bradenix.featureaboutschool.presentation

import com.arkivanov.decompose.ComponentContext
import ru.bradenix.trainer.coredomain.DomainLinkHandler
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.SubjectsProvider
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.featureuser.domain.model.User

public class DefaultAboutSchoolComponent(
    componentContext: ComponentContext,
    override val user: Value<Nullable<User>>,
    private val onBack: () -> Unit,
    private val metrics: Metrics,
    private val linkHandler: DomainLinkHandler,
    subjectsProvider: SubjectsProvider,
) : AboutSchoolComponent, ComponentContext by componentContext {
    override val subjects = MutableValue<List<SubjectModel>>(emptyList())

    init {
        // Each emission replaces the whole list; until the first one arrives, subjects stays
        // empty.
        subjectsProvider.subjects().onEach { subjects.value = it }.launchIn(coroutineScope)
    }

    override fun onEvent(event: AboutSchoolEvent) {
        when (event) {
            is AboutSchoolEvent.WantFreeLesson -> {
                // Metrics go first, so the click is recorded even if opening the link throws.
                metrics.onEvent(MetricsEvent.ClickFreeLessonButton(page = event.page))
                linkHandler.open(uri = "https://t.me/example_bot?start=app_android_trainer")
            }
            AboutSchoolEvent.OnBack -> onBack()
        }
    }

    /**
     * Only the per-instance arguments appear here, so an implementation must supply metrics,
     * linkHandler and subjectsProvider itself.
     */
    public interface Factory {
        public operator fun invoke(
            componentContext: ComponentContext,
            user: Value<Nullable<User>>,
            onBack: () -> Unit,
        ): DefaultAboutSchoolComponent
    }
}
