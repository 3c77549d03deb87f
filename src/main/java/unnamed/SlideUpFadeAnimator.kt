/*
 * Fades a view in while sliding it up from its parent's bottom edge to its laid-out position; the
 * parent must be a ViewGroup.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.daimajia.androidanimations.library.BaseViewAnimator

class SlideUpFadeAnimator : BaseViewAnimator() {

    override fun prepare(target: View) {
        // The offset moves the view's top to the parent's bottom: a parent 800 px high and a view
        // at top 300 start 500 px down.
        val height = (target.parent as ViewGroup).height - target.top
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f),
            ObjectAnimator.ofFloat(target, "translationY", height.toFloat(), 0.0f)
        )
    }
}
