/*
 * MyBatis mapper for LoggerBean records that adds nothing to the inherited BaseMapper operations
 * keyed by Long.
 */
package com.ixrero.waterinspection.mapper;

import com.ixrero.waterinspection.bean.LoggerBean;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface LoggerMapper extends BaseMapper<LoggerBean, Long> {


}
