/*
 * Integration tests for the store services, run in the Spring context built from PlatformConfig.
 * Some calls go straight to autowired beans, and others go through Hessian proxies that
 * Remote.facade binds to the autowired HttpServer under a service name such as "store". Each test
 * makes its own rows, with a random UUID in names or System.nanoTime as an id, so the shared
 * database can be reused across runs without clashes. Private helpers build the fixtures each test
 * needs: a store with hours, tags and tables, dishes, dates pinned to an hour, .xls workbooks fed
 * to CommodityExcelParser, and commodity items.
 */
package com.rallavia.platform.core.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.core.parse.CommodityExcelParser;
import com.rallavia.platform.core.parse.exception.ExcelParseException;
import com.rallavia.platform.core.store.job.CommodityTaskJob;
import com.rallavia.platform.domain.picture.PictureType;
import com.rallavia.platform.domain.parse.ParseSystemConstant;
import com.rallavia.platform.domain.parse.ResultForm;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.domain.store.StoreBookingDinnerOrder;
import com.rallavia.platform.domain.store.StoreEnum;
import com.rallavia.platform.domain.store.entity.BusinessHours;
import com.rallavia.platform.domain.store.entity.Commodity;
import com.rallavia.platform.domain.store.entity.CommodityActivity;
import com.rallavia.platform.domain.store.entity.CommodityItem;
import com.rallavia.platform.domain.store.entity.CommodityPicture;
import com.rallavia.platform.domain.store.entity.CommodityStoreRelate;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.Dishes;
import com.rallavia.platform.domain.store.entity.DishesMenu;
import com.rallavia.platform.domain.store.entity.DishesMenuCategory;
import com.rallavia.platform.domain.store.entity.DishesMenuDishes;
import com.rallavia.platform.domain.store.entity.DishesPrice;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreBusiness;
import com.rallavia.platform.domain.store.entity.StoreMap;
import com.rallavia.platform.domain.store.entity.StoreOperatorIdentityCardAuth;
import com.rallavia.platform.domain.store.entity.StorePicture;
import com.rallavia.platform.domain.store.entity.StoreTags;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.domain.store.view.CommodityActivityView;
import com.rallavia.platform.domain.store.view.StoreView;
import com.rallavia.platform.domain.store.wrap.CommodityViewWrap;
import com.rallavia.platform.domain.store.wrap.DishesCategoryWrap;
import com.rallavia.platform.domain.store.wrap.DishesMenuCategoryWrap;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.facade.store.BusinessHoursService;
import com.rallavia.platform.facade.store.CommodityActivityService;
import com.rallavia.platform.facade.store.CommodityActivityViewService;
import com.rallavia.platform.facade.store.CommodityItemService;
import com.rallavia.platform.facade.store.CommodityPictureService;
import com.rallavia.platform.facade.store.CommodityService;
import com.rallavia.platform.facade.store.CommodityStoreRelateService;
import com.rallavia.platform.facade.store.CommodityStoreRelateViewService;
import com.rallavia.platform.facade.store.DinnerTableService;
import com.rallavia.platform.facade.store.DishesMenuCategoryService;
import com.rallavia.platform.facade.store.DishesMenuDishesService;
import com.rallavia.platform.facade.store.DishesMenuService;
import com.rallavia.platform.facade.store.DishesPriceService;
import com.rallavia.platform.facade.store.DishesService;
import com.rallavia.platform.facade.store.MultiUploadCommodityService;
import com.rallavia.platform.facade.store.StoreBusinessService;
import com.rallavia.platform.facade.store.StoreOperatorIdentityCardAuthService;
import com.rallavia.platform.facade.store.StorePictureService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.store.StoreTagsService;
import com.rallavia.platform.facade.store.UserStoreService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The store area through the context as the start builds it, against MariaDB. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class StoreServicesTest {

	/**
	 * Hessian proxies made by Remote.facade are bound to this server, so calls made through them
	 * take the remote path rather than calling the local beans.
	 */
	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private StoreService storeService;
	@Autowired
	private BusinessHoursService businessHoursService;
	@Autowired
	private DinnerTableService dinnerTableService;
	@Autowired
	private UserStoreService userStoreService;
	@Autowired
	private DishesService dishesService;
	@Autowired
	private DishesPriceService dishesPriceService;
	@Autowired
	private DishesMenuService dishesMenuService;
	@Autowired
	private DishesMenuDishesService dishesMenuDishesService;
	@Autowired
	private DishesMenuCategoryService dishesMenuCategoryService;
	@Autowired
	private CommodityService commodityService;
	@Autowired
	private CommodityItemService commodityItemService;
	@Autowired
	private CommodityStoreRelateService commodityStoreRelateService;
	/**
	 * The tests call this job directly, so they decide when its start and end status passes run.
	 */
	@Autowired
	private CommodityTaskJob commodityTaskJob;
	@Autowired
	private CommodityStoreRelateViewService commodityStoreRelateViewService;
	@Autowired
	private CommodityActivityService commodityActivityService;
	@Autowired
	private CommodityActivityViewService commodityActivityViewService;
	@Autowired
	private StorePictureService storePictureService;
	@Autowired
	private CommodityPictureService commodityPictureService;

	/** A store with its map, two opening hours, two tags and two tables, opened over Hessian. */
	private Store openStore(String name, double longitude, float perPay) throws Exception {
		// The store, its business flags and its map travel together in one wrap, so a single
		// remote save creates all three rows.
		StoreWrap wrap = new StoreWrap();
		Store store = new Store();
		store.setName(name);
		store.setAreaBId(88L);
		store.setPerPay(perPay);
		wrap.setStore(store);
		StoreBusiness business = new StoreBusiness();
		business.setBookingTable(1);
		wrap.setStoreBusiness(business);
		StoreMap map = new StoreMap();
		map.setLongitude(longitude);
		map.setLatitude(30.0);
		wrap.setStoreMap(map);
		// The id is read back from the wrap that the remote save returns, and every row saved
		// below refers to it.
		Long storeId = Remote.facade(hessianServer, StoreService.class, "store").save(wrap).getStore().getId();

		BusinessHoursService hours = Remote.facade(hessianServer, BusinessHoursService.class, "businessHours");
		// The evening hours go in before the morning ones, yet the first test expects the wrap to
		// span 09-00 to 21-00, so the order of saving must not matter.
		hours.save(hours(storeId, 17, 21));
		hours.save(hours(storeId, 9, 14));
		Remote.facade(hessianServer, StoreTagsService.class, "storeTags").save(Arrays.asList(tag(storeId, "川菜"), tag(storeId, "包间")));
		List<DinnerTable> tables = new ArrayList<DinnerTable>();
		for (String table : new String[] { "A1", "A2" }) {
			DinnerTable dinnerTable = new DinnerTable();
			dinnerTable.setStoreId(storeId);
			dinnerTable.setName(table);
			dinnerTable.setNum(4);
			tables.add(dinnerTable);
		}
		// Both tables are sent in one batch call, and the first test counts exactly two of them
		// for this store.
		Remote.facade(hessianServer, DinnerTableService.class, "dinnerTable").saveBatch(tables);
		// The store is read back through the local bean so that fields filled in on save, such as
		// the audit status the first test checks, are present.
		return storeService.find(storeId);
	}

	private BusinessHours hours(Long storeId, int from, int to) {
		BusinessHours hours = new BusinessHours();
		hours.setStoreId(storeId);
		// Only the hour of these dates counts toward the asserted "09-00" and "21-00" strings, so
		// today's date is used for both ends.
		hours.setStartTime(at(0, from));
		hours.setEndTime(at(0, to));
		return hours;
	}

	private StoreTags tag(Long storeId, String name) {
		StoreTags tag = new StoreTags();
		tag.setStoreId(storeId);
		tag.setName(name);
		return tag;
	}

	/** days from today at the given hour */
	private static Date at(int days, int hour) {
		Calendar calendar = Calendar.getInstance();
		// Adding to DAY_OF_MONTH carries over month and year ends, and a negative count goes back,
		// so at(-1, 0) is midnight yesterday.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		// Clearing minutes, seconds and milliseconds makes at(1, 0) exactly midnight tomorrow,
		// whatever the clock shows when the test runs.
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	@Test
	public void storeIsOpenedWithHoursTagsAndTablesOverHessian() throws Exception {
		// The random UUID keeps the store name unique, so name-based lookups in later runs only
		// find this store.
		Store store = openStore("店" + UUID.randomUUID(), 120.0, 50F);
		// A store that has just been opened has not yet passed audit.
		assertEquals(StoreEnum.STATUS_AUDIT_NO.getId(), store.getStatusAuditId());

		// The wrap comes back over Hessian, so every view, hours, tags, score and map field
		// asserted below has been serialized both ways.
		StoreWrap wrap = Remote.facade(hessianServer, StoreService.class, "store").findWrapByStoreId(store.getId());
		assertEquals(store.getName(), wrap.getStoreView().getName());
		assertEquals(Integer.valueOf(1), wrap.getStoreView().getBookingTable());
		assertEquals("09-00", wrap.getBusinessHours().getStartTimes());
		assertEquals("21-00", wrap.getBusinessHours().getEndTimes());
		assertEquals(2, wrap.getStoreTags().size());
		// A new store with no ratings carries a score of 0 in its wrap.
		assertEquals(Float.valueOf(0F), wrap.getStoreScore().getScore());
		assertEquals(Double.valueOf(120.0), wrap.getStoreMap().getLongitude());

		// saving the same tags again adds none
		Remote.facade(hessianServer, StoreTagsService.class, "storeTags").save(Arrays.asList(tag(store.getId(), "川菜")));
		// Only one of the two existing tag names was resent, and the count stays at two.
		assertEquals(2, storeService.findWrapByStoreId(store.getId()).getStoreTags().size());
		DinnerTable condition = new DinnerTable();
		condition.setStoreId(store.getId());
		// The condition sets only the store id, so the count covers the two tables openStore
		// created.
		assertEquals(Integer.valueOf(2), dinnerTableService.countByKey(condition));
	}

	@Test
	public void storesAreFoundByKeyAndFilterWithTheirWraps() throws Exception {
		String name = "搜" + UUID.randomUUID();
		// The far store is at longitude 121.0 with a per-person price of 30, and the near one is
		// at 120.01 with 80, so the price order and the distance order are opposite.
		Store far = openStore(name + "远", 121.0, 30F);
		Store near = openStore(name + "近", 120.01, 80F);
		StoreView filter = new StoreView();
		filter.setAreaBId(88L);
		Pagination<StoreView> page = new Pagination<StoreView>();
		page.setPageSize(10);
		// Ordering by lowest per-person price puts the far store (30) ahead of the near one (80),
		// which the next assertion checks.
		Pagination<StoreView> cheapest = storeService.searchBookingTablePageByKey(page, filter, name,
				StoreBookingDinnerOrder.PER_PAY_LOW.getId());
		assertEquals(2, cheapest.getTotalRows());
		assertEquals(far.getId(), cheapest.getContent().get(0).getId());
		// Neither store took part in lineup, so the lineup search finds nothing for the same key,
		// while the plain search finds both.
		assertEquals(0, storeService.searchLineupPageByKey(page, filter, name, 0).getTotalRows());
		assertEquals(2, storeService.searchPageByKey(page, filter, name, 0).getTotalRows());

		// The reference point is (120.0, 30.0). The near store is 0.01 degrees of longitude away
		// and the far one 1.0, so the nearest-first order is near, then far.
		filter.setLongitude(120.0);
		filter.setLatitude(30.0);
		List<StoreWrap> nearest = storeService.findPageWithDistanceByKey(page, filter, name).getContent();
		assertEquals(2, storeService.findPageWithDistanceByKey(page, filter, name).getTotalRows());
		assertEquals(near.getId(), nearest.get(0).getStoreView().getId());
		assertTrue(nearest.get(0).getStoreView().getDistance() < nearest.get(1).getStoreView().getDistance());
		// Each distance result comes wrapped with its store's business hours, here the span that
		// openStore saved.
		assertEquals("09-00", nearest.get(0).getBusinessHours().getStartTimes());

		Store byName = new Store();
		byName.setName(near.getName());
		// A key that holds only a name finds the store by that exact name.
		assertEquals(near.getId(), storeService.findByKey(byName).get(0).getId());
	}

	@Test
	public void auditNamesTheFirstMissingPartThenPasses() throws Exception {
		Store store = openStore("审" + UUID.randomUUID(), 120.0, 50F);
		try {
			// A freshly opened store has no dishes, so the audit must throw, naming the dishes as
			// the first missing part.
			storeService.storeAudit(store);
			fail("no dishes");
		} catch (ManagerException expected) {
			assertEquals("门店缺少菜品数据", expected.getMessage());
		}
		// One dish plus a user link to the store is enough for the second audit to pass.
		dish(store.getId(), 1L, "凉菜", "拍黄瓜");
		UserStore userStore = new UserStore();
		// nanoTime serves as a user id that no earlier run has used.
		userStore.setUserId(System.nanoTime());
		userStore.setStoreId(store.getId());
		userStoreService.save(userStore);
		storeService.storeAudit(store);
		assertEquals(StoreEnum.STATUS_AUDIT_YES.getId(), storeService.find(store.getId()).getStatusAuditId());
		// The user's store is resolved through the UserStore row saved just above.
		assertEquals(store.getName(), storeService.findByUserId(userStore.getUserId()).getName());
	}

	private Dishes dish(Long storeId, Long categoryId, String category, String name) {
		Dishes dishes = new Dishes();
		dishes.setStoreId(storeId);
		dishes.setCategoryId(categoryId);
		dishes.setCategory(category);
		dishes.setName(name);
		// Dishes are saved through the local bean, and the saved dish is returned so callers can
		// use its id.
		return dishesService.save(dishes);
	}

	@Test
	public void dishesAreSetUpWithCategoriesPricesAndADefaultMenu() throws Exception {
		// A nanoTime value is used as the store id without any Store row, because dishes, prices
		// and menus only need the number.
		Long storeId = System.nanoTime();
		Dishes soup = dish(storeId, 2L, "汤", "老鸭汤");
		// Category 2 is saved first, yet the assertions below expect category 1 first with its two
		// dishes, so the grouping does not follow the order of saving.
		Dishes cucumber = dish(storeId, 1L, "凉菜", "拍黄瓜");
		dish(storeId, 1L, "凉菜", "皮蛋豆腐");
		Dishes condition = new Dishes();
		condition.setStoreId(storeId);
		List<DishesCategoryWrap> categories = dishesService.findDishesCategoryWrapByKey(condition);
		assertEquals(2, categories.size());
		assertEquals("凉菜", categories.get(0).getDishesCategory().getCategory());
		assertEquals(2, categories.get(0).getDishes().size());

		DishesPrice price = new DishesPrice();
		price.setDishesId(soup.getId());
		price.setName("大份");
		price.setPrice(58F);
		Remote.facade(hessianServer, DishesPriceService.class, "dishesPrice").save(price);
		DishesPrice byDish = new DishesPrice();
		byDish.setDishesId(soup.getId());
		assertEquals(Float.valueOf(58F), dishesPriceService.findByKey(byDish).get(0).getPrice());

		DishesMenu lunch = new DishesMenu();
		lunch.setStoreId(storeId);
		lunch.setName("午餐");
		dishesMenuService.save(lunch);
		// A saved menu is not the default until setDefault is called for its store.
		assertTrue(dishesMenuService.findDefaultDishesMenu(storeId).isEmpty());
		dishesMenuService.setDefault(storeId, lunch.getId());
		DishesMenuCategory menuCategory = new DishesMenuCategory();
		menuCategory.setDishesMenuId(lunch.getId());
		menuCategory.setName("推荐");
		// Dishes are given as comma-separated id:name pairs, and the check on the first entry
		// expects the soup first, in the same order as this string.
		menuCategory.setDishess(soup.getId() + ":老鸭汤," + cucumber.getId() + ":拍黄瓜");
		DishesMenuCategoryWrap menuWrap = new DishesMenuCategoryWrap();
		menuWrap.setDishesMenuCategory(menuCategory);
		// Saving the category wrap over Hessian creates the menu category and its dish rows, which
		// the two paged lookups below read back.
		Remote.facade(hessianServer, DishesMenuDishesService.class, "dishesMenuDishes").save(menuWrap);

		assertEquals(menuCategory.getId(), dishesMenuService.findDefaultDishesMenu(storeId).get(0).getId());
		List<DishesMenuCategoryWrap> menu = dishesMenuCategoryService.findPageByKey(menuWrap);
		assertEquals(2, menu.get(0).getDishesMenuDishes().size());
		assertEquals(soup.getId(), menu.get(0).getDishesMenuDishes().get(0).getDishesId());
	}

	@Test
	public void aNewLogoAndCommodityPictureReplaceTheOldOnes() {
		// One nanoTime value serves as both the store id and the commodity id, since the two
		// picture tables are separate.
		Long storeId = System.nanoTime();
		for (String picture : new String[] { "旧标志.jpg", "新标志.jpg" }) {
			StorePicture logo = new StorePicture();
			logo.setStoreId(storeId);
			logo.setPicture(picture);
			// Each updateLogo call replaces the store's logo, so after both calls only the second
			// picture remains and a single logo row exists.
			storePictureService.updateLogo(logo);
		}
		assertEquals("新标志.jpg", storePictureService.findLogo(storeId).getPicture());
		assertEquals(1, storePictureService.findByType(storeId, PictureType.STORE_LOGO).size());

		for (String picture : new String[] { "旧.jpg", "新.jpg" }) {
			CommodityPicture commodityPicture = new CommodityPicture();
			commodityPicture.setCommodityId(storeId);
			commodityPicture.setPicture(picture);
			// insertOrUpdate keys on the commodity id, so the second picture overwrites the first
			// rather than adding a row.
			commodityPictureService.insertOrUpdate(commodityPicture);
		}
		assertEquals(1, commodityPictureService.selectByCommodityId(storeId).size());
		assertEquals("新.jpg", commodityPictureService.selectByCommodityId(storeId).get(0).getPicture());
	}

	/**
	 * There are twelve columns in a fixed order. commodityNo appears twice: column 0 numbers a
	 * commodity, and column 5 names the commodity an item row belongs to, as the "commodity 1 has
	 * no item" case below shows.
	 */
	private static final String[] HEADER = { "commodityNo", "commodityName", "categoryName", "unit", "details",
			"commodityNo", "price", "normsName", "onlineTime", "offlineTime", "perLimit", "introduce" };

	/** A workbook with the header and the given rows; a null value leaves its cell empty. */
	private static ResultForm parse(Object[]... rows) throws Exception {
		// HSSF writes the older binary .xls format, which is what the parser is given here.
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet("商品");
		HSSFRow header = sheet.createRow(0);
		// The header takes row 0, and data rows start at row 1.
		for (int c = 0; c < HEADER.length; c++) {
			header.createCell(c).setCellValue(HEADER[c]);
		}
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = sheet.createRow(r + 1);
			for (int c = 0; c < rows[r].length; c++) {
				Object value = rows[r][c];
				// Numbers are stored as doubles because POI numeric cells hold doubles, so an int
				// such as 5 is written as 5.0. Dates get date cells, and a null leaves no cell at
				// all.
				if (value instanceof Number) {
					row.createCell(c).setCellValue(((Number) value).doubleValue());
				} else if (value instanceof Date) {
					row.createCell(c).setCellValue((Date) value);
				} else if (value != null) {
					// Every other value is cast to String, so rows may only hold Numbers, Dates,
					// Strings and nulls.
					row.createCell(c).setCellValue((String) value);
				}
			}
		}
		// The workbook goes through bytes so the parser reads it from a stream, as it would an
		// uploaded file.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		workbook.write(out);
		return CommodityExcelParser.parse(new ByteArrayInputStream(out.toByteArray()));
	}

	@Test
	public void commoditiesAreUploadedFromAnXlsFile() throws Exception {
		Long userId = System.nanoTime();
		Date today = at(0, 0);
		Date tomorrow = at(1, 0);
		Date later = at(30, 0);
		// Row 2 leaves the commodity columns empty and adds a second item (price 8) to commodity
		// 1. Row 3 pads its category with spaces and comes online tomorrow.
		ResultForm form = parse(
				new Object[] { 1, "可乐", "饮料", "瓶", "冰镇", 1, 5, "小瓶", today, later, 2, "330ml" },
				new Object[] { null, null, null, null, null, 1, 8, "大瓶", today, later, null, null },
				new Object[] { 2, "雪碧", " 饮料 ", "瓶", null, 2, 5, "小瓶", tomorrow, later, null, null });
		Remote.facade(hessianServer, MultiUploadCommodityService.class, "multiUploadCommodity").insertMulitCommodityInfo(form, userId);

		// Both commodities uploaded for this user are found again by the user id.
		List<Commodity> commodities = commodityService.selectCommoditiesByUserId(userId, "name");
		assertEquals(2, commodities.size());
		// Cola and sprite are picked out by name, so the assertions do not depend on the order of
		// the list.
		Commodity cola = commodities.get(0).getName().equals("可乐") ? commodities.get(0) : commodities.get(1);
		Commodity sprite = cola == commodities.get(0) ? commodities.get(1) : commodities.get(0);
		assertEquals("饮料", cola.getCategoryName());
		// The padded category name " 饮料 " resolves to the same category id as the unpadded one.
		assertEquals(cola.getCategoryId(), sprite.getCategoryId());
		assertEquals(2, cola.getCommodityItems().size());
		// Cola's online time is today at midnight, which has already passed, so its item is
		// online. Sprite's is tomorrow, so its item stays preparing.
		assertEquals(Integer.valueOf(CommodityStatus.COMMODITY_ONLINE.getId()), cola.getCommodityItems().get(0).getStatusId());
		assertEquals(Integer.valueOf(CommodityStatus.COMMODITY_PREPARING.getId()), sprite.getCommodityItems().get(0).getStatusId());

		// the store's menu shows the online items of the commodities it carries, by category
		Long storeId = System.nanoTime();
		CommodityStoreRelate relate = new CommodityStoreRelate();
		relate.setCommodityId(cola.getId());
		relate.setStoreId(storeId);
		// Only cola is linked to the store, so the menu holds one commodity with its two items
		// under the drinks category.
		commodityStoreRelateService.insertOrUpdate(relate);
		List<CommodityViewWrap> menu = commodityService.selectByStoreId(storeId);
		assertEquals("饮料", menu.get(0).getCategory().getCategory());
		assertEquals(2, menu.get(0).getCommodityViews().get(0).getCommodityItemViews().size());
		// Page 1, ordered by create_time descending, starts with the relation just inserted.
		assertEquals(cola.getId(), commodityStoreRelateViewService.selectByPage(1, storeId, "create_time DESC").getContent().get(0).getCommodityId());

		// a special offer turns its item into a special-price item and is paged by type
		CommodityActivity offer = new CommodityActivity();
		offer.setItemId(cola.getCommodityItems().get(0).getId());
		offer.setType(CommodityStatus.COMMODITY_TYPE_SPECIFIC.getId());
		offer.setStatus(CommodityStatus.COMMODITY_ACTIVITY_PREPARING.getId());
		offer.setActiveStartTime(at(1, 0));
		offer.setActiveEndTime(at(2, 0));
		commodityActivityService.insert(offer);
		// Inserting a special-offer activity changes the type of the item it points to.
		assertEquals(Integer.valueOf(CommodityStatus.COMMODITY_TYPE_SPECIFIC.getId()),
				commodityItemService.selectByPrimaryKey(offer.getItemId()).getTypeId());
		// A second activity of the promotion type is added on the other item, so the paging by
		// type below has something to exclude.
		CommodityActivity promotion = new CommodityActivity();
		promotion.setItemId(cola.getCommodityItems().get(1).getId());
		promotion.setType(CommodityStatus.COMMODITY_TYPE_PROMOTION.getId());
		promotion.setStatus(CommodityStatus.COMMODITY_ACTIVITY_PREPARING.getId());
		promotion.setActiveStartTime(at(1, 0));
		promotion.setActiveEndTime(at(2, 0));
		commodityActivityService.insert(promotion);
		// Paging by the special-offer type returns only the one offer, not the promotion.
		Pagination<CommodityActivityView> offers = commodityActivityViewService.selectByPage(userId, 1, offer.getType());
		assertEquals(1, offers.getTotalRows());
		assertEquals(offer.getItemId(), offers.getContent().get(0).getItemId());
		assertEquals(1, offers.getContent().size());
	}

	@Test
	public void commoditiesArePutOnSeveralStoresAtOnceOverHessian() throws Exception {
		Long userId = System.nanoTime();
		List<CommodityStoreRelate> records = new ArrayList<CommodityStoreRelate>();
		// The user id and the next number are used as two commodity ids, and below as two store
		// ids as well.
		for (long commodityId : new long[] { userId, userId + 1 }) {
			CommodityStoreRelate relate = new CommodityStoreRelate();
			relate.setCommodityId(commodityId);
			records.add(relate);
		}
		// Each record is paired with each of the two store ids, so two commodities on two stores
		// give four relation rows.
		Remote.facade(hessianServer, CommodityStoreRelateService.class, "commodityStoreRelate").insertBatchByStoreIds(records,
				new String[] { String.valueOf(userId), String.valueOf(userId + 1) }, userId);
		assertEquals(4, commodityStoreRelateService.selectByUserId(userId).size());
	}

	/** A number typed into a text column is read as the sheet shows it. */
	@Test
	public void numbersInTextColumnsAreReadAsShown() throws Exception {
		// The normsName column holds the number 500, which POI stores as 500.0. The set must read
		// "500", as the sheet shows it, not "500.0".
		ResultForm form = parse(new Object[] { 1, "可乐", "饮料", "瓶", null, 1, 5, 500, at(0, 0), at(30, 0) });
		assertEquals("[500]", form.getNormsSet().toString());
	}

	@Test
	public void malformedWorkbooksAreRejectedWithTheirCode() throws Exception {
		Date today = at(0, 0);
		try {
			// The price cell is left empty, so the required-column code is expected. In these rows
			// the online and offline times are both today.
			parse(new Object[] { 1, "可乐", "饮料", "瓶", null, 1, null, "小瓶", today, today });
			fail("price missing");
		} catch (ExcelParseException expected) {
			assertEquals(ParseSystemConstant.COLUMN_REQUIRED_IS_NULL_ERROR, expected.getCode());
		}
		try {
			// The item row points to commodity 2, while only commodity 1 is defined, so the
			// message names commodity 1 as having no item.
			parse(new Object[] { 1, "可乐", "饮料", "瓶", null, 2, 5, "小瓶", today, today });
			fail("commodity 1 has no item");
		} catch (ExcelParseException expected) {
			assertTrue(expected.getMessage().contains("菜品1"));
		}
		try {
			// A text value in the numeric price column gives a type error whose message names the
			// field.
			parse(new Object[] { 1, "可乐", "饮料", "瓶", null, 1, "五元", "小瓶", today, today });
			fail("price is text");
		} catch (ExcelParseException expected) {
			assertEquals("price字段类型错误", expected.getMessage());
		}
		try {
			// Bytes that are not a workbook at all are rejected with the illegal-workbook code.
			CommodityExcelParser.parse(new ByteArrayInputStream("not a workbook".getBytes()));
			fail("not a workbook");
		} catch (ExcelParseException expected) {
			assertEquals(ParseSystemConstant.ILLEGAL_EXCEL_ERROR, expected.getCode());
		}
	}

	@Test
	public void commodityJobPutsItemsOnlineAndOfflineWhenTheirTimeHasPassed() {
		Commodity commodity = new Commodity();
		commodity.setUserId(System.nanoTime());
		// There are three cases: a preparing item whose online time was yesterday, a preparing
		// item that comes online tomorrow, and an online item whose offline time was yesterday.
		commodity.setCommodityItems(Arrays.asList(
				item(commodity, CommodityStatus.COMMODITY_PREPARING, at(-1, 0), at(30, 0)),
				item(commodity, CommodityStatus.COMMODITY_PREPARING, at(1, 0), at(30, 0)),
				item(commodity, CommodityStatus.COMMODITY_ONLINE, at(-3, 0), at(-1, 0))));
		commodityService.insert(commodity);

		// The start pass runs before the end pass. Each pass only changes items whose own time has
		// already passed.
		commodityTaskJob.updateCommodityStartStatusJob();
		commodityTaskJob.updateCommodityEndStatusJob();
		List<CommodityItem> items = commodityItemService.selectItemBycommodityId(commodity.getId());
		// The job updates the status name as well as the status id.
		assertEquals(CommodityStatus.COMMODITY_ONLINE.getName(), items.get(0).getStatusName());
		assertEquals(Integer.valueOf(CommodityStatus.COMMODITY_PREPARING.getId()), items.get(1).getStatusId());
		assertEquals(Integer.valueOf(CommodityStatus.COMMODITY_OFFLINE.getId()), items.get(2).getStatusId());
		// All three items remain after the job, so status changes never remove items.
		assertEquals(3, commodityService.selectByPrimaryKey(commodity.getId()).getCommodityItems().size());
	}

	private CommodityItem item(Commodity commodity, CommodityStatus status, Date online, Date offline) {
		CommodityItem item = new CommodityItem();
		item.setCommodityId(commodity.getId());
		// Both the status id and its name are set, because the job test reads the name of one item
		// and the ids of the others.
		item.setStatusId(status.getId());
		item.setStatusName(status.getName());
		item.setOnlineTime(online);
		item.setOfflineTime(offline);
		// Every item gets the same price of 1, since the job test checks only status and times.
		item.setPrice(1F);
		return item;
	}

	@Test
	public void storeRowsAreSavedFoundPagedUpdatedAndDeletedOverHessian() throws Exception {
		// The nanoTime value serves as the store id here and below as the dish id and the menu
		// category id, so no parent rows are needed.
		Long storeId = System.nanoTime();
		StoreBusinessService businesses = Remote.facade(hessianServer, StoreBusinessService.class, "storeBusiness");
		StoreBusiness business = new StoreBusiness();
		business.setStoreId(storeId);
		business.setBookingTable(1);
		businesses.save(business);
		business.setBookingTable(0);
		// The update flips booking from 1 to 0, and the page read back must show 0.
		businesses.update(business);
		StoreBusiness byStore = new StoreBusiness();
		byStore.setStoreId(storeId);
		Pagination<StoreBusiness> page = businesses.findPageByKey(new Pagination<StoreBusiness>(), byStore);
		assertEquals(1, page.getTotalRows());
		assertEquals(Integer.valueOf(0), page.getContent().get(0).getBookingTable());
		// Once deleted, the business row is no longer found by its id, so find returns null.
		businesses.delete(business.getId());
		assertNull(businesses.find(business.getId()));

		// an operator's identity card is updated in its one row, by its id or by its store
		StoreOperatorIdentityCardAuthService cards = Remote.facade(hessianServer, StoreOperatorIdentityCardAuthService.class,
				"storeOperatorIdentityCardAuth");
		StoreOperatorIdentityCardAuth card = new StoreOperatorIdentityCardAuth();
		card.setStoreId(storeId);
		card.setName("张三");
		// The object returned by save is kept because it carries the id that the following update
		// uses.
		card = cards.save(card);
		card.setName("李四");
		cards.update(card);
		assertEquals("李四", cards.findByStoreId(storeId).getName());
		StoreOperatorIdentityCardAuth byStoreId = new StoreOperatorIdentityCardAuth();
		// With the id set to null, the update finds the card by its store id, the second path
		// named in the comment above.
		byStoreId.setId(null);
		byStoreId.setStoreId(storeId);
		byStoreId.setIdentityCard("110101199001010011");
		cards.update(byStoreId);
		assertEquals("110101199001010011", cards.findByStoreId(storeId).getIdentityCard());

		StorePictureService pictures = Remote.facade(hessianServer, StorePictureService.class, "storePicture");
		StorePicture picture = new StorePicture();
		picture.setStoreId(storeId);
		picture.setPicture("门头.jpg");
		pictures.save(picture);
		assertEquals("门头.jpg", pictures.find(picture.getId()).getPicture());
		// Pictures are deleted and looked up by arrays of ids, and the lookup after the delete
		// returns an empty list.
		pictures.delete(new Long[] { picture.getId() });
		assertEquals(0, pictures.find(new Long[] { picture.getId() }).size());

		DishesPriceService prices = Remote.facade(hessianServer, DishesPriceService.class, "dishesPrice");
		DishesPrice price = new DishesPrice();
		price.setDishesId(storeId);
		prices.save(price);
		DishesPrice byDish = new DishesPrice();
		byDish.setDishesId(storeId);
		// A default Pagination is enough to page the single price saved for this dish id.
		assertEquals(price.getId(), prices.findPageByKey(new Pagination<DishesPrice>(), byDish).getContent().get(0).getId());
		prices.delete(price.getId());
		assertNull(prices.find(price.getId()));

		DishesMenuDishes menuDish = new DishesMenuDishes();
		menuDish.setDishesMenuCategoryId(storeId);
		menuDish.setDishes("老鸭汤");
		// The menu dish row is saved over Hessian, and its id is then read back through the local
		// bean.
		Remote.facade(hessianServer, DishesMenuDishesService.class, "dishesMenuDishes").save(menuDish);
		assertEquals("老鸭汤", dishesMenuDishesService.find(new Long[] { menuDish.getId() }).get(0).getDishes());
	}
}
