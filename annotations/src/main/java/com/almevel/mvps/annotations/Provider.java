/*
 * Marks fields and methods with an optional name; source retention means only compile-time
 * annotation processors see it.
 */
package com.almevel.mvps.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Provider {

	String value() default "";

}
