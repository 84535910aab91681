/*
 * Persists Sale rows with CrudSqlProvider SQL, letting the database assign the id on insert. Reads
 * attach each sale's validity period through MarketingTimeMapper.selectSaleTime, keyed by the sale
 * id. The map is declared once on selectByPrimaryKey and shared by name with selectByKey.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.marketing.entity.Sale;

import java.util.List;

import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.One;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectProvider;

public interface SaleMapper extends BaseMapper<Sale> {

	/** 保存前 id 已清空：由数据库编号，并写回 sale.id */
	@Override
	@InsertProvider(type = CrudSqlProvider.class, method = "insert")
	@Options(useGeneratedKeys = true, keyProperty = "id")
	int insert(Sale sale);

	/** 特价活动连同它的有效期 */
	@Override
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByPrimaryKey")
	@Results(id = "saleWithTime", value = { @Result(property = "id", column = "id", id = true),
			@Result(property = "marketingTime", column = "id", one = @One(select = "com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper.selectSaleTime")) })
	Sale selectByPrimaryKey(Long id);

	/**
	 * Relies on the saleWithTime map declared above, so renaming that id leaves this reference
	 * unresolved; each returned sale runs its own nested time query.
	 */
	@Override
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByKey")
	@ResultMap("saleWithTime")
	List<Sale> selectByKey(Sale model);
}
