package unnamed

/**
 * The settings the app ships in assets/app_settings.json: where the template server is and the
 * keys of the session.
 */
class AppSettings(
    val session: Session = Session(),
    val config: WebConfig = WebConfig(),
    val appConfig: AppConfig = AppConfig(),
    val appConfigData: AppConfigData = AppConfigData(),
    /** False turns off the template events (temp_download) sent to the server; absent means on. */
    val eventsEnabled: Boolean? = null,
    val ads: RemoteAdSettings = RemoteAdSettings(),
)

class Session(
    val serverUrl: String? = null,
    val encryptionKey: String = "",
    val encryptionIv: String = "",
    val preferencesName: String = "",
    val preferencesKey: String = "",
)

class WebConfig(val baseUrl: String = "")

class AppConfig(val zipPassword: String = "")

/**
 * The app's template settings: info.adType is how often an interstitial ad comes before a screen
 * (see InterstitialAdGate.isValidAdType).
 */
class AppConfigData(
    private val template: TemplateSettings = TemplateSettings(),
    private val removeWatermark: RemoveWatermark = RemoveWatermark(),
) {
    fun getTemplate(app: defpackage.App): TemplateSettings = template

    fun getRemoveWatermark(app: defpackage.App): RemoveWatermark = removeWatermark
}

/**
 * Whether exports carry the watermark, whether a rewarded ad may remove it, and how long (ms) after
 * one reward the next ad may be watched.
 */
class RemoveWatermark(val settings: WatermarkSettings = WatermarkSettings())

class WatermarkSettings(val showWatermark: Boolean = true, val rewardEnabled: Boolean = true, val adInterval: Long = 7200000)

class TemplateSettings(val info: TemplateInfo = TemplateInfo())

class TemplateInfo(val adType: Int? = null)

class UserInfo(val userId: String? = null, val userToken: String? = null)
