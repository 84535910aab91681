/*
 * Builds the SQL text that MyBatis runs for CrudMapper, BaseMapper and example-based mappers. Each
 * builder first finds the entity class from the mapper's generic interface, then derives the table
 * and column names from it and from the cached list of its simple fields. Statements with
 * conditions or lists are wrapped in script tags so that MyBatis reads the if, foreach, trim, set
 * and where tags. Values appear as #{...} parameters; only the names built here and the example's
 * condition and ordering strings are written into the text.
 */
package com.rallavia.platform.common.mybatis;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.builder.annotation.ProviderContext;

/**
 * 为 {@link BaseMapper} 生成 SQL：表名为实体类名的下划线形式（如 StoreComments 对应 store_comments），
 * 列为实体及其父类中简单类型字段的下划线形式，主键为 id。取值一律以参数传入。
 */
public class CrudSqlProvider {

	/**
	 * Field list per entity class, filled on first use by properties; it is a concurrent map so
	 * that mappers running on different threads can read and fill it.
	 */
	private static final Map<Class<?>, List<String>> PROPERTIES = new java.util.concurrent.ConcurrentHashMap<Class<?>, List<String>>();

	/**
	 * The emptiness checks put ", " only between items, giving for example "id, store_id" and
	 * "#{id}, #{storeId}".
	 */
	public static String insert(ProviderContext context) {
		Class<?> entity = entity(context);
		StringBuilder columns = new StringBuilder();
		StringBuilder values = new StringBuilder();
		for (String property : properties(entity)) {
			columns.append(columns.length() == 0 ? "" : ", ").append(column(property));
			values.append(values.length() == 0 ? "" : ", ").append("#{").append(property).append("}");
		}
		return "INSERT INTO " + table(entity) + " (" + columns + ") VALUES (" + values + ")";
	}

	public static String insertSelective(ProviderContext context) {
		Class<?> entity = entity(context);
		StringBuilder columns = new StringBuilder();
		StringBuilder values = new StringBuilder();
		for (String property : properties(entity)) {
			// Each column and its value sit in matching if tags with a trailing comma; the trims
			// add the brackets and drop the last comma, so a model with only id and name set
			// yields roughly (id,name) VALUES (#{id},#{name}).
			String test = "<if test=\"" + property + " != null\">";
			columns.append(test).append(column(property)).append(",</if>");
			values.append(test).append("#{").append(property).append("},</if>");
		}
		return "<script>INSERT INTO " + table(entity) + " <trim prefix=\"(\" suffix=\")\" suffixOverrides=\",\">" + columns
				+ "</trim> VALUES <trim prefix=\"(\" suffix=\")\" suffixOverrides=\",\">" + values + "</trim></script>";
	}

	public static String deleteByPrimaryKey(ProviderContext context) {
		return "DELETE FROM " + table(entity(context)) + " WHERE id = #{id}";
	}

	public static String delete(ProviderContext context) {
		return "<script>DELETE FROM " + table(entity(context)) + " WHERE id IN " + ids() + "</script>";
	}

	public static String updateByPrimaryKeySelective(ProviderContext context) {
		Class<?> entity = entity(context);
		StringBuilder sql = new StringBuilder("<script>UPDATE ").append(table(entity)).append(" <set>");
		for (String property : properties(entity)) {
			// id is the match key in the WHERE clause, so it is kept out of the assignments.
			if (!"id".equals(property)) {
				sql.append("<if test=\"").append(property).append(" != null\">").append(column(property))
						.append(" = #{").append(property).append("},</if>");
			}
		}
		// The set tag adds SET and removes the comma after the last assignment.
		return sql.append("</set> WHERE id = #{id}</script>").toString();
	}

