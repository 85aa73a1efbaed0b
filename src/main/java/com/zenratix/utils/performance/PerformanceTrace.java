package com.zenratix.utils.performance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *抽象方法或构造函数的标签，并用Aop编程拦截标签方法、切片统计运行时长。
 */
@Retention(RetentionPolicy.CLASS) //表明该注解可以是保留在.class中
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})//作用范围
public @interface PerformanceTrace {
}
