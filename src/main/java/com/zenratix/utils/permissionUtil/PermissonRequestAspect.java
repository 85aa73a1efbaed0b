/*
 * Replaces the body of each PermissonNeed method: instead of running it, the advice opens the
 * permission page and hands it a callback. On agreement the original method is resumed through
 * proceed(). On refusal the object's PermissonDenied or PermissonCancle methods are invoked with
 * the request code. The annotated method therefore runs later, if at all, and its caller gets no
 * return value.
 */
package com.zenratix.utils.permissionUtil;

import android.content.Context;

import com.zenratix.utils.ToastUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PermissonRequestAspect {

    @Pointcut("execution(@com.zenratix.utils.permissionUtil.PermissonNeed * *(..))&&@annotation(permissonNeed)")
    public void methodAnnotated(PermissonNeed permissonNeed) {

    }

    @Around("methodAnnotated(permissonNeed)")
    public void aroundJoinPoint(final ProceedingJoinPoint joinPoint, final PermissonNeed permissonNeed) {
        final Object object = joinPoint.getThis();

        // The annotated method must belong to a Context such as an Activity; for a static method
        // getThis() is null and only a toast is shown.
        final Context context = (Context) object;
        if( context == null||permissonNeed==null) {
            ToastUtil.showToast("条件不符合");
            return;
        }
        String[] perssions = permissonNeed.value();
        int requestCode = permissonNeed.requestCode();
        PermissonRequestActivity.startPermissonRequest(context, perssions, requestCode, new IPermisson() {
            @Override
            public void OnPermissonAgree() {
                try {
                    //继续执行申请权限的方法
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void PermissonDenied(int requesCode) {
                //拒绝权限  执行注解PermissonDenied 的方法
                PermissonUtil.invokAnnotation(object, PermissonDenied.class, requesCode);
            }

            @Override
            public void PermissonCancle(int requesCode) {
                //取消权限  执行注解PermissonCancle的方法
                PermissonUtil.invokAnnotation(object, PermissonCancle.class, requesCode);
            }
        });
    }

}
