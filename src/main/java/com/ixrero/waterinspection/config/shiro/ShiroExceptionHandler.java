/*
 * Turns a Shiro AuthorizationException from any controller into an HTTP 403 response with a
 * plain-text body.
 */
package com.ixrero.waterinspection.config.shiro;

import org.apache.shiro.authz.AuthorizationException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * 无权限访问时返回 403
 */
@ControllerAdvice
public class ShiroExceptionHandler {

    /**
     * Subclasses such as UnauthorizedException and UnauthenticatedException are handled here too,
     * so both also get 403.
     */
    @ExceptionHandler(AuthorizationException.class)
    public ResponseEntity<String> unauthorized() {
        return ResponseEntity.status(HttpStatus.FORBIDDEN).body("无权限访问");
    }
}