	/**
	 * Assigns every non-id column, so null properties overwrite stored values with NULL.
	 */
	public static String updateByPrimaryKey(ProviderContext context) {
		Class<?> entity = entity(context);
		StringBuilder sql = new StringBuilder();
		for (String property : properties(entity)) {
			if (!"id".equals(property)) {
				sql.append(sql.length() == 0 ? "" : ", ").append(column(property)).append(" = #{").append(property).append("}");
			}
		}
		return "UPDATE " + table(entity) + " SET " + sql + " WHERE id = #{id}";
	}

	public static String insertBatch(ProviderContext context) {
		Class<?> entity = entity(context);
		StringBuilder columns = new StringBuilder();
		StringBuilder values = new StringBuilder();
		for (String property : properties(entity)) {
			columns.append(columns.length() == 0 ? "" : ", ").append(column(property));
			// Values refer to item, the loop variable the foreach binds to each list element, e.g.
			// #{item.storeId}.
			values.append(values.length() == 0 ? "" : ", ").append("#{item.").append(property).append("}");
		}
		return "<script>INSERT INTO " + table(entity) + " (" + columns + ") VALUES "
				+ "<foreach collection=\"list\" item=\"item\" separator=\",\">(" + values + ")</foreach></script>";
	}

	/** 一句 UPDATE 更新多行：每列以 CASE id 取各条自己的值 */
	public static String updateBatchByPrimaryKey(ProviderContext context) {
		Class<?> entity = entity(context);
		StringBuilder sql = new StringBuilder();
		for (String property : properties(entity)) {
			if (!"id".equals(property)) {
				// For rows with ids 1 and 2 a column reads store_id = CASE id WHEN 1 THEN … WHEN 2
				// THEN … END, with every id and value bound as a parameter.
				sql.append(sql.length() == 0 ? "" : ", ").append(column(property))
						.append(" = CASE id <foreach collection=\"list\" item=\"item\">WHEN #{item.id} THEN #{item.")
						.append(property).append("} </foreach>END");
			}
		}
		// The IN list limits the update to the listed ids; without it the CASE, which has no ELSE,
		// would set the column to NULL on every other row.
		return "<script>UPDATE " + table(entity) + " SET " + sql + " WHERE id IN " + ids("list", "item.id") + "</script>";
	}

	public static String deleteBatchByPrimaryKey(ProviderContext context) {
		return "<script>DELETE FROM " + table(entity(context)) + " WHERE id IN " + ids("list", "item.id") + "</script>";
	}

	public static String selectByPrimaryKey(ProviderContext context) {
		return "SELECT * FROM " + table(entity(context)) + " WHERE id = #{id}";
	}

	public static String select(ProviderContext context) {
		return "<script>SELECT * FROM " + table(entity(context)) + " WHERE id IN " + ids() + "</script>";
	}

	/**
	 * Filters on the model's non-null properties except id; when there is no such property the
	 * where tag emits nothing and every row is returned, ordered by id.
	 */
	public static String selectByKey(ProviderContext context) {
		Class<?> entity = entity(context);
		return "<script>SELECT * FROM " + table(entity) + where(entity, "") + " ORDER BY id</script>";
	}

	public static String countByKey(ProviderContext context) {
		Class<?> entity = entity(context);
		return "<script>SELECT COUNT(*) FROM " + table(entity) + where(entity, "") + "</script>";
	}

	/** 不给分页（page 为 null）时取全部匹配的行 */
	public static String selectPageByKey(ProviderContext context) {
		// Conditions are read from model.* and the page fields from page.*; LIMIT takes the offset
		// and then the count, so page 3 of size 10 gives LIMIT 20, 10.
		Class<?> entity = entity(context);
		return "<script>SELECT * FROM " + table(entity) + where(entity, "model.")
				+ " ORDER BY id<if test=\"page != null\"> LIMIT #{page.startRow}, #{page.pageSize}</if></script>";
	}

