package com.rallavia.stubs.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A group of the app's paths under /userApp3/ that one platform area answers: a subclass takes the
 * facades it needs from the {@link Platform} and registers each path with {@link #path}.
 */
public abstract class PathGroup {

	/** Answers one path from the request's parameters. */
	public interface Path {
		Reply answer(Params params) throws Exception;
	}

	private final Map<String, Path> paths = new LinkedHashMap<String, Path>();

	protected void path(String name, Path path) {
		paths.put(name, path);
	}

	Map<String, Path> paths() {
		return paths;
	}
}
