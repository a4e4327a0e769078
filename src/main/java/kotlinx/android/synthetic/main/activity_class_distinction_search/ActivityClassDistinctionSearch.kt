// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_class_distinction_search that ClassDistinctionSearchActivity uses.
package kotlinx.android.synthetic.main.activity_class_distinction_search

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.belnerel.dingdong.clients.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.recyclerview: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerview)!!
val Activity.smartRefreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
