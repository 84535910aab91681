/*
 * Runs the configure area's services against the started context. Some go through Hessian facades
 * from Remote.facade and the rest are called as injected beans. Each test keys its rows with a
 * random UUID or System.nanoTime, so rows left in the shared database by earlier runs do not
 * change the counts. Covered are saving, looking up and paging advertisements, province and city
 * trees, suggestions, configure groups, the booking notice and duplicate version ids, memcached
 * entries, and channel CRUD and paging.
 */
package com.rallavia.platform.core.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.configure.AdvertiseEnum;
import com.rallavia.platform.domain.configure.CityStatusEnum;
import com.rallavia.platform.domain.configure.entity.Advertise;
import com.rallavia.platform.domain.configure.entity.Channel;
import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.configure.entity.Province;
import com.rallavia.platform.domain.configure.entity.Suggestion;
import com.rallavia.platform.domain.configure.entity.Versions;
import com.rallavia.platform.domain.member.ConfigureEnum;
import com.rallavia.platform.facade.configure.AdvertiseService;
import com.rallavia.platform.facade.configure.CacheService;
import com.rallavia.platform.facade.configure.ChannelService;
import com.rallavia.platform.facade.configure.CityService;
import com.rallavia.platform.facade.configure.ConfigureService;
import com.rallavia.platform.facade.configure.ProvinceService;
import com.rallavia.platform.facade.configure.SuggestionService;
import com.rallavia.platform.facade.configure.VersionsService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.sun.net.httpserver.HttpServer;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The configure area through the context as the start builds it, against MariaDB and memcached. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class ConfigureServicesTest {

	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private CityService cityService;
	@Autowired
	private ProvinceService provinceService;
	@Autowired
	private ConfigureService configureService;
	@Autowired
	private VersionsService versionsService;
	@Autowired
	private CacheService cacheService;

	@Test
	public void advertisementsAreSavedFoundAndPagedOverHessian() throws Exception {
		// A client proxy over the Hessian HTTP server under the name advertise, so saves and finds
		// pass through serialization.
		AdvertiseService advertiseService = Remote.facade(hessianServer, AdvertiseService.class, "advertise");
		// The random product version keeps this test's three ads apart from any other ads of
		// product type 101.
		String version = UUID.randomUUID().toString();
		for (int i = 0; i < 3; i++) {
			Advertise advertise = new Advertise();
			advertise.setAdvertisingId(AdvertiseEnum.ADVERTISING_INDEX.getId());
			advertise.setProductTypeId(101);
			advertise.setProductVersion(version);
			advertise.setPicture("ad" + i + ".jpg");
			advertiseService.save(advertise);
		}
		// Three index ads were saved in order, and the one found for the version is expected to be
		// the last, ad2.jpg.
		Advertise latest = advertiseService.findIndexByVersion(101, version);
		assertEquals("ad2.jpg", latest.getPicture());
		assertEquals("ad2.jpg", advertiseService.find(latest.getId()).getPicture());
		// Only index ads exist for this version, so the guide lookup must return null.
		assertNull(advertiseService.findGuideByVersion(101, version));

		Advertise condition = new Advertise();
		condition.setProductVersion(version);
		// Page size 2 at page 2 over three matching rows gives 2 pages (3 / 2 rounded up). The
		// second page holds the single remaining ad, expected to be ad2.jpg, so results follow
		// save order.
		Pagination<Advertise> page = new Pagination<Advertise>();
		page.setPageSize(2);
		page.setCurrentPage(2);
		Pagination<Advertise> result = advertiseService.findPageByKey(page, condition);
		assertEquals(3, result.getTotalRows());
		assertEquals(2, result.getTotalPages());
		assertEquals(1, result.getContent().size());
		assertEquals("ad2.jpg", result.getContent().get(0).getPicture());

		// an ad of another version of the product is not among this version's
		Advertise other = new Advertise();
		other.setAdvertisingId(AdvertiseEnum.ADVERTISING_INDEX.getId());
		other.setProductTypeId(101);
		other.setProductVersion(UUID.randomUUID().toString());
		advertiseService.save(other);
		// The count is still three, because the ad saved under a fresh version does not count
		// toward this one.
		assertEquals(3, advertiseService.findByKey(101, version, AdvertiseEnum.ADVERTISING_INDEX.getId()).size());
	}

	@Test
	public void provincesAndCitiesAreListedByParentAndName() {
		Province province = new Province();
		// Parent id 0 marks a top-level province, and its random name keeps it unique. The child
		// is then found through the id save filled in on the parent.
		province.setParentId(0L);
		province.setNameCn("省" + UUID.randomUUID());
		provinceService.save(province);
		Province child = new Province();
		child.setParentId(province.getId());
		provinceService.save(child);
		assertEquals(child.getId(), provinceService.findByParentId(province.getId()).get(0).getId());

		String cityName = "城" + UUID.randomUUID();
		// Creates a top-level city and two children, one open for business and one not.
		City city = city(0L, cityName, CityStatusEnum.BUSINESS.getId());
		City open = city(city.getId(), "开通区", CityStatusEnum.BUSINESS.getId());
		city(city.getId(), "未开通区", CityStatusEnum.NOT_BUSINESS.getId());
		// findByParentId counts only the business child (1), while findAllByParentId counts both
		// children (2).
		assertEquals(1, cityService.findByParentId(city.getId()).size());
		assertEquals(2, cityService.findAllByParentId(city.getId()).size());
		// findByNames takes the parent's name, then the child's.
		assertEquals(open.getId(), cityService.findByNames(cityName, "开通区").getId());
		assertTrue(cityService.findBusinessCity().stream().anyMatch(c -> c.getId().equals(city.getId())));
		City children = new City();
		children.setParentId(city.getId());
		// Page size 1 at page 2 of the two children is expected to hold the not-open one, the
		// second saved.
		Pagination<City> page = new Pagination<City>();
		page.setPageSize(1);
		page.setCurrentPage(2);
		assertEquals("未开通区", cityService.findPageByKey(page, children).getContent().get(0).getNameCn());
	}

	/**
	 * Saves a city and returns what save returns; callers read the id from that object.
	 */
	private City city(Long parentId, String name, Integer status) {
		City city = new City();
		city.setParentId(parentId);
		city.setNameCn(name);
		city.setStatus(status);
		return cityService.save(city);
	}

	@Test
	public void suggestionIsPostedWithItsTime() throws Exception {
		SuggestionService suggestionService = Remote.facade(hessianServer, SuggestionService.class, "suggestion");
		Suggestion suggestion = new Suggestion();
		suggestion.setMobile("13800000000");
		suggestion.setDetails("菜品很好");
		Long id = suggestionService.save(suggestion).getId();
		Suggestion saved = suggestionService.find(id);
		assertEquals("菜品很好", saved.getDetails());
		// createTime is never set by the caller, so a non-null value shows that saving filled it
		// in.
		assertNotNull(saved.getCreateTime());
	}

	@Test
	public void configureGroupsAreFoundByTypeAndGroup() {
		String name = UUID.randomUUID().toString();
		// The two configures share one random name but differ in group, and findMoney must return
		// only the money-group one, exactly once.
		Configure money = configure(name, ConfigureEnum.GROUP_MONEY);
		configure(name, ConfigureEnum.GROUP_BACK);
		Configure condition = new Configure();
		condition.setName(name);
		assertEquals(money.getId(), configureService.findMoney(condition).get(0).getId());
		assertEquals(1, configureService.findMoney(condition).size());
	}

	/**
	 * Saves a group-type configure with the given name and group id and returns the saved entity.
	 */
	private Configure configure(String name, ConfigureEnum group) {
		Configure configure = new Configure();
		configure.setName(name);
		configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
		configure.setcGroupId(group.getId().intValue());
		return configureService.save(configure);
	}

	@Test
	public void missingBookingNoticeAndDuplicateIdAreReported() {
		// Every content-type booking-table notice is deleted from the shared database first, so
		// findBookingTable has nothing to find and must throw ServiceException.
		Configure condition = new Configure();
		condition.setTypeId(ConfigureEnum.TYPE_CONTENT.getId().intValue());
		condition.setcGroupId(ConfigureEnum.GROUP_BOOKING_TABLE.getId().intValue());
		for (Configure notice : configureService.findByKey(condition)) {
			configureService.delete(notice.getId());
		}
		try {
			configureService.findBookingTable();
			fail("no booking notice");
		} catch (ServiceException expected) {
		}
		Versions versions = new Versions();
		versions.setTypeId(101);
		versions.setVersionNumber(UUID.randomUUID().toString());
		versionsService.save(versions);
		// The version is found by product type 101 plus its random version number.
		assertEquals(versions.getId(), versionsService.findByVersionNumber(101, versions.getVersionNumber()).getId());
		try {
			// Saving the same Versions object again reuses the id set by the first save, and the
			// mapper is expected to reject it with MapperException.
			versionsService.save(versions);
			fail("same id twice");
		} catch (MapperException expected) {
		}
	}

	@Test
	public void cacheKeepsValuesInMemcached() {
		// A random key means the value read back can only come from this put. After delete, get
		// returns null.
		String key = "test-" + UUID.randomUUID();
		cacheService.cache(key, "value");
		assertEquals("value", cacheService.get(key));
		cacheService.delete(key);
		assertNull(cacheService.get(key));
	}

	@Test
	public void channelsAreSavedFoundPagedUpdatedAndDeletedOverHessian() throws Exception {
		ChannelService channels = Remote.facade(hessianServer, ChannelService.class, "channel");
		// nanoTime as the shared externalId gives both channels a value no other rows hold, so
		// querying with first as the condition matches exactly these two.
		Long externalId = System.nanoTime();
		Channel first = new Channel();
		first.setExternalId(externalId);
		channels.save(first);
		Channel second = new Channel();
		second.setExternalId(externalId);
		channels.save(second);
		Pagination<Channel> page = new Pagination<Channel>();
		page.setPageSize(1);
		page.setCurrentPage(2);
		// With page size 1 at page 2 of the two matches, the page is expected to hold second, so
		// results follow save order.
		Pagination<Channel> result = channels.findPageByKey(page, first);
		assertEquals(2, result.getTotalRows());
		assertEquals(second.getId(), result.getContent().get(0).getId());

		second.setExternalId(externalId + 1);
		// The changed externalId, one above the original, must be what find reads back.
		channels.update(second);
		assertEquals(Long.valueOf(externalId + 1), channels.find(second.getId()).getExternalId());
		// Both the single-id and the array form of delete are exercised. find with an array then
		// returns only rows that still exist, here none.
		channels.delete(first.getId());
		assertNull(channels.find(first.getId()));
		channels.delete(new Long[] { second.getId() });
		assertEquals(0, channels.find(new Long[] { first.getId(), second.getId() }).size());
	}
}
