/*
 * Runtime-retained annotation: a required value plus a non-ASCII flag, default false.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Header {
   String value();

   boolean allowUnsafeNonAsciiValues() default false;
}
