/*
 * Converts a non-null argument to a string and hands it, with the stored name and encoded flag, to
 * one of three builder methods chosen by kind: kind 0 calls a, kind 1 calls b, and any other kind
 * calls d. A null argument, or a converter that returns null, adds nothing to the builder. The
 * constructor only records the kind; the choice of builder method happens on each call to a.
 */
package retrofit2;

import j$.util.Objects;

public final class z_2 extends t_2 {
  public final String e;
  public final l_2 f;
  public final boolean g;
  public final int d;

  /**
   * Every kind requires a non-null name and fails with a NullPointerException reading "name ==
   * null" otherwise. Kinds 2 and higher store the same fields and both reach builder.d.
   */
  public z_2(String name, l_2 valueConverter, boolean encoded, int kind) {
    this.d = kind;
    switch (kind) {
      case 0:
        this.e = (String) Objects.requireNonNull(name, "name == null");
        this.f = valueConverter;
        this.g = encoded;
        break;
      case 1:
        this.e = (String) Objects.requireNonNull(name, "name == null");
        this.f = valueConverter;
        this.g = encoded;
        break;
      case 2:
        this.e = (String) Objects.requireNonNull(name, "name == null");
        this.f = valueConverter;
        this.g = encoded;
        break;
      default:
        this.e = (String) Objects.requireNonNull(name, "name == null");
        this.f = valueConverter;
        this.g = encoded;
    }
  }

  @Override
  public final void a(J_2 builder, Object value) {
    switch (this.d) {
      case 0:
        if (value == null) return; // Skip null values.

        // The result is cast to String, so a converter that returns another type throws
        // ClassCastException here.
        String stringValue = (String) f.l(value);
        if (stringValue == null) return; // Skip converted but null values.
        builder.a(g, e, stringValue);
        break;
      case 1:
        if (value == null) return; // Skip null values.

        String stringValue2 = (String) f.l(value);
        if (stringValue2 == null) return; // Skip converted but null values.
        builder.b(g, e, stringValue2);
        break;
      default:
        if (value == null) return; // Skip null values.

        String stringValue4 = (String) f.l(value);
        if (stringValue4 == null) return; // Skip converted but null values.
        builder.d(g, e, stringValue4);
    }
  }
}
