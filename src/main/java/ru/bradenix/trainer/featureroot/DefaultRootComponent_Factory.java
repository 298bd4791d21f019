/*
 * Builds root components from a per-call ComponentContext plus twenty-two dependencies held as
 * javax.inject Providers: seventeen feature component factories, two repositories, metrics, an
 * events flow and a link handler. The static create method or the constructor stores the
 * providers. Each later call to get resolves all of them again and passes the results, with the
 * context, to the static newInstance, which calls the DefaultRootComponent constructor.
 * DefaultRootComponent_Factory_Impl.invoke delegates to get, so that interface implementation is
 * how callers reach this class. No state is shared beyond the final provider fields, which are
 * fixed at construction.
 */
package ru.bradenix.trainer.featureroot;

import javax.inject.Provider;

import com.arkivanov.decompose.ComponentContext;

import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokComponentFactory;
import ru.bradenix.featureaboutschool.presentation.DefaultAboutSchoolComponent;
import ru.bradenix.trainer.coredomain.DomainLinkHandler;
import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.feature_egetokaccount.presentation.DefaultEgeTokAccountComponent;
import ru.bradenix.trainer.feature_landing.presentation.DefaultLandingComponent;
import ru.bradenix.trainer.feature_minigames.presentation.DefaultMinigamesComponent;
import ru.bradenix.trainer.feature_onboarding.presentation.DefaultOnboardingComponent;
import ru.bradenix.trainer.feature_premiumpaywall.presentation.DefaultPremiumPaywallComponent;
import ru.bradenix.trainer.feature_probnikstats.presentation.DefaultProbnikStatsComponent;
import ru.bradenix.trainer.feature_rating.presentation.DefaultRatingComponent;
import ru.bradenix.trainer.feature_stats.presentation.DefaultStatsComponent;
import ru.bradenix.trainer.feature_streak.presentation.DefaultStreakComponent;
import ru.bradenix.trainer.feature_taskselection.presentation.DefaultTaskSelectionComponent;
import ru.bradenix.trainer.feature_teams.presentation.DefaultTeamsComponent;
import ru.bradenix.trainer.featurebookmarks.presentation.DefaultBookmarksComponent;
import ru.bradenix.trainer.featureprofile.presentation.DefaultProfileComponent;
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository;
import ru.bradenix.trainer.featuresubjects.presentation.DefaultSubjectsComponent;
import ru.bradenix.trainer.featuretrain.presentation.DefaultTrainComponent;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

/**
 * Holds providers rather than resolved objects, so nothing is created until get runs. Each get
 * call resolves every provider again. Whether two root components share a feature factory or
 * repository instance therefore depends on how each Provider is bound, not on this class.
 */
public final class DefaultRootComponent_Factory {
  /**
   * Each provider field feeds exactly one DefaultRootComponent constructor argument. The fields
   * are declared in the same order as that constructor's parameters, which keeps the long argument
   * lists in get and newInstance easy to check against each other.
   */
  private final Provider<DefaultTrainComponent.Factory> trainComponentFactoryProvider;

  private final Provider<DefaultSubjectsComponent.Factory> subjectsComponentFactoryProvider;

  private final Provider<DefaultStatsComponent.Factory> statsComponentFactoryProvider;

  private final Provider<DefaultProfileComponent.Factory> profileComponentFactoryProvider;

  private final Provider<DefaultRatingComponent.Factory> ratingComponentFactoryProvider;

  private final Provider<DefaultTaskSelectionComponent.Factory> tasksSelectionComponentFactoryProvider;

  private final Provider<DefaultOnboardingComponent.Factory> onboardingComponentFactoryProvider;

  /**
   * Unlike its neighbours, this field holds a provider of a top-level EgeTokComponentFactory type
   * from another package, not a nested Factory of a Default component. It is still passed eighth,
   * in the egeTok slot of newInstance.
   */
  private final Provider<EgeTokComponentFactory> egeTokComponentFactoryProvider;

