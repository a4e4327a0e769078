// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_concentrate_input that its screen uses.
package kotlinx.android.synthetic.main.activity_concentrate_input

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerel.dingdong.module_workspace.R

/**
 * Every getter repeats its findViewById lookup on each read. A read before setContentView, or from
 * an Activity whose layout lacks the id, throws a NullPointerException.
 */
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
/**
 * While the layout stays set, each read returns the same view object, so a change made through one
 * read is seen by the next.
 */
val Activity.llGardenDetail: LinearLayout get() = findViewById<LinearLayout>(R.id.llGardenDetail)!!
val Activity.llMeetDetails: LinearLayout get() = findViewById<LinearLayout>(R.id.llMeetDetails)!!
val Activity.ll_teacher_input: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_teacher_input)!!
val Activity.et_garten_name: EditText get() = findViewById<EditText>(R.id.et_garten_name)!!
val Activity.et_garden_phone: EditText get() = findViewById<EditText>(R.id.et_garden_phone)!!
/**
 * recycleView has the same name in the kindergarten show details package, so only one of the two
 * packages should be imported by name.
 */
val Activity.recycleView: RecyclerView get() = findViewById<RecyclerView>(R.id.recycleView)!!
val Activity.llShow: LinearLayout get() = findViewById<LinearLayout>(R.id.llShow)!!
val Activity.recycleView_show: RecyclerView get() = findViewById<RecyclerView>(R.id.recycleView_show)!!
val Activity.btn_input: Button get() = findViewById<Button>(R.id.btn_input)!!
