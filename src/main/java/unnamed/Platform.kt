package unnamed

object Platform {
    /** The ALPN names of the protocols; HTTP/1.0 has none, so it is left out. */
    fun alpnProtocolNames(protocols: List<Protocol>): List<String> =
        protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
}