  private final Provider<DefaultEgeTokAccountComponent.Factory> egeTokAccountComponentFactoryProvider;

  private final Provider<DefaultTeamsComponent.Factory> teamsComponentFactoryProvider;

  private final Provider<DefaultLandingComponent.Factory> landingComponentFactoryProvider;

  private final Provider<DefaultMinigamesComponent.Factory> minigamesComponentFactoryProvider;

  private final Provider<DefaultProbnikStatsComponent.Factory> probnikStatsComponentFactoryProvider;

  private final Provider<DefaultPremiumPaywallComponent.Factory> premiumPaywallComponentFactoryProvider;

  private final Provider<DefaultStreakComponent.Factory> streakComponentFactoryProvider;

  private final Provider<DefaultBookmarksComponent.Factory> bookmarksComponentFactoryProvider;

  private final Provider<DefaultAboutSchoolComponent.Factory> aboutSchoolComponentFactoryProvider;

  /**
   * The remaining five providers supply shared services rather than child component factories.
   * These are user and settings repositories, metrics, an events flow and a link handler. They are
   * resolved on the same per-call basis as the factories.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Metrics> metricsProvider;

  private final Provider<EventsFlow> eventsFlowProvider;

  private final Provider<DomainLinkHandler> linkHandlerProvider;

  /**
   * Stores the providers without null checks. A null provider is only noticed when get first calls
   * provider.get() on it, where it fails with a NullPointerException. Construction succeeds, so
   * the failure shows up later and far from its cause.
   */
  public DefaultRootComponent_Factory(
      Provider<DefaultTrainComponent.Factory> trainComponentFactoryProvider,
      Provider<DefaultSubjectsComponent.Factory> subjectsComponentFactoryProvider,
      Provider<DefaultStatsComponent.Factory> statsComponentFactoryProvider,
      Provider<DefaultProfileComponent.Factory> profileComponentFactoryProvider,
      Provider<DefaultRatingComponent.Factory> ratingComponentFactoryProvider,
      Provider<DefaultTaskSelectionComponent.Factory> tasksSelectionComponentFactoryProvider,
      Provider<DefaultOnboardingComponent.Factory> onboardingComponentFactoryProvider,
      Provider<EgeTokComponentFactory> egeTokComponentFactoryProvider,
      Provider<DefaultEgeTokAccountComponent.Factory> egeTokAccountComponentFactoryProvider,
      Provider<DefaultTeamsComponent.Factory> teamsComponentFactoryProvider,
      Provider<DefaultLandingComponent.Factory> landingComponentFactoryProvider,
      Provider<DefaultMinigamesComponent.Factory> minigamesComponentFactoryProvider,
      Provider<DefaultProbnikStatsComponent.Factory> probnikStatsComponentFactoryProvider,
      Provider<DefaultPremiumPaywallComponent.Factory> premiumPaywallComponentFactoryProvider,
      Provider<DefaultStreakComponent.Factory> streakComponentFactoryProvider,
      Provider<DefaultBookmarksComponent.Factory> bookmarksComponentFactoryProvider,
      Provider<DefaultAboutSchoolComponent.Factory> aboutSchoolComponentFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<Metrics> metricsProvider,
      Provider<EventsFlow> eventsFlowProvider,
      Provider<DomainLinkHandler> linkHandlerProvider) {
    // Plain field assignments with no resolution. Calling the constructor therefore triggers no
    // object creation in any dependency; that happens only in get.
    this.trainComponentFactoryProvider = trainComponentFactoryProvider;
    this.subjectsComponentFactoryProvider = subjectsComponentFactoryProvider;
    this.statsComponentFactoryProvider = statsComponentFactoryProvider;
    this.profileComponentFactoryProvider = profileComponentFactoryProvider;
    this.ratingComponentFactoryProvider = ratingComponentFactoryProvider;
    this.tasksSelectionComponentFactoryProvider = tasksSelectionComponentFactoryProvider;
    this.onboardingComponentFactoryProvider = onboardingComponentFactoryProvider;
    this.egeTokComponentFactoryProvider = egeTokComponentFactoryProvider;
    this.egeTokAccountComponentFactoryProvider = egeTokAccountComponentFactoryProvider;
    this.teamsComponentFactoryProvider = teamsComponentFactoryProvider;
    this.landingComponentFactoryProvider = landingComponentFactoryProvider;
    this.minigamesComponentFactoryProvider = minigamesComponentFactoryProvider;
    this.probnikStatsComponentFactoryProvider = probnikStatsComponentFactoryProvider;
    this.premiumPaywallComponentFactoryProvider = premiumPaywallComponentFactoryProvider;
    this.streakComponentFactoryProvider = streakComponentFactoryProvider;
    this.bookmarksComponentFactoryProvider = bookmarksComponentFactoryProvider;
    this.aboutSchoolComponentFactoryProvider = aboutSchoolComponentFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.metricsProvider = metricsProvider;
    this.eventsFlowProvider = eventsFlowProvider;
    this.linkHandlerProvider = linkHandlerProvider;
  }

