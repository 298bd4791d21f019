package ru.bradenix.trainer.coredata.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the gameBaseUrl string that RetrofitModule gives.
 */
public final class RetrofitModule_GameBaseUrlFactory implements Factory<String> {
  private static final RetrofitModule_GameBaseUrlFactory INSTANCE = new RetrofitModule_GameBaseUrlFactory();

  @Override
  public String get() {
    return gameBaseUrl();
  }

  public static RetrofitModule_GameBaseUrlFactory create() {
    return INSTANCE;
  }

  public static String gameBaseUrl() {
    // A null from the module throws a NullPointerException here at once.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.gameBaseUrl());
  }
}
