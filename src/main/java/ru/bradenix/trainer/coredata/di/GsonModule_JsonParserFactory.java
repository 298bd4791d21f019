/*
 * Supplies the JsonParser that GsonModule.INSTANCE builds around a Gson; get() fetches the Gson
 * from the stored provider on every call and passes it straight to jsonParser.
 */
package ru.bradenix.trainer.coredata.di;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import ru.bradenix.trainer.coredata.JsonParser;

public final class GsonModule_JsonParserFactory implements Factory {
  private final Provider gsonProvider;

  public GsonModule_JsonParserFactory(Provider gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonParser get() {
    // The raw Provider must yield a Gson; any other type throws ClassCastException at this cast.
    return jsonParser((Gson) gsonProvider.get());
  }

  public static GsonModule_JsonParserFactory create(Provider gsonProvider) {
    return new GsonModule_JsonParserFactory(gsonProvider);
  }

  /**
   * The result goes through Preconditions.checkNotNullFromProvides before it is handed to callers.
   */
  public static JsonParser jsonParser(Gson gson) {
    JsonParser parser = GsonModule.INSTANCE.jsonParser(gson);
    Preconditions.checkNotNullFromProvides(parser);
    return parser;
  }
}
