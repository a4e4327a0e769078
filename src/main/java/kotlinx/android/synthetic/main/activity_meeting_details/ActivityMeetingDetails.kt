// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_meeting_details that its screen uses.
package kotlinx.android.synthetic.main.activity_meeting_details

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerel.dingdong.module_workspace.R

/**
 * iv_back is declared under the same name in the other layouts' packages. Since all of them are
 * top-level extensions on Activity, only one of these packages can be star-imported where iv_back
 * is used without an ambiguity error.
 */
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.tvFirstSpeaker: TextView get() = findViewById<TextView>(R.id.tvFirstSpeaker)!!
val Activity.tvSecondSpeaker: TextView get() = findViewById<TextView>(R.id.tvSecondSpeaker)!!
val Activity.create_trainingrecord_info_date_tv: TextView get() = findViewById<TextView>(R.id.create_trainingrecord_info_date_tv)!!
val Activity.tvTrainingType: TextView get() = findViewById<TextView>(R.id.tvTrainingType)!!
val Activity.tvDuration: TextView get() = findViewById<TextView>(R.id.tvDuration)!!
val Activity.tvArea: TextView get() = findViewById<TextView>(R.id.tvArea)!!
/**
 * activity_meeting's package reads the count fields as EditText under et names, but here tvNum and
 * tvPeopleNum are declared as TextView. So code that uses these gets no EditText methods.
 */
val Activity.tvNum: TextView get() = findViewById<TextView>(R.id.tvNum)!!
val Activity.tvPeopleNum: TextView get() = findViewById<TextView>(R.id.tvPeopleNum)!!
val Activity.ProjectName: TextView get() = findViewById<TextView>(R.id.ProjectName)!!
val Activity.create_trainingrecord_info_content_tv: TextView get() = findViewById<TextView>(R.id.create_trainingrecord_info_content_tv)!!
val Activity.tvNowResult: TextView get() = findViewById<TextView>(R.id.tvNowResult)!!
val Activity.tvNestResult: TextView get() = findViewById<TextView>(R.id.tvNestResult)!!
val Activity.recycleView_look: RecyclerView get() = findViewById<RecyclerView>(R.id.recycleView_look)!!
