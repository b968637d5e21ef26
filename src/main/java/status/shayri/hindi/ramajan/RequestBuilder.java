package status.shayri.hindi.ramajan;

import org.json.JSONObject;

/**
 * Builds the promo service request: a JSON object naming the category and the asking package.
 */
final class RequestBuilder {

	static String build(String catId, String packageName) {
		return "{\"cat_id\":" + JSONObject.quote(catId) + ",\"package_name\":"
				+ JSONObject.quote(packageName) + "}";
	}
}
