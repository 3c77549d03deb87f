/*
 * A function object that fetches the SDK service from SdkEntry on each call rather than caching
 * it.
 */
package defpackage

import unnamed.SdkEntry
import unnamed.SdkService

object SdkServiceProvider : () -> SdkService {
    override fun invoke(): SdkService {
        return SdkEntry.getSdkService().getService()
    }
}
