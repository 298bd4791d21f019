package ru.bradenix.trainer.coredata;

public final class R {
  private R() {
  }

  /**
   * Android string resource ids for user-facing error messages; the numbers must match the app's
   * compiled resource table, so they are not edited by hand.
   */
  public static final class string {
    public static int connection_error_message = 2131820678;

    public static int invalid_token_error_message = 2131820768;

    public static int server_error_message = 2131821109;

    public static int unknown_error_message = 2131821451;

    private string() {
    }
  }
}
