package ru.bradenix.trainer.coredata.di;

import inject.ValueProvider;

import android.content.Context;

import dagger.internal.Factory;

import kotlin.reflect.x;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;

/**
 * Supplies a ConnectionChecker that NetworkModule builds from a Context.
 */
public final class NetworkModule_CheckConnectionFactory implements Factory {
  private final ValueProvider contextProvider;

  public NetworkModule_CheckConnectionFactory(ValueProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionChecker get() {
    return checkConnection((Context) contextProvider.get());
  }

  public static NetworkModule_CheckConnectionFactory create(ValueProvider contextProvider) {
    return new NetworkModule_CheckConnectionFactory(contextProvider);
  }

  /**
   * The module result goes through x.e before it is returned.
   */
  public static ConnectionChecker checkConnection(Context context) {
    ConnectionChecker checker = NetworkModule.INSTANCE.checkConnection(context);
    x.e(checker);
    return checker;
  }
}
