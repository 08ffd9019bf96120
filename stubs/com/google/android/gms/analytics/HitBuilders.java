package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' hit builders (Play Services is not served): a hit is a map of
 * its fields, which the stand-in tracker drops.
 */
public class HitBuilders {

	/** A screen view hit. */
	public static class AppViewBuilder {

		public Map<String, String> build() {
			// Empty; the library's map names the hit type.
			return new HashMap<String, String>();
		}
	}

	/** An exception hit with its description and whether it was fatal. */
	public static class ExceptionBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public ExceptionBuilder setDescription(String description) {
			hit.put("description", description);
			return this;
		}

		public ExceptionBuilder setFatal(boolean fatal) {
			hit.put("fatal", String.valueOf(fatal));
			return this;
		}

		public Map<String, String> build() {
			return hit;
		}
	}
}
