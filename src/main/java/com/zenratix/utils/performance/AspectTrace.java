/*
 * Wraps each method execution that carries PerformanceTrace. It logs every argument by name and
 * the name of the receiving class. It then runs the method between a StopWatch start and stop, and
 * logs the class, the method name and the elapsed milliseconds.
 */
package com.zenratix.utils.performance;

import android.util.Log;

import cn.hutool.core.date.StopWatch;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 使用Aop编程思想，切面拦截标签为 PerformanceTrace 的方法，统计方法运行时长
 */
@Aspect
public class AspectTrace {

    private static final String TAG = "LinearLayout";


    //定义切点  截取带有PerformanceTrace的注解
    private static final String POINTCUT_METHOD =  "execution(@com.zenratix.utils.performance.PerformanceTrace * *(..))";

    // 定义切点
    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithPerformanceTrace() {

    }

    //@Around 可以用来在调用一个具体方法前和调用后来完成一些具体的任务。
    @Around("methodAnnotatedWithPerformanceTrace()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {

        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        String className = methodSignature.getDeclaringType().getSimpleName();
        String funcName = methodSignature.getName();

        Object[] args = joinPoint.getArgs();
        // Parameter names come from the compiled signature and line up index for index with args,
        // so args[i] is the value of parameterNames[i].
        String[] parameterNames = ((CodeSignature) joinPoint.getSignature()).getParameterNames();
        for (int i = 0; i < parameterNames.length; i++) {
            Log.e(TAG, "原方法参数 " + parameterNames[i] + "," + args[i]);
        }

        // Static methods have no receiver, so getThis() is null and the declaring type's name is
        // logged instead of the runtime class.
        Log.e(TAG, "" + (joinPoint.getThis() != null ? joinPoint.getThis().getClass().getName() : methodSignature.getDeclaringTypeName()));

        StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        // If the wrapped method throws, the exception passes straight out and no timing line is
        // logged.
        Object result = joinPoint.proceed(); //方法执行  原方法与Join Point在这个地方结合到一起了
        stopWatch.stop();
        Log.e(TAG,  "函数耗时： " + className + "  " + funcName + "   time " + stopWatch.getTotalTimeMillis());
        return result;
    }

}
