/*
 * Defines the generic CRUD contract for beans extending BaseBean and keyed by a Serializable ID:
 * single and batch writes, lookup and deletion by code, and two paged queries that hand back a
 * page object.
 */
package com.ixrero.waterinspection.service;

import com.ixrero.waterinspection.bean.BaseBean;
import com.ixrero.waterinspection.common.page.BasePage;

import java.io.Serializable;
import java.util.List;

public interface IBaseService<T extends BaseBean, ID extends Serializable> {
    List<T> getAll();

    T findById(ID id);

    List<T> getList(T t);

    T save(T t);

    Integer update(T t);

    int deleteByCode(String code);

    void batchSave(List<T> t);

    void batchUpdate(List<T> t);

    void batchDelete(List<T> t);

    BasePage<T> getByPage(BasePage<T> page);

    BasePage<T> getConciseByPage(BasePage<T> page);

    T findByCode(String code);

}
