/*
 * Runtime-retained annotation: a required method string, an optional path, and hasBody defaulting
 * to false.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HttpMethod {
   String method();

   String path() default "";

   boolean hasBody() default false;
}
