/*
 * Runtime-retained annotation for types and methods, holding one boolean value that defaults to
 * true.
 */
package com.renvivan.valnolio.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Unsafe {

    boolean value() default true;
}
