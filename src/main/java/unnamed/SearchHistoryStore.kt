package unnamed

import android.content.Context
import org.json.JSONArray

/**
 * The keywords the user searched, newest first, kept in the app's preferences.
 */
class SearchHistoryStore(context: Context) {
    private val prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)

    val history: List<SearchTagItem>
        get() {
            val array = JSONArray(prefs.getString("keywords", "[]"))
            return (0 until array.length()).map { SearchTagItem(array.getString(it), array.getString(it)) }
        }

    /**
     * A keyword searched again moves to the front instead of being kept twice.
     */
    fun add(keyword: String) {
        val keywords = history.map { it.keyword }.filter { it != keyword }
        prefs.edit().putString("keywords", JSONArray(listOf(keyword) + keywords).toString()).apply()
    }

    fun deleteAll() {
        prefs.edit().remove("keywords").apply()
    }
}

class SearchTagItem(val keyword: String, val text: String)
