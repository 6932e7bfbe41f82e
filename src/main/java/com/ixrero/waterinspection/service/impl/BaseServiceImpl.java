/*
 * Implements every IBaseService method by delegating to one generic BaseMapper. It adds only
 * creator and updater stamping on save and update, transactions around the batch writes, and
 * filling of the caller's page with the query result. Subclasses inherit these methods and use
 * them alongside their own mappers.
 */
package com.ixrero.waterinspection.service.impl;

import com.ixrero.waterinspection.bean.BaseBean;
import com.ixrero.waterinspection.common.page.BasePage;
import com.ixrero.waterinspection.config.shiro.uitl.ShiroUtil;
import com.ixrero.waterinspection.mapper.BaseMapper;
import com.ixrero.waterinspection.service.IBaseService;

import java.io.Serializable;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * <h1>通用BaseService实现</h1>
 */
public class BaseServiceImpl<T extends BaseBean, ID extends Serializable> implements IBaseService<T, ID> {

    /**
     * Spring matches this by the subclass's concrete T and ID; with required=false the field stays
     * null when no matching mapper bean exists.
     */
    @Autowired(required = false)
    private BaseMapper<T, ID> baseMapper;


    @Override
    public List<T> getAll() {
        return baseMapper.getAll();
    }

    @Override
    public T findById(ID id) {
        return baseMapper.findById(id);
    }

    @Override
    public List<T> getList(T t) {
        return baseMapper.getList(t);
    }

    @Override
    public T save(T t) {
        // The creator comes from the current Shiro login; the same instance is returned, so
        // anything the mapper sets on t is visible to the caller.
        t.setCrtBy(ShiroUtil.getLoginUserCode());
        baseMapper.save(t);
        return t;
    }

    @Override
    public Integer update(T t) {
        t.setUpfBy(ShiroUtil.getLoginUserCode());
        return baseMapper.update(t);
    }

    @Override
    public int deleteByCode(String code) {
       return baseMapper.deleteByCode(code);
    }

    /**
     * rollbackFor = Exception.class makes checked exceptions undo the whole batch too, not only
     * runtime ones.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchSave(List<T> t) {
        baseMapper.batchSave(t);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchUpdate(List<T> t) {
        baseMapper.batchUpdate(t);

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchDelete(List<T> t) {
        baseMapper.batchDelete(t);
    }

    @Override
    public BasePage<T> getByPage(BasePage<T> tBasePage) {
        // The page is filled in place and returned, so its paging parameters reach the mapper and
        // come back with the data.
        tBasePage.setData(baseMapper.getByPage(tBasePage));
        return tBasePage;
    }

    @Override
    public BasePage<T> getConciseByPage(BasePage<T> tBasePage) {
        tBasePage.setData(baseMapper.getConciseByPage(tBasePage));
        return tBasePage;
    }

    @Override
    public T findByCode(String code) {
        return baseMapper.findByCode(code);
    }
}
