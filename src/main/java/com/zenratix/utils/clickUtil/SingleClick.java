package com.zenratix.utils.clickUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防重复点击: marks a click handler that should ignore a second click within value milliseconds
 * (XClickUtil does the timing). Without AspectJ weaving this is only a marker.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    long value() default 1000;
}
