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
class AppConfigData(private val template: TemplateSettings = TemplateSettings()) {
    fun getTemplate(app: defpackage.App): TemplateSettings = template
}

class TemplateSettings(val info: TemplateInfo = TemplateInfo())

class TemplateInfo(val adType: Int? = null)

class UserInfo(val userId: String? = null, val userToken: String? = null)
