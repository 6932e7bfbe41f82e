/*
 * Method annotation that names an operation. LoggerAspect intercepts annotated methods and saves
 * value as the log entry's name.
 */
package com.ixrero.waterinspection.common.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志注解，value 为操作名称
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Logger {
    String value();
}
