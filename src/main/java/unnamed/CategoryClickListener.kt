/*
 * Opens the category screen for one tapped category item, passing the host of the observer's
 * fragment.
 */
package unnamed

import android.view.View
import defpackage.MaterialCategoryActivity

class CategoryClickListener(
    private val item: CategoryItem,
    private val observer: CategoryObserver
) : View.OnClickListener {
    override fun onClick(v: View) {
        MaterialCategoryActivity.Companion.open(
            observer.fragment.host, item
        )
    }
}
