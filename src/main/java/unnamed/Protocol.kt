package unnamed

/**
 * The protocols an HTTP connection can speak, by their ALPN names.
 */
enum class Protocol(private val protocol: String) {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),
    HTTP_2("h2");

    override fun toString(): String = protocol
}
