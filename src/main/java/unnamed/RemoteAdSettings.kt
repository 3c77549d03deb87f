package unnamed

import com.google.gson.annotations.SerializedName
import defpackage.App

/**
 * The "ads" section of the app's settings (assets/app_settings.json). An empty unit id requests
 * nothing, so no ad ever fills; the screens then go on without one.
 */
class RemoteAdSettings(
    /** "admob", "facebook", or "random" for either one, picked at each interstitial. */
    val adNetwork: String = "admob",
    val interstitialConfig: InterstitialConfig = InterstitialConfig(),
    /** False stops the template view events (temp_view). */
    val viewCountEnabled: Boolean? = null,
    /** The home feed's native ads: JSON {firstLoad, adCount, native: {admob|facebook: style}}. */
    val config: String? = null,
    /** The bottom native banner's style: JSON {nativeBanner: {admob|facebook: style}}. */
    val styleJson: String? = null,
    val admobInterstitialId: String = "",
    val admobNativeId: String = "",
    val admobRewardedId: String = "",
    val facebookInterstitialId: String = "",
    val facebookNativeId: String = "",
    val facebookNativeBannerId: String = "",
    val facebookTestDeviceId: String = "",
) {
    fun getAdConfig(app: App): AdConfig = AdConfig
}

/**
 * How often an interstitial comes, as an ad type of InterstitialAdGate.isValidAdType: id before
 * a template is prepared, detailId before a template's page opens.
 */
class InterstitialConfig(val id: Int? = null, val detailId: Int? = null)

/**
 * The ad network and the interstitial places of the running app's settings.
 */
object AdConfig {
    val adNetwork: String
        get() = App.getInstance().adSettings.adNetwork

    val interstitialConfig: InterstitialConfig
        get() = App.getInstance().adSettings.interstitialConfig
}

/**
 * The home feed's native ads, read from RemoteAdSettings.config, whose keys are camel case: the
 * network that loads first ("admob" or "FACEBOOK") and how many ads to request.
 */
class NativeAdConfig(
    @SerializedName("firstLoad") val firstLoad: String = "admob",
    @SerializedName("adCount") val adCount: Int = 3,
)
