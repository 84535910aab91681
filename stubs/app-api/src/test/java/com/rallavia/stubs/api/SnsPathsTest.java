package com.rallavia.stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.domain.sns.entity.StoreComments;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreBusiness;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.order.TradeService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.user.UserInfoService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;

/** The sns paths as the restaurant details, review, review list and home page screens call them. */
public class SnsPathsTest {

	@Test
	public void aDinerCollectsAStoreCommentsATradeWithAPictureAndIsWelcomed() throws Exception {
		// a store as the app lists it: with its business settings (lineup)
		StoreWrap wrap = new StoreWrap();
		wrap.setStore(new Store());
		wrap.getStore().setName("店" + UUID.randomUUID());
		wrap.setStoreBusiness(new StoreBusiness());
		wrap.getStoreBusiness().setLineup(1);
		Store store = App.PLATFORM.getBean(StoreService.class).save(wrap).getStore();
		String unique = String.valueOf(System.nanoTime());
		UserInfo user = new UserInfo();
		user.setLoginName("139" + unique.substring(unique.length() - 8));
		user.setPassword("secret");
		App.PLATFORM.getBean(UserInfoService.class).save(user);

		// RestaurantDetailsActivity, signed in: collect (once), the store shows it, cancel
		String ids = "?storeId=" + store.getId() + "&userId=" + user.getId();
		assertTrue(App.ok(App.request("POST", "storeCollect" + ids)));
		assertFalse("collected twice", App.ok(App.request("POST", "storeCollect" + ids)));
		assertEquals(Integer.valueOf(1), App.DATED.fromJson(App.request("GET", "store" + ids).getJSONObject("resultObject").toString(),
				StoreWrap.class).getIsCollect());
		assertTrue(App.ok(App.request("POST", "cancelStoreCollect" + ids)));
		assertEquals(0, App.request("GET", "store" + ids).getJSONObject("resultObject").getInt("isCollect"));

		// OrderReviewActivity: a good rating with a picture (Base64 with line breaks, as Android writes it)
		Trade trade = new Trade();
		trade.setCode("T" + unique);
		trade.setTypeId(TradeEnum.TYPE_BOOKING_DINNER.getId().longValue());
		trade.setStatusId(TradeStatus.ORDERED.getId());
		trade.setStoreId(store.getId());
		trade.setStoreName(store.getName());
		trade.setUserId(user.getId());
		App.PLATFORM.getBean(TradeService.class).save(trade);
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		Picture picture = new Picture();
		picture.setFileName(unique);
		picture.setData(Base64.getMimeEncoder().encodeToString(jpg.toByteArray()));
		picture.setFileType("jpg");
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("userId", user.getId() + "");
		form.put("tradeCode", trade.getCode());
		form.put("comment", "很好吃");
		form.put("picturesJson", new Gson().toJson(Arrays.asList(picture)));
		form.put("score", "3");
		assertTrue(App.ok(App.form("saveStoreComment", form)));
		assertFalse("commented twice", App.ok(App.form("saveStoreComment", form)));

		// RestaurantDetailsActivity reads the count as an int; ReviewListActivity the page of comments
		assertEquals(1, App.request("POST", "countStoreComment?storeId=" + store.getId()).getInt("resultObject"));
		List<StoreComments> comments = App.list(App.request("POST", "storeComments?storeId=" + store.getId() + "&page=1&size=10"),
				StoreComments.class);
		assertEquals(user.getLoginName(), comments.get(0).getUserName());
		assertEquals("很好吃", comments.get(0).getDetails());
		assertEquals(3f, comments.get(0).getTbSnsStoreTradeScore().getScore(), 0.001);
		assertTrue(comments.get(0).getTbSnsStoreCommentPictures().get(0).getPicture().endsWith(".jpg"));

		// HomePageActivity near the store's iBeacon: its welcome pushed to the device
		assertTrue(App.ok(App.request("POST", "iBeaconLocation?storeId=" + store.getId() + "&baiduUserId=u" + unique
				+ "&baiduChannelId=c" + unique)));
		Map<String, String> push = App.PUSH.received().get(App.PUSH.received().size() - 1);
		assertEquals("c" + unique, push.get("channel_id"));
		assertTrue(push.get("messages").contains(store.getName()));
	}
}
