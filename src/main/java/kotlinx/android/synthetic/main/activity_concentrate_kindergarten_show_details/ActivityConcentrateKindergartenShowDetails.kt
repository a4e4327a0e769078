// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_concentrate_kindergarten_show_details that its screen uses.
package kotlinx.android.synthetic.main.activity_concentrate_kindergarten_show_details

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerel.dingdong.module_workspace.R

val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.ll_first_garden: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_first_garden)!!
val Activity.tv_garden_name: TextView get() = findViewById<TextView>(R.id.tv_garden_name)!!
val Activity.recycleView: RecyclerView get() = findViewById<RecyclerView>(R.id.recycleView)!!
