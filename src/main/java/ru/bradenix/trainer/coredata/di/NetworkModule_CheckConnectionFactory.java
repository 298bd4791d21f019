/*
 * Supplies a ConnectionChecker that NetworkModule.INSTANCE builds from a Context; get() fetches
 * the Context on every call and hands back the module's null-checked result, so no checker is
 * cached here.
 */
package ru.bradenix.trainer.coredata.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;

public final class NetworkModule_CheckConnectionFactory implements Factory {
  private final Provider contextProvider;

  public NetworkModule_CheckConnectionFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionChecker get() {
    // The raw Provider is cast to Context; a provider of another type fails here with
    // ClassCastException.
    return checkConnection((Context) contextProvider.get());
  }

  public static NetworkModule_CheckConnectionFactory create(Provider contextProvider) {
    return new NetworkModule_CheckConnectionFactory(contextProvider);
  }

  /**
   * The module result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ConnectionChecker checkConnection(Context context) {
    ConnectionChecker checker = NetworkModule.INSTANCE.checkConnection(context);
    // A null from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(checker);
    return checker;
  }
}
