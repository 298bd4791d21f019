/*
 * Creates DefaultProfileComponent instances by pairing runtime arguments from the caller (the
 * component context and three Unit-returning callbacks) with four injected dependencies: the
 * profile, settings and user repositories plus an EventsFlow. get resolves the four providers and
 * hands everything to newInstance, which calls the constructor. create is a static alias for the
 * constructor.
 */
package ru.bradenix.trainer.featureprofile.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import javax.inject.Provider;

import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.featureprofile.domain.ProfileRepository;
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

public final class DefaultProfileComponent_Factory {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EventsFlow> eventsFlowProvider;

  public DefaultProfileComponent_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<EventsFlow> eventsFlowProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventsFlowProvider = eventsFlowProvider;
  }

  /**
   * output, webSheetOutput and tgSheetOutput share the type Function0<Unit>, so the compiler
   * cannot catch a swap between them. Callers must pass them in exactly this order.
   */
  public DefaultProfileComponent get(ComponentContext componentContext,
      Function0<Unit> output, Function0<Unit> webSheetOutput,
      Function0<Unit> tgSheetOutput) {
    // Providers are resolved on every get, in the order profile, settings, user, events, which
    // matches the constructor's parameters.
    return newInstance(componentContext, output, webSheetOutput, tgSheetOutput, profileRepositoryProvider.get(), settingsRepositoryProvider.get(), userRepositoryProvider.get(), eventsFlowProvider.get());
  }

  public static DefaultProfileComponent_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<EventsFlow> eventsFlowProvider) {
    return new DefaultProfileComponent_Factory(profileRepositoryProvider, settingsRepositoryProvider, userRepositoryProvider, eventsFlowProvider);
  }

  public static DefaultProfileComponent newInstance(ComponentContext componentContext,
      Function0<Unit> output, Function0<Unit> webSheetOutput,
      Function0<Unit> tgSheetOutput, ProfileRepository profileRepository,
      SettingsRepository settingsRepository, UserRepository userRepository,
      EventsFlow eventsFlow) {
    // This is a positional pass-through with no checks: null callbacks or dependencies reach the
    // constructor unchanged, so any validation is left to that constructor.
    return new DefaultProfileComponent(componentContext, output, webSheetOutput, tgSheetOutput, profileRepository, settingsRepository, userRepository, eventsFlow);
  }
}