  /**
   * Static entry point that is equivalent to the constructor. It takes the same twenty-two
   * providers in the same order and adds no caching, so two create calls with the same providers
   * give two independent factories.
   */
  public static DefaultRootComponent_Factory create(
      Provider<DefaultTrainComponent.Factory> trainComponentFactoryProvider,
      Provider<DefaultSubjectsComponent.Factory> subjectsComponentFactoryProvider,
      Provider<DefaultStatsComponent.Factory> statsComponentFactoryProvider,
      Provider<DefaultProfileComponent.Factory> profileComponentFactoryProvider,
      Provider<DefaultRatingComponent.Factory> ratingComponentFactoryProvider,
      Provider<DefaultTaskSelectionComponent.Factory> tasksSelectionComponentFactoryProvider,
      Provider<DefaultOnboardingComponent.Factory> onboardingComponentFactoryProvider,
      Provider<EgeTokComponentFactory> egeTokComponentFactoryProvider,
      Provider<DefaultEgeTokAccountComponent.Factory> egeTokAccountComponentFactoryProvider,
      Provider<DefaultTeamsComponent.Factory> teamsComponentFactoryProvider,
      Provider<DefaultLandingComponent.Factory> landingComponentFactoryProvider,
      Provider<DefaultMinigamesComponent.Factory> minigamesComponentFactoryProvider,
      Provider<DefaultProbnikStatsComponent.Factory> probnikStatsComponentFactoryProvider,
      Provider<DefaultPremiumPaywallComponent.Factory> premiumPaywallComponentFactoryProvider,
      Provider<DefaultStreakComponent.Factory> streakComponentFactoryProvider,
      Provider<DefaultBookmarksComponent.Factory> bookmarksComponentFactoryProvider,
      Provider<DefaultAboutSchoolComponent.Factory> aboutSchoolComponentFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<Metrics> metricsProvider,
      Provider<EventsFlow> eventsFlowProvider, Provider<DomainLinkHandler> linkHandlerProvider) {
    // Arguments are forwarded positionally. Every parameter has a distinct type, so swapping two
    // of them would fail to compile rather than silently miswiring a dependency.
    return new DefaultRootComponent_Factory(trainComponentFactoryProvider, subjectsComponentFactoryProvider, statsComponentFactoryProvider, profileComponentFactoryProvider, ratingComponentFactoryProvider, tasksSelectionComponentFactoryProvider, onboardingComponentFactoryProvider, egeTokComponentFactoryProvider, egeTokAccountComponentFactoryProvider, teamsComponentFactoryProvider, landingComponentFactoryProvider, minigamesComponentFactoryProvider, probnikStatsComponentFactoryProvider, premiumPaywallComponentFactoryProvider, streakComponentFactoryProvider, bookmarksComponentFactoryProvider, aboutSchoolComponentFactoryProvider, userRepositoryProvider, settingsRepositoryProvider, metricsProvider, eventsFlowProvider, linkHandlerProvider);
  }