	/** 按 BaseExample 的条件组查询，带排序（orderByClause）和分页（设了当前页时） */
	public static String selectByExample(ProviderContext context) {
		// distinct, orderByClause, pagination and page are read from the BaseExample parameter
		// through isDistinct, getOrderByClause, isPagination and getPage.
		return "<script>SELECT <if test=\"distinct\">DISTINCT</if> * FROM " + table(entity(context)) + exampleWhere()
				+ "<if test=\"orderByClause != null\"> ORDER BY ${orderByClause}</if>"
				+ "<if test=\"pagination\"> LIMIT #{page.startRow}, #{page.pageSize}</if></script>";
	}

	public static String countByExample(ProviderContext context) {
		return "<script>SELECT COUNT(*) FROM " + table(entity(context)) + exampleWhere() + "</script>";
	}

	/**
	 * An example with no valid group produces no WHERE clause, so every row is deleted.
	 */
	public static String deleteByExample(ProviderContext context) {
		return "<script>DELETE FROM " + table(entity(context)) + exampleWhere() + "</script>";
	}

	/** 各组条件以 OR 相连，组内以 AND 相连；条件的列和运算符来自样例类自身，值一律以参数传入 */
	static String exampleWhere() {
		// Groups whose valid flag is false are skipped, and the trim drops the "and" before each
		// group's first condition. Choose takes the first branch that matches: a Criterion with a
		// second value goes to betweenValue, and one with a List value goes to listValue.
		return " <where><foreach collection=\"oredCriteria\" item=\"criteria\" separator=\"or\">"
				+ "<if test=\"criteria.valid\"><trim prefix=\"(\" suffix=\")\" prefixOverrides=\"and\">"
				+ "<foreach collection=\"criteria.criteria\" item=\"criterion\"><choose>"
				+ "<when test=\"criterion.noValue\"> and ${criterion.condition}</when>"
				+ "<when test=\"criterion.singleValue\"> and ${criterion.condition} #{criterion.value}</when>"
				+ "<when test=\"criterion.betweenValue\"> and ${criterion.condition} #{criterion.value} and #{criterion.secondValue}</when>"
				+ "<when test=\"criterion.listValue\"> and ${criterion.condition}"
				+ "<foreach collection=\"criterion.value\" item=\"listItem\" open=\"(\" close=\")\" separator=\",\">#{listItem}</foreach></when>"
				+ "</choose></foreach></trim></if></foreach></where>";
	}

	/** 分页参数为 Map（或有同名属性的样例对象）：键 "page" 为 Pagination，键为实体名首字母小写（如 "role"）的为条件 */
	public static String selectPageByMap(ProviderContext context) {
		// LIMIT is always applied, so the parameter must supply page.
		Class<?> entity = entity(context);
		String name = entity.getSimpleName();
		// Only the first letter is lower-cased: entity StoreComments gives the key storeComments
		// and conditions such as storeComments.name.
		String key = Character.toLowerCase(name.charAt(0)) + name.substring(1);
		return "<script>SELECT * FROM " + table(entity) + where(entity, key + ".")
				+ " ORDER BY id LIMIT #{page.startRow}, #{page.pageSize}</script>";
	}

	/** selectPageByMap 的总数：同样的条件，不分页 */
	public static String countByMap(ProviderContext context) {
		Class<?> entity = entity(context);
		String name = entity.getSimpleName();
		String key = Character.toLowerCase(name.charAt(0)) + name.substring(1);
		return "<script>SELECT COUNT(*) FROM " + table(entity) + where(entity, key + ".") + "</script>";
	}

