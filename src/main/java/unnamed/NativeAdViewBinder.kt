/*
 * Binds an AdMob unified native ad into a NativeAdView. Each asset view is looked up only when its
 * id was passed to the constructor, then filled from the ad, hidden when that asset is missing,
 * and optionally recoloured. setStyle stores colours and a corner radius that later calls read, so
 * it must run first to take effect. createAdView inflates a layout with a NativeAdView root and
 * delegates to populateAdView, which registers the ad last.
 */
package unnamed

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.gms.ads.formats.UnifiedNativeAd as NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView as NativeAdView
import com.google.android.material.button.MaterialButton

class NativeAdViewBinder(
    private val headlineViewId: Int? = null,
    private val bodyViewId: Int? = null,
    private val advertiserViewId: Int? = null,
    private val starRatingViewId: Int? = null,
    private val priceViewId: Int? = null,
    private val storeViewId: Int? = null,
    private val iconViewId: Int? = null,
    private val mediaViewId: Int? = null,
    private val callToActionViewId: Int? = null,
    extra: Int? = null,
) {
    /**
     * An empty string means the layout's own colour is kept. Any other value goes to
     * Color.parseColor, which throws IllegalArgumentException on text it cannot parse, so use a
     * form such as "#RRGGBB".
     */
    private var headlineColor :String = ""
    private var bodyColor :String = ""
    private var ctaBackgroundColor :String = ""
    private var ctaTextColor :String = ""
    private var cornerRadius : Float = 0F
    private var backgroundColor :String = ""

    fun createAdView(activity: Activity, layoutId: Int, unifiedNativeAd: NativeAd): View {
        val layout = activity.layoutInflater.inflate(layoutId, null)
        // The root is inflated without a parent and cast directly, so a layout whose root is not a
        // NativeAdView fails here with ClassCastException.
        val adView = layout as NativeAdView
        if (backgroundColor.isNotEmpty()) adView.setBackgroundColor(Color.parseColor(backgroundColor))
        populateAdView(adView, unifiedNativeAd)
        return adView
    }

    fun populateAdView(adView: NativeAdView, unifiedNativeAd: NativeAd) {
        headlineViewId?.let {
            // Assigning the matching NativeAdView property tells the ad view which child shows
            // which asset. The cast below fails if the id is not in the layout or names a
            // non-TextView.
            adView.headlineView = adView.findViewById(it)
            (adView.headlineView as TextView).text = unifiedNativeAd.headline
            if (headlineColor.isNotEmpty()) (adView.headlineView as TextView).setTextColor(Color.parseColor(headlineColor))
        }
        bodyViewId?.let {
            adView.bodyView = adView.findViewById(it)
            adView.bodyView?.beGoneIf(unifiedNativeAd.body.isNullOrEmpty())
            (adView.bodyView as TextView).text = unifiedNativeAd.body
            if (bodyColor.isNotEmpty()) (adView.bodyView as TextView).setTextColor(Color.parseColor(bodyColor))
        }
        advertiserViewId?.let {
            adView.advertiserView = adView.findViewById(it)
            adView.advertiserView?.beGoneIf(unifiedNativeAd.advertiser.isNullOrEmpty())
            (adView.advertiserView as TextView).text = unifiedNativeAd.advertiser
            // Advertiser, price and store text all reuse bodyColor, because there is no separate
            // colour for them.
            if (bodyColor.isNotEmpty()) (adView.advertiserView as TextView).setTextColor(Color.parseColor(bodyColor))
        }
        starRatingViewId?.let {
            adView.starRatingView = adView.findViewById(it)
            // The bar is hidden when the rating is missing or not positive, so the 5f fallback
            // below only lands on a bar that is already hidden.
            adView.starRatingView?.beGoneIf(unifiedNativeAd.starRating == null || (unifiedNativeAd.starRating ?: 0.0) <= 0.0)
            (adView.starRatingView as RatingBar).rating = unifiedNativeAd.starRating?.toFloat() ?: 5f
        }
        priceViewId?.let {
            adView.priceView = adView.findViewById(it)
            adView.priceView?.beGoneIf(unifiedNativeAd.price.isNullOrEmpty())
            (adView.priceView as TextView).text = unifiedNativeAd.price ?: ""
            if (bodyColor.isNotEmpty()) (adView.priceView as TextView).setTextColor(Color.parseColor(bodyColor))
        }
        storeViewId?.let {
            adView.storeView = adView.findViewById(it)
            adView.storeView?.beGoneIf(unifiedNativeAd.store.isNullOrEmpty())
            (adView.storeView as TextView).text = unifiedNativeAd.store ?: ""
            if (bodyColor.isNotEmpty()) (adView.storeView as TextView).setTextColor(Color.parseColor(bodyColor))
        }
        iconViewId?.let {
            adView.iconView = adView.findViewById(it)
            adView.iconView?.beGoneIf(unifiedNativeAd.icon == null)
            (adView.iconView as ImageView).setImageDrawable(unifiedNativeAd.icon?.drawable ?: ColorDrawable(Color.GRAY))
        }
        // The media view is only registered, and nothing in this method sets its content.
        mediaViewId?.let { adView.mediaView = adView.findViewById(it) }
        callToActionViewId?.let {
            adView.callToActionView = adView.findViewById(it)
            adView.callToActionView?.beGoneIf(unifiedNativeAd.callToAction.isNullOrEmpty())
            val cta = (adView.callToActionView as AppCompatButton)
            cta.text = unifiedNativeAd.callToAction ?: ""

            if (ctaTextColor.isNotEmpty()) cta.setTextColor(Color.parseColor(ctaTextColor))
            if (ctaBackgroundColor.isNotEmpty()) {
                // Check if the button is a MaterialButton
                if (cta is MaterialButton && cornerRadius > 0) {
                    cta.cornerRadius = cornerRadius.toInt()
                    cta.backgroundTintList = ColorStateList.valueOf(Color.parseColor(ctaBackgroundColor))
                } else {
                    // The radius is copied to a local because inside apply the name cornerRadius
                    // refers to the drawable's own property, so using it directly would assign
                    // that property to itself. Any other button, or a radius of 0, gets a filled
                    // rectangle, and 0 gives square corners.
                    val radius = cornerRadius
                    // Create a GradientDrawable with dynamic corner radius
                    val gradientDrawable = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(Color.parseColor(ctaBackgroundColor))
                        cornerRadius = radius
                    }

                    // Set the GradientDrawable as the background of the button
                    cta.setBackgroundDrawable(gradientDrawable)
                }
            }
        }

        // This call comes after every asset view is registered, so the ad is attached to the views
        // set above.
        adView.setNativeAd(unifiedNativeAd)
    }

    /**
     * The values replace the previous ones wholesale, so passing "" turns a colour off again on
     * the next populate.
     */
    fun setStyle(
        headlineColor: String,
        bodyColor: String,
        ctaBackgroundColor: String,
        ctaTextColor: String,
        cornerRadius: Float,
        backgroundColor: String
    ) {
        this.headlineColor = headlineColor
        this.bodyColor = bodyColor
        this.ctaBackgroundColor = ctaBackgroundColor
        this.ctaTextColor = ctaTextColor
        this.cornerRadius = cornerRadius
        this.backgroundColor = backgroundColor
    }
}

private fun View.beGoneIf(gone: Boolean) = ViewUtils.beGoneIf(this, gone)
