/*
 * Lists the permissions an annotated method needs; requestCode, 200 unless set, goes to the
 * request and to the refusal handlers.
 */
package com.zenratix.utils.permissionUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissonNeed {
    String[] value();
    int requestCode()default 200;
}
