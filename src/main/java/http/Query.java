/*
 * Runtime-retained annotation with a single encoded flag, false by default.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Query {
   boolean encoded() default false;
}
