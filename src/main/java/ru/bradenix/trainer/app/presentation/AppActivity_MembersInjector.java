/*
 * Fills the rootFactory field of AppActivity. injectMembers pulls a factory from the stored
 * provider on each call and hands it to the static setter. The setter writes the field directly,
 * so the field must stay visible within this package.
 */
package ru.bradenix.trainer.app.presentation;

import javax.inject.Provider;

import ru.bradenix.trainer.featureroot.DefaultRootComponent;

import dagger.MembersInjector;

public final class AppActivity_MembersInjector implements MembersInjector<AppActivity> {
  private final Provider<DefaultRootComponent.Factory> rootFactoryProvider;

  public AppActivity_MembersInjector(Provider<DefaultRootComponent.Factory> rootFactoryProvider) {
    this.rootFactoryProvider = rootFactoryProvider;
  }

  public static MembersInjector<AppActivity> create(
      Provider<DefaultRootComponent.Factory> rootFactoryProvider) {
    return new AppActivity_MembersInjector(rootFactoryProvider);
  }

  @Override
  public void injectMembers(AppActivity instance) {
    injectRootFactory(instance, rootFactoryProvider.get());
  }

  public static void injectRootFactory(AppActivity instance,
      DefaultRootComponent.Factory rootFactory) {
    instance.rootFactory = rootFactory;
  }
}
