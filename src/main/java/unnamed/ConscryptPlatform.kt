/*
 * Checks once, when the object is first used, whether a Conscrypt provider of version 2.1 or later
 * can be used.
 */
package unnamed

import org.conscrypt.Conscrypt

object ConscryptPlatform {
    /** Conscrypt 2.1 or later, with its native library loaded. */
    val isSupported: Boolean = try {
        // Loads the Version class without initialising it; when it is absent this throws
        // ClassNotFoundException and the result is false.
        Class.forName("org.conscrypt.Conscrypt\$Version", false, ConscryptPlatform::class.java.classLoader)
        val version = Conscrypt.version()
        // Version 2.0 gives false, 2.1 and 3.0 give true.
        Conscrypt.isAvailable() && (version.major() > 2 || (version.major() == 2 && version.minor() >= 1))
    } catch (e: NoClassDefFoundError) {
        false
    } catch (e: ClassNotFoundException) {
        false
    }
}
