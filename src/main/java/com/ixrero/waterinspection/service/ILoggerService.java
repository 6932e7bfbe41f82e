/*
 * Service for logger records that only inherits the generic base operations.
 */
package com.ixrero.waterinspection.service;

import com.ixrero.waterinspection.bean.LoggerBean;

public interface ILoggerService extends IBaseService<LoggerBean,Long> {
}
