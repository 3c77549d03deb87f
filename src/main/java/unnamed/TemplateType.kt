package unnamed

/**
 * The kind of media a template is filled with; type is the code MediaSelectActivity's "ty" extra
 * carries (1 photo, 2 video).
 */
enum class TemplateType(val type: Int) {
    IMAGE(1), VIDEO(2)
}
