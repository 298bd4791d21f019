/*
 * Runtime-retained annotation holding a required string array and a non-ASCII flag.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Headers {
    String[] value();
    boolean allowUnsafeNonAsciiValues() default false;
}
