/*
 * Stamps each log record with the logged-in user's code and a generated "LOG"-prefixed code, then
 * hands it to the inherited save, all in one transaction that rolls back on any exception.
 */
package com.ixrero.waterinspection.service.impl;

import com.ixrero.waterinspection.bean.LoggerBean;
import com.ixrero.waterinspection.common.util.SnowflakeIdWorker;
import com.ixrero.waterinspection.config.shiro.uitl.ShiroUtil;
import com.ixrero.waterinspection.service.ILoggerService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LoggerServiceImpl extends BaseServiceImpl<LoggerBean, Long> implements ILoggerService {

    @Override
    @Transactional(rollbackFor = Exception.class)
    public LoggerBean save(LoggerBean loggerBean) {
        // Both fields are overwritten, so any creator or code already set by the caller is
        // replaced.
        loggerBean.setCrtBy(ShiroUtil.getLoginUserCode());
        loggerBean.setCode(SnowflakeIdWorker.getId("LOG"));
        return super.save(loggerBean);
    }

}
