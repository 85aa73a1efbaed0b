/*
 * Dispatches a click by method name: builds a fresh ClickEvent for the given context, which
 * re-resolves the location on every call, then reflectively invokes the named no-argument method.
 * Any failure, whether lookup or invocation, is logged and never rethrown.
 */
package com.zenratix.event;

import android.content.Context;

import com.zenratix.utils.LogUtils;

import java.lang.reflect.Method;

public class InvokeMethod {

    public static void invokeHome(Context t, String methodName) {
        ClickEvent utils = new ClickEvent(t);
        Class<? extends ClickEvent> aClass = utils.getClass();
        Method declaredMethod;
        try {
            declaredMethod = aClass.getDeclaredMethod(methodName);
            declaredMethod.invoke(utils);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.info("invokeError:" + e.getMessage());
        }

    }
}
