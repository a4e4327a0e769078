// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_artistic_distinction that ArtisticDistinctionActivity uses.
package kotlinx.android.synthetic.main.activity_artistic_distinction

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.belnerel.dingdong.clients.R
import com.youth.banner.Banner

val Activity.banner: Banner get() = findViewById<Banner>(R.id.banner)!!
val Activity.recyclerviewMenu: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerviewMenu)!!
val Activity.recyclerview: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerview)!!
