/*
 * Declares the shared MyBatis insert, update, delete, select and count statements; each method
 * names a CrudSqlProvider builder that writes the SQL for the mapper's entity when MyBatis asks
 * for it, and each insert, update or delete returns the affected row count.
 */
package com.rallavia.platform.common.mybatis;

import java.util.List;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

/**
 * 各实体共用的增删改查（分页查询除外，见 {@link BaseMapper}）。表名和列名由 {@link CrudSqlProvider} 从实体类 T 得出。
 */
public interface CrudMapper<T> {

	/**
	 * Writes every mapped column, id included, and a null property is written as NULL.
	 */
	@InsertProvider(type = CrudSqlProvider.class, method = "insert")
	int insert(T model);

	/** 只插入不为 null 的属性，其余列取表的默认值 */
	@InsertProvider(type = CrudSqlProvider.class, method = "insertSelective")
	int insertSelective(T model);

	@DeleteProvider(type = CrudSqlProvider.class, method = "deleteByPrimaryKey")
	int deleteByPrimaryKey(Long id);

	/**
	 * Deletes the rows whose id is in the array, which is bound under the name ids.
	 */
	@DeleteProvider(type = CrudSqlProvider.class, method = "delete")
	int delete(@Param("ids") Long[] ids);

	/**
	 * Sets only the non-null properties other than id, and matches the row by the model's id.
	 */
	@UpdateProvider(type = CrudSqlProvider.class, method = "updateByPrimaryKeySelective")
	int updateByPrimaryKeySelective(T model);

	/** 按 id 更新全部列（为 null 的属性写成 NULL） */
	@UpdateProvider(type = CrudSqlProvider.class, method = "updateByPrimaryKey")
	int updateByPrimaryKey(T model);

	/**
	 * One INSERT statement with a VALUES tuple for each list element.
	 */
	@InsertProvider(type = CrudSqlProvider.class, method = "insertBatch")
	int insertBatch(List<T> list);

	/** 逐条按 id 更新全部列 */
	@UpdateProvider(type = CrudSqlProvider.class, method = "updateBatchByPrimaryKey")
	int updateBatchByPrimaryKey(List<T> list);

	/** 删除列表中各实体 id 的行 */
	@DeleteProvider(type = CrudSqlProvider.class, method = "deleteBatchByPrimaryKey")
	int deleteBatchByPrimaryKey(List<T> list);

	@SelectProvider(type = CrudSqlProvider.class, method = "selectByPrimaryKey")
	T selectByPrimaryKey(Long id);

	@SelectProvider(type = CrudSqlProvider.class, method = "select")
	List<T> select(@Param("ids") Long[] ids);

	/** 按 model 中不为 null 的属性相等匹配 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByKey")
	List<T> selectByKey(T model);

	/**
	 * Counts the rows that match the same non-null, non-id properties as selectByKey.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "countByKey")
	int countByKey(T model);

	/** countByKey 的另一名称 */
	@SelectProvider(type = CrudSqlProvider.class, method = "countByKey")
	int countKey(T model);
}
