/*
 * Values keep org.json's own types, and JSONObject throws when the text is not a JSON object.
 */
package pellevan.saykit.core

import org.json.JSONObject

object ConfigParser {
    /** Puts each entry of the JSON object [json] into [config]; a later key replaces an earlier one. */
    @JvmStatic
    fun parse(config: ConfigData, json: String) {
        val entries = JSONObject(json)
        for (key in entries.keys()) {
            config[key] = entries.get(key)
        }
    }
}
