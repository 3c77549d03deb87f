package unnamed

/**
 * The trending keywords. backgroundId is a JSON BackgroundData that styles the keyword's tag.
 */
class TradingKeywordResponse(val code: Int = 0, val info: List<Keyword> = emptyList()) {
    class Keyword(val text: String? = null, val backgroundId: String? = null)
}

/**
 * How a keyword tag is drawn: type "img" (src is an image path), "color" (src is a colour) or
 * "gradient" (src is a comma-separated colour list); alpha is the overlay's percentage.
 */
class BackgroundData(val type: String = "", val src: String = "", val textColor: String = "",
                     val tintColor: String = "", val alpha: Int = 0)
