// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_concentrate_first_garden_details that its screen uses.
package kotlinx.android.synthetic.main.activity_concentrate_first_garden_details

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.belnerel.dingdong.module_workspace.R

/**
 * As with the other view getters, every read searches the Activity's view tree anew, and the !!
 * throws when the id is absent from that Activity's layout.
 */
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.tvName: TextView get() = findViewById<TextView>(R.id.tvName)!!
val Activity.tvAddress: TextView get() = findViewById<TextView>(R.id.tvAddress)!!
val Activity.tvStreet: TextView get() = findViewById<TextView>(R.id.tvStreet)!!
val Activity.tvBuild: TextView get() = findViewById<TextView>(R.id.tvBuild)!!
val Activity.tvStudentNum: TextView get() = findViewById<TextView>(R.id.tvStudentNum)!!
val Activity.create_trainingrecord_info_course_tv: TextView get() = findViewById<TextView>(R.id.create_trainingrecord_info_course_tv)!!
/**
 * tvShoufei and tv_time are typed as TextView, so an id bound to another widget class fails with a
 * ClassCastException on read.
 */
val Activity.tvShoufei: TextView get() = findViewById<TextView>(R.id.tvShoufei)!!
val Activity.tv_time: TextView get() = findViewById<TextView>(R.id.tv_time)!!
