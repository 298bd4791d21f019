package ru.bradenix.trainer.coredata;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "ru.bradenix.trainer.coredata";

  public static final String BUILD_TYPE = "release";

  public static final String BASE_URL = "https://training-app.example/";

  public static final String GAME_BASE_URL = "game.training-app.example/";

  public static final int VERSION_CODE = 121;

  public static final String VERSION_NAME = "3.2.8";
}
