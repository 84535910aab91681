/*
 * Products through BaseMapper, plus counting, paging and id lookup on product_view. The count and
 * page queries share CrudSqlProvider's filter on ProductView's non-null properties, so a count
 * matches the rows being paged.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.order.entity.Product;
import com.rallavia.platform.domain.order.view.ProductView;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

/** 产品，及其规格连同产品名的视图 product_view（id 为规格 id） */
public interface ProductMapper extends BaseMapper<Product> {

	@SelectProvider(type = OrderSqlProvider.class, method = "countViewByKey")
	int countViewByKey(ProductView model);

	/**
	 * The prefix "model." matches the bound name; ordering by spec id ascending keeps page offsets
	 * stable between calls.
	 */
	@SelectProvider(type = OrderSqlProvider.class, method = "selectViewPageByKey")
	List<ProductView> selectViewPageByKey(@Param("page") Pagination<ProductView> page, @Param("model") ProductView model);

	@Select("SELECT * FROM product_view WHERE id = #{id}")
	ProductView selectViewByPrimaryKey(Long id);
}
