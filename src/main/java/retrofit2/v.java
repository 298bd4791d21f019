package retrofit2;

// Stand-in body that reports a type and a length but cannot be read.
public final class v extends okhttp3.I_2 {
  public final okhttp3.x b;
  public final long c;

  public v(okhttp3.x contentType, long contentLength) {
    super(0);
    this.b = contentType;
    this.c = contentLength;
  }

  @Override
  public final okhttp3.x g() {
    return b;
  }

  @Override
  public final long b() {
    return c;
  }

  /**
   * Reading always throws, so only the content type and length given at construction can be
   * queried.
   */
  @Override
  public final okio.j_2 n() {
    throw new IllegalStateException("Cannot read raw response body of a converted body.");
  }
}
