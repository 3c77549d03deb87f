package unnamed

/**
 * The related templates of a template (relative_video).
 */
class TemplateListResponse(val code: Int = 0, val data: List<TemplateItem> = emptyList())
