package com.ixrero.waterinspection.mapper;

import com.ixrero.waterinspection.bean.BaseBean;
import com.ixrero.waterinspection.common.page.BasePage;

import java.io.Serializable;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * @Description BaseMapper接口
 * ID 为主键类型，code 是 String 类型
 **/
@Repository
public interface BaseMapper<T extends BaseBean, ID extends Serializable> {


    /**
     * 给Mapper添加支持的通用方法
     */
    /**
     * 查询所有
     * @return
     */
    List<T> getAll();

    /**
     * ID主键查找对象
     * @param id
     * @return
     */
    T findById(ID id);

    /**
     * 根据beam对象查找list
     * @param bean
     * @return
     */
    List<T> getList(T bean);

    /**
     * 保存对象
     * @param bean
     * @return
     */
    ID save(T bean);

    /**
     * 更新对象
     * @param bean
     * @return
     */
    Integer update(T bean);

    /**
     * 根据ID删除对象
     * @param id
     * @return
     */
    int delete(ID id);

    /**
     * 根据code批量删除
     * @param codes
     */
    void batchDeleteByCode(List<String> codes);


    /**
     * 批量保存对象
     * @param beans
     */
    void batchSave(List<T> beans);


    /**
     * 批量更新
     * @param beans
     */
    void batchUpdate(List<T> beans);

    /**
     * 批量删除
     *
     * @param beans 要删除的记录
     */
    void batchDelete(List<T> beans);

    /**
     * 统计所有元素数量
     * @return
     */
    int countAll();


    //////////////////补充通用方法/////////////////////////

    /**
     * 分页查找
     * @param page
     * @return
     */
    List<T> getByPage(BasePage<T> page);

    /**
     * 查询总数
     * @param page
     * @return
     */
    int countPage(BasePage<T> page);

    /**
     * 分页查找简化版对象
     * @param page
     * @return
     */
    List<T> getConciseByPage(BasePage<T> page);


    /**
     * 根据code查询
     * @param code
     * @return
     */
    T findByCode(String code);

    /**
     * 根据code删除
     * @param code
     * @return
     */
    int deleteByCode(String code);
}
