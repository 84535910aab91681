package com.rallavia.stubs.api;

import com.rallavia.platform.domain.configure.entity.Suggestion;
import com.rallavia.platform.facade.configure.AdvertiseService;
import com.rallavia.platform.facade.configure.CacheService;
import com.rallavia.platform.facade.configure.CityService;
import com.rallavia.platform.facade.configure.ConfigureService;
import com.rallavia.platform.facade.configure.SuggestionService;

/**
 * The app's paths answered by the platform's configure area: indexAdvertise, businessCity,
 * configureBookingTable, suggestion and cache.
 */
public class ConfigurePaths extends PathGroup {

	public ConfigurePaths(Platform platform) {
		final AdvertiseService advertise = platform.facade(AdvertiseService.class, "advertise");
		final CityService city = platform.facade(CityService.class, "city");
		final ConfigureService configure = platform.facade(ConfigureService.class, "configure");
		final SuggestionService suggestion = platform.facade(SuggestionService.class, "suggestion");
		final CacheService cache = platform.facade(CacheService.class, "ccache");

		// the app reads the advertisements and the booking notice with a plain Gson
		path("indexAdvertise", p -> Reply.ok(advertise.findByKey(p.integer("versionType"), null, p.integer("advertisingId")), Reply.PLAIN));

		path("businessCity", p -> Reply.ok(city.findBusinessCity()));

		path("configureBookingTable", p -> Reply.ok(configure.findBookingTable(), Reply.PLAIN));

		path("suggestion", p -> {
			Suggestion model = new Suggestion();
			model.setUserId(p.longValue("userId"));
			model.setMobile(p.string("mobile"));
			model.setDetails(p.required("datails"));
			model.setVersionsNumber(p.string("versionsNumber"));
			model.setVersionsType(p.integer("versionsType"));
			suggestion.save(model);
			return Reply.ok(null);
		});

		// what the app keeps for a trade before paying it (key: the trade code)
		path("cache", p -> {
			cache.cache(p.required("key"), p.string("value"));
			return Reply.ok(null);
		});
	}
}
