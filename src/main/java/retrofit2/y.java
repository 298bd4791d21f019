/*
 * Converts a non-null argument with the stored converter and stores the result on the request
 * builder. A null argument, or an IOException from conversion, is thrown as the error that o or p
 * builds from the method and parameter index.
 */
package retrofit2;

import java.io.IOException;
import java.lang.reflect.Method;

public final class y extends t_2 {
  public final Method d;
  public final int e;
  public final l_2 f;

  public y(Method method, int parameterIndex, l_2 converter) {
    this.d = method;
    this.e = parameterIndex;
    this.f = converter;
  }

  @Override
  public final void a(J_2 builder, Object value) {
    if (value == null) {
      throw o(d, e, "Body parameter value must not be null.");
    }
    okhttp3.E_2 body;
    try {
      // The converter declares no checked exception; this keeps the catch clause legal.
      if (false) {
        throw (IOException) null;
      }
      // The cast assumes the converter yields okhttp3.E_2; any other type throws
      // ClassCastException, which the IOException clause does not catch.
      body = (okhttp3.E_2) f.l(value);
    } catch (IOException ex) {
      throw p(
          d, ex, e, "Unable to convert " + value + " to RequestBody");
    }
    // Plain assignment, so a second call replaces the body stored earlier.
    builder.k = body;
  }
}
