package unnamed

/**
 * A text slot of a template (config.json "texts"): its default text, the font file in the
 * template's folder (fontPath, or null for the default typeface) and the size of the image the text
 * is drawn into.
 */
class TextLayerInfo(val name: String, val text: String, val fontPath: String?, val width: Int, val height: Int) {
    val font: String? get() = fontPath
}
