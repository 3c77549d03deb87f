package unnamed

/**
 * One row of the app's lists. itemType is the adapter's view type, taken from the entry type.
 */
class ListEntry @JvmOverloads constructor(val type: ListEntryType, val spanSize: Int, val data: Any? = null) {

    val itemType: Int
        get() = type.viewType()

    enum class ListEntryType {
        Home_Template, Home_Ad, Category, Search_Hot_Header, Search_Hot_Tag, Search_History_Header,
        Search_History_Tag, Select_Media_Pic, Select_Media_Video, Selected_Media, SelectedMediaEdit,
        Album_List, Audio_Pick;

        val value: Int
            get() = ordinal

        fun viewType(): Int = ordinal
    }
}
