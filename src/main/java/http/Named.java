/*
 * Runtime-retained annotation with one optional string value, readable through reflection.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Named {
   String value() default "";
}
