/*
 * Marks methods called by reflection with the int request code when a refused request may still be
 * asked again.
 */
package com.zenratix.utils.permissionUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface  PermissonCancle {
}
