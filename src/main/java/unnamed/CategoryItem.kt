package unnamed

/**
 * A template category as the server sends it.
 */
class CategoryItem(val id: String? = null, val title: String? = null, val name: String? = null,
                   val iconUrl: String? = null)

class CategoryResponse(val code: Int = 0, val responseData: List<CategoryItem> = emptyList())
