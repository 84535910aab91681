package com.rallavia.stubs.api;

import com.google.gson.reflect.TypeToken;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.domain.sns.entity.StoreCollect;
import com.rallavia.platform.domain.sns.entity.StoreComments;
import com.rallavia.platform.domain.sns.entity.TbSnsStoreTradeScore;
import com.rallavia.platform.facade.sns.LetterService;
import com.rallavia.platform.facade.sns.StoreCollectService;
import com.rallavia.platform.facade.sns.StoreCommentsService;
import com.rallavia.platform.facade.user.UserInfoService;

import java.util.List;

/**
 * The app's paths for a diner's collected stores, comments and store welcome, answered by the platform's
 * sns area: storeCollect, cancelStoreCollect, storeComments, saveStoreComment, countStoreComment and
 * iBeaconLocation.
 */
public class SnsPaths extends PathGroup {

	public SnsPaths(Platform platform) {
		final StoreCollectService storeCollect = platform.facade(StoreCollectService.class, "storeCollect");
		final StoreCommentsService storeComments = platform.facade(StoreCommentsService.class, "storeComments");
		final LetterService letter = platform.facade(LetterService.class, "letter");
		final UserInfoService userInfo = platform.facade(UserInfoService.class, "userInfo");

		// a store collected twice is refused (0002)
		path("storeCollect", p -> {
			StoreCollect collect = new StoreCollect();
			collect.setUserId(p.requiredLong("userId"));
			collect.setStoreId(p.requiredLong("storeId"));
			storeCollect.save(collect);
			return Reply.ok(null);
		});

		path("cancelStoreCollect", p -> {
			storeCollect.delete(p.requiredLong("storeId"), p.requiredLong("userId"));
			return Reply.ok(null);
		});

		// the store's comments, each with its good/fair/bad rating and pictures; the platform pages them by 10
		path("storeComments", p -> Reply.ok(storeComments.findPageByStoreId(p.<StoreComments>page(), p.requiredLong("storeId")).getContent()));

		// a trade's comment, rated 3 good, 2 fair or 1 bad, with the pictures (Base64 data) as a JSON list;
		// the platform takes the store from the trade and marks the trade commented. The user's login name
		// (the mobile) is the name the review list shows.
		path("saveStoreComment", p -> {
			StoreComments comment = new StoreComments();
			comment.setUserId(p.requiredLong("userId"));
			comment.setUserName(userInfo.find(comment.getUserId()).getLoginName());
			comment.setTradeCode(p.required("tradeCode"));
			comment.setDetails(p.string("comment"));
			TbSnsStoreTradeScore score = new TbSnsStoreTradeScore();
			score.setScore(Float.valueOf(p.required("score")));
			List<Picture> pictures = p.string("picturesJson") == null ? null
					: Reply.PLAIN.<List<Picture>>fromJson(p.string("picturesJson"), new TypeToken<List<Picture>>() {}.getType());
			storeComments.save(comment, score, pictures);
			return Reply.ok(null);
		});

		path("countStoreComment", p -> Reply.ok(storeComments.count(p.requiredLong("storeId"))));

		// the store's welcome, pushed to the diner's device when it comes near the store's iBeacon
		path("iBeaconLocation", p -> {
			letter.iBeaconLocation(p.requiredLong("storeId"), p.required("baiduChannelId"), p.required("baiduUserId"));
			return Reply.ok(null);
		});
	}
}
