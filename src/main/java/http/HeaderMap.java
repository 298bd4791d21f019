/*
 * Runtime-retained annotation whose single non-ASCII flag defaults to false.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderMap {
   boolean allowUnsafeNonAsciiValues() default false;
}