  /**
   * Builds a root component from already resolved objects, skipping the providers entirely. A
   * caller or test that holds the concrete factories and repositories can use it directly.
   * componentContext comes first because it is the only value supplied per call rather than by a
   * provider.
   */
  public static DefaultRootComponent newInstance(ComponentContext componentContext,
      DefaultTrainComponent.Factory trainComponentFactory,
      DefaultSubjectsComponent.Factory subjectsComponentFactory,
      DefaultStatsComponent.Factory statsComponentFactory,
      DefaultProfileComponent.Factory profileComponentFactory,
      DefaultRatingComponent.Factory ratingComponentFactory,
      DefaultTaskSelectionComponent.Factory tasksSelectionComponentFactory,
      DefaultOnboardingComponent.Factory onboardingComponentFactory,
      EgeTokComponentFactory egeTokComponentFactory,
      DefaultEgeTokAccountComponent.Factory egeTokAccountComponentFactory,
      DefaultTeamsComponent.Factory teamsComponentFactory,
      DefaultLandingComponent.Factory landingComponentFactory,
      DefaultMinigamesComponent.Factory minigamesComponentFactory,
      DefaultProbnikStatsComponent.Factory probnikStatsComponentFactory,
      DefaultPremiumPaywallComponent.Factory premiumPaywallComponentFactory,
      DefaultStreakComponent.Factory streakComponentFactory,
      DefaultBookmarksComponent.Factory bookmarksComponentFactory,
      DefaultAboutSchoolComponent.Factory aboutSchoolComponentFactory,
      UserRepository userRepository, SettingsRepository settingsRepository, Metrics metrics,
      EventsFlow eventsFlow, DomainLinkHandler linkHandler) {
    // Creates a new DefaultRootComponent on every call. Nothing is cached here, so each invocation
    // yields a separate component bound to the given context.
    return new DefaultRootComponent(componentContext, trainComponentFactory, subjectsComponentFactory, statsComponentFactory, profileComponentFactory, ratingComponentFactory, tasksSelectionComponentFactory, onboardingComponentFactory, egeTokComponentFactory, egeTokAccountComponentFactory, teamsComponentFactory, landingComponentFactory, minigamesComponentFactory, probnikStatsComponentFactory, premiumPaywallComponentFactory, streakComponentFactory, bookmarksComponentFactory, aboutSchoolComponentFactory, userRepository, settingsRepository, metrics, eventsFlow, linkHandler);
  }

  /**
   * Called by DefaultRootComponent_Factory_Impl.invoke with the caller's ComponentContext. It
   * returns a fresh root component whose other twenty-two constructor arguments all come from this
   * factory's providers.
   */
  public DefaultRootComponent get(ComponentContext componentContext) {
    // Providers are resolved left to right in constructor-parameter order, from
    // trainComponentFactoryProvider through linkHandlerProvider. If any provider.get() throws,
    // later providers are not resolved and no component is built. For example, a failure in
    // metricsProvider, the twentieth, happens after the first nineteen providers have already been
    // resolved.
    return newInstance(componentContext, trainComponentFactoryProvider.get(), subjectsComponentFactoryProvider.get(), statsComponentFactoryProvider.get(), profileComponentFactoryProvider.get(), ratingComponentFactoryProvider.get(), tasksSelectionComponentFactoryProvider.get(), onboardingComponentFactoryProvider.get(), egeTokComponentFactoryProvider.get(), egeTokAccountComponentFactoryProvider.get(), teamsComponentFactoryProvider.get(), landingComponentFactoryProvider.get(), minigamesComponentFactoryProvider.get(), probnikStatsComponentFactoryProvider.get(), premiumPaywallComponentFactoryProvider.get(), streakComponentFactoryProvider.get(), bookmarksComponentFactoryProvider.get(), aboutSchoolComponentFactoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get(), metricsProvider.get(), eventsFlowProvider.get(), linkHandlerProvider.get());
  }
}
