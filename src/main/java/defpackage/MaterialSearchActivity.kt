package defpackage

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.pelledex.video.status.maker.R
import unnamed.BaseActivity
import unnamed.HomeFragment

/**
 * Searches the templates: an empty query lists the trending keywords and the search history, a
 * query lists the templates found (HomeFragment type 4).
 */
class MaterialSearchActivity : BaseActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_material_search

    var query: String = ""
        private set

    private lateinit var fragment: HomeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val searchText = findViewById<EditText>(R.id.searchText)!!
        searchText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) searchFor(view.text.toString())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        findViewById<android.view.View>(R.id.btnBack)!!.setOnClickListener { onBackPressed() }
        fragment = HomeFragment.newInstance(4)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /**
     * Shows the templates that match the keyword and keeps it in the history.
     */
    fun searchFor(keyword: String) {
        val text = keyword.trim()
        if (text.isEmpty()) return
        query = text
        findViewById<EditText>(R.id.searchText)!!.setText(text)
        app.historyStore.add(text)
        fragment.reloadItems(true)
    }
}