	/** 条件：prefix 对象中除 id 外每个不为 null 的属性与列相等（实体创建时即带有新生成的 id，故 id 不作条件） */
	public static String where(Class<?> entity, String prefix) {
		// The where tag adds WHERE and drops the leading AND, or emits nothing when no condition
		// is present.
		StringBuilder sql = new StringBuilder(" <where>");
		// Prefix "model." gives the object name "model", and the whole condition block is skipped
		// when that object is null.
		String object = prefix.isEmpty() ? "" : prefix.substring(0, prefix.length() - 1);
		if (!object.isEmpty()) {
			sql.append("<if test=\"").append(object).append(" != null\">");
		}
		for (String property : properties(entity)) {
			if ("id".equals(property)) {
				continue;
			}
			// With prefix "model." and property storeId this gives AND store_id =
			// #{model.storeId}, included only when model.storeId is not null.
			sql.append("<if test=\"").append(prefix).append(property).append(" != null\"> AND ")
					.append(column(property)).append(" = #{").append(prefix).append(property).append("}</if>");
		}
		if (!object.isEmpty()) {
			sql.append("</if>");
		}
		return sql.append("</where>").toString();
	}

	private static String ids() {
		return ids("ids", "item");
	}

	/** collection 中各项的 value（如 item.id）组成的 IN 列表 */
	private static String ids(String collection, String value) {
		return "<foreach collection=\"" + collection + "\" item=\"item\" open=\"(\" separator=\",\" close=\")\">#{" + value + "}</foreach>";
	}

	/** 映射器接口在 BaseMapper&lt;T&gt; 中给出的实体类 T */
	public static Class<?> entity(ProviderContext context) {
		// Only the interfaces declared directly on the mapper are checked, so a mapper that
		// reaches BaseMapper through an interface of its own is not found and the exception below
		// is thrown.
		for (Type type : context.getMapperType().getGenericInterfaces()) {
			if (type instanceof ParameterizedType && (((ParameterizedType) type).getRawType() == BaseMapper.class
					|| ((ParameterizedType) type).getRawType() == CrudMapper.class)) {
				return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
			}
		}
		throw new IllegalStateException(context.getMapperType() + " does not extend BaseMapper<T> or CrudMapper<T>");
	}

	/** 加反引号，表名为保留字（如 group）时也能用 */
	public static String table(Class<?> entity) {
		return "`" + column(entity.getSimpleName()) + "`";
	}

	/** 驼峰名的下划线形式：cGroupId 为 c_group_id */
	public static String column(String property) {
		// Puts an underscore between a lower-case letter or digit and the capital after it, then
		// lower-cases everything: StoreComments gives store_comments, while runs of capitals get
		// no underscore, so URLPath gives urlpath.
		return property.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
	}

	/** 实体及其父类中可存为一列的字段名，父类在前，同名字段只取一次 */
	static List<String> properties(Class<?> entity) {
		// Two threads may both miss the cache and build the list; they build equal lists, so
		// whichever put lands last makes no difference.
		List<String> cached = PROPERTIES.get(entity);
		if (cached != null) {
			return cached;
		}
		List<Class<?>> hierarchy = new ArrayList<Class<?>>();
		for (Class<?> c = entity; c != null && c != Object.class; c = c.getSuperclass()) {
			// Adding at index 0 puts the topmost superclass first, so its fields lead the column
			// order.
			hierarchy.add(0, c);
		}
		// LinkedHashMap keeps a key at its first insertion position, so a subclass field that
		// hides a parent field of the same name is listed once, at the parent's place.
		Map<String, Boolean> names = new LinkedHashMap<String, Boolean>();
		for (Class<?> c : hierarchy) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				// Static and transient fields, and fields whose type isSimple rejects, such as
				// collections or other entities, never become columns.
				if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && isSimple(field.getType())) {
					names.put(field.getName(), Boolean.TRUE);
				}
			}
		}
		List<String> properties = new ArrayList<String>(names.keySet());
		PROPERTIES.put(entity, properties);
		return properties;
	}

	private static boolean isSimple(Class<?> type) {
		// Primitive char is accepted, but boxed Character and arrays such as byte[] are rejected.
		return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == String.class
				|| type == Boolean.class || Date.class.isAssignableFrom(type) || type == BigDecimal.class
				|| type.isEnum();
	}
}
