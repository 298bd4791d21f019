package retrofit2;

import java.lang.reflect.Array;

// Applies the wrapped handler to each element: kind 0 walks an Iterable, any other kind an array.
public final class x extends t_2 {
  public final int d;
  public final t_2 e;

  public x(t_2 valueHandler, int kind) {
    this.d = kind;
    this.e = valueHandler;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void a(J_2 builder, Object value) {
    // Kind 0 casts the value to Iterable. Any other kind uses reflective Array access, so
    // primitive arrays also work and their elements arrive boxed.
    switch (d) {
      case 0:
        {
          Iterable<Object> values = (Iterable<Object>) value;
          if (values == null) return; // Skip null values.

          for (Object iterableValue : values) {
            e.a(builder, iterableValue);
          }
          break;
        }
      default:
        {
          if (value == null) return; // Skip null values.

          // Each element goes to the wrapped handler, null elements included, and that handler
          // decides what to do with them.
          for (int i = 0, size = Array.getLength(value); i < size; i++) {
            e.a(builder, Array.get(value, i));
          }
        }
    }
  }
}
