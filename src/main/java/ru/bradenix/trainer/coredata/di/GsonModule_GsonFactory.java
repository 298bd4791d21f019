/*
 * Supplies the Gson built by GsonModule.INSTANCE, with no inputs; create() returns one shared
 * factory, yet each get() asks the module again and null-checks the result.
 */
package ru.bradenix.trainer.coredata.di;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class GsonModule_GsonFactory implements Factory {
  @Override
  public Gson get() {
    return gson();
  }

  public static GsonModule_GsonFactory create() {
    return InstanceHolder.instance();
  }

  public static Gson gson() {
    Gson gson = GsonModule.INSTANCE.gson();
    // A null Gson from the module throws NullPointerException rather than reaching callers.
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }

  public static final class InstanceHolder {
    private static final GsonModule_GsonFactory INSTANCE = new GsonModule_GsonFactory();

    private InstanceHolder() {
    }

    public static GsonModule_GsonFactory instance() {
      return INSTANCE;
    }
  }
}
