package com.ixrero.waterinspection.util.tree;

import com.ixrero.waterinspection.bean.BaseBean;
import com.ixrero.waterinspection.util.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生成树的工具类，用法：TreeUtil.<BaseBean, String>treeList(beans)<br>
 * 返回结构如下：<br>
 *  Tree<BaseBean, String>
 *  {<br>
 * 	&nbsp;&nbsp;id: '',<br>
 * 	&nbsp;&nbsp;mine: {},<br>
 * 	&nbsp;&nbsp;child: [{<br>
 * 	&nbsp;&nbsp;&nbsp;&nbsp;id: '',<br>
 * 	&nbsp;&nbsp;&nbsp;&nbsp;mine: {},<br>
 * 	&nbsp;&nbsp;&nbsp;&nbsp;child: [...]<br>
 * 	&nbsp;&nbsp;},...]<br>
 * }
 */
public class TreeUtil {

	private static final String DEFAULT_ID_SIGN = "id";

	private static final String DEFAULT_PARENT_ID_SIGN = "parentId";

	/**
	 * 构建树
	 * @param source 源数据
	 * @return 树结构 要求实体必须有id和parentId列
	 */
	public static <T extends BaseBean, ID extends Serializable>
		List<Tree<T, ID>> treeList(List<T> source){
		return treeList(source, DEFAULT_ID_SIGN, DEFAULT_PARENT_ID_SIGN);
	}

	/**
	 * 构建树
	 *
	 * @param source 源数据
	 * @param idSign id列标识
	 * @param parentSign parentId列标识
	 * @param <T> 源数据类型
	 * @param <ID> 树结构中id的泛型
	 * @return 树
	 */
	public static <T extends BaseBean, ID extends Serializable> List<Tree<T, ID>> treeList(
			List<T> source, String idSign, String parentSign
	) {
		List<Tree<T, ID>> topTree = new ArrayList<>();
		if(source != null && !source.isEmpty()){
			final Class<?> clz = source.get(0).getClass();
			Map<ID, List<Tree<T, ID>>> childMap = new HashMap<>(source.size());
			source.forEach(t -> {
				ID id = getSignVal(clz, t, StringUtil.nullToStringDefault(idSign, DEFAULT_ID_SIGN));
				ID parentId = getSignVal(clz, t, StringUtil.nullToStringDefault(parentSign, DEFAULT_PARENT_ID_SIGN));
				if(id != null){
					Tree<T, ID> tree = new Tree<>();
					tree.setId(id);
					tree.setMine(t);
					if(parentId == null || "".equals(parentId)){
						topTree.add(tree);
					}else{
						tree.setParentId(parentId);
						List<Tree<T, ID>> trees = childMap.get(parentId);
						if(trees == null){
							trees = new ArrayList<>();
						}
						trees.add(tree);
						childMap.put(parentId, trees);
					}
				}
			});
			recursionMap(childMap, topTree);
		}
		return topTree;
	}

	/**
	 * 递归构造树
	 * @param childMap 子map
	 * @param topTree 顶层树
	 */
	private static <T extends BaseBean, ID extends Serializable> void recursionMap(Map<ID, List<Tree<T, ID>>> childMap, List<Tree<T, ID>> topTree){
		if(childMap != null && childMap.size() > 0 && topTree != null && topTree.size() > 0){
			topTree.forEach(tree -> {
				List<Tree<T, ID>> trees = childMap.get(tree.getId());
				if(trees != null){
					tree.setChild(trees);
					childMap.remove(tree.getId());
					recursionMap(childMap, trees);
				}
			});
		}
	}

	/**
	 * 使用反射获取对象中的id和parentId值
	 *
	 * @param clz 反射类型
	 * @param source 反射资源
	 * @param fieldName 字段名
	 * @param <T> 反射对象
	 * @param <ID> 要获取值的类型
	 * @return 字段的值
	 */
	@SuppressWarnings("unchecked")
	private static <T, ID extends Serializable> ID getSignVal(Class<?> clz, T source, String fieldName){
		ID id = null;
		if(source != null && StringUtil.isNotEmpty(fieldName)){
			try {
				Field field = clz.getDeclaredField(fieldName);
				field.setAccessible(true);
				Object val = field.get(source);
				if(val != null){
					id = (ID) val;
				}
			} catch (NoSuchFieldException e) {
				Class<?> superclass = clz.getSuperclass();
				// 已查到Object仍未找到该字段
				if(superclass == null){
					return null;
				}
				return  getSignVal(superclass, source, fieldName);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return id;
	}

	private TreeUtil(){}
}
