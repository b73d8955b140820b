/*
 * Marks fields and is kept at runtime, so MyExclusionStrategy can find it when Gson inspects each
 * field.
 */
package com.cynetix.core.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GsonExclude {
}
