/*
 * Builds DefaultRatingComponent instances from caller arguments and injected dependencies. The
 * caller supplies the component context, the onOutTraining callback and the teams flag. The rating
 * repository, user repository and events flow come from providers read on each get call. All six
 * values reach newInstance, which calls the constructor in the same order.
 */
package ru.bradenix.trainer.feature_rating.presentation;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.feature_rating.domain.RatingRepository;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

public final class DefaultRatingComponent_Factory {
  private final Provider ratingRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider eventsFlowProvider;

  public DefaultRatingComponent_Factory(Provider ratingRepositoryProvider,
      Provider userRepositoryProvider, Provider eventsFlowProvider) {
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventsFlowProvider = eventsFlowProvider;
  }

  /**
   * teams is passed through unchanged. Each call fetches the three dependencies anew, so the
   * results depend on each provider's scoping.
   */
  public DefaultRatingComponent get(ComponentContext component, Function0<Unit> onOutTraining,
      boolean teams) {
    // The raw providers' values are cast here, so a provider of the wrong type fails with
    // ClassCastException.
    return newInstance(component, onOutTraining, teams, (RatingRepository) ratingRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (EventsFlow) eventsFlowProvider.get());
  }

  public static DefaultRatingComponent_Factory create(
      Provider ratingRepositoryProvider,
      Provider userRepositoryProvider, Provider eventsFlowProvider) {
    return new DefaultRatingComponent_Factory(ratingRepositoryProvider, userRepositoryProvider, eventsFlowProvider);
  }

  /**
   * Static and independent of the providers; callers with ready dependencies can construct the
   * component directly.
   */
  public static DefaultRatingComponent newInstance(ComponentContext component,
      Function0<Unit> onOutTraining, boolean teams, RatingRepository ratingRepository,
      UserRepository userRepository, EventsFlow eventsFlow) {
    return new DefaultRatingComponent(component, onOutTraining, teams, ratingRepository, userRepository, eventsFlow);
  }
}
