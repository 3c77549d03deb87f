/*
 * Turns each posted category list into tappable icon-and-name rows, adds them to the fragment's
 * category header, and then shows or hides that header's container.
 */
package unnamed

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.pelledex.video.status.maker.R

class CategoryObserver(val fragment: HomeFragment) : Observer<ArrayList<ListEntry>?> {
    override fun onChanged(categories: ArrayList<ListEntry>?) {
        if (categories == null || categories.isEmpty()) {
            return
        }

        for (item in categories) {
            // Each entry's data must be a CategoryItem; any other type makes this line throw.
            val category: CategoryItem = (item.data as? CategoryItem)!!
            val itemBinding = CategoryItemBinding.inflate(fragment.layoutInflater)

            itemBinding.root.tag = category

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A tap opens the category screen through CategoryClickListener, which reaches the
            // host through this observer's fragment.
            itemBinding.root.setOnClickListener(CategoryClickListener(category, this))
            fragment.host.storage.load(category.iconUrl)
                .placeholder(R.drawable.ic_category_default)
                .error(R.drawable.ic_category_default)
                .into(itemBinding.categoryIcon)

            itemBinding.categoryText.text = category.name

            // Rows are only appended, never cleared, so a second non-empty post adds its rows
            // after the first. While tBinding is null, the rows are built but never shown.
            fragment.tBinding?.categoryLayout?.addView(itemBinding.root, params)
        }

        if (categories.isEmpty()) {
            fragment.tBinding?.containerLayout?.let { ViewUtils.beGone(it) }
        } else {
            fragment.tBinding?.containerLayout?.let { ViewUtils.beVisible(it) }
        }

    }
}
