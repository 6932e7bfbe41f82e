/*
 * Around advice for methods annotated with @Logger. It runs the method first, then saves a
 * LoggerBean with the annotation's value, the request URI and the client IP through
 * ILoggerService, and returns the method's result unchanged.
 */
package com.ixrero.waterinspection.config;

import com.ixrero.waterinspection.bean.LoggerBean;
import com.ixrero.waterinspection.common.anno.Logger;
import com.ixrero.waterinspection.common.util.RequestUtil;
import com.ixrero.waterinspection.service.ILoggerService;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 操作日志切面：@Logger 标注的方法执行后记录操作日志
 */
@Aspect
@Component
public class LoggerAspect {
    @Autowired
    private ILoggerService loggerService;

    @Around("@annotation(logger)")
    public Object around(ProceedingJoinPoint point, Logger logger) throws Throwable {
        // Proceeding first means a method that throws propagates its exception and no log entry is
        // saved.
        Object result = point.proceed();
        // currentRequestAttributes throws IllegalStateException when no request is bound to the
        // thread, for example when the method is called outside a web request.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        LoggerBean loggerBean = new LoggerBean();
        loggerBean.setName(logger.value());
        loggerBean.setUrl(request.getRequestURI());
        loggerBean.setIp(RequestUtil.getIp(request));
        loggerService.save(loggerBean);
        return result;
    }
}
