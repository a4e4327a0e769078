// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_meeting that its screen uses.
package kotlinx.android.synthetic.main.activity_meeting

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerel.dingdong.module_workspace.R

/**
 * Each property runs findViewById again on every read, so nothing is cached and a replaced view is
 * picked up. The !! turns an id that the current content view lacks into a NullPointerException
 * where the property is used, for example before setContentView.
 */
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.tvFirstSpeaker: TextView get() = findViewById<TextView>(R.id.tvFirstSpeaker)!!
val Activity.tvSecondSpeaker: TextView get() = findViewById<TextView>(R.id.tvSecondSpeaker)!!
val Activity.tvTime: TextView get() = findViewById<TextView>(R.id.tvTime)!!
val Activity.tvTrainingType: TextView get() = findViewById<TextView>(R.id.tvTrainingType)!!
val Activity.tvDuration: TextView get() = findViewById<TextView>(R.id.tvDuration)!!
val Activity.tvArea: TextView get() = findViewById<TextView>(R.id.tvArea)!!
/**
 * The declared type is checked only when the view is used: if this id belongs to a view that is
 * not an EditText, reading the property throws ClassCastException.
 */
val Activity.etNum: EditText get() = findViewById<EditText>(R.id.etNum)!!
val Activity.etPeopleNum: EditText get() = findViewById<EditText>(R.id.etPeopleNum)!!
val Activity.etProjectName: EditText get() = findViewById<EditText>(R.id.etProjectName)!!
val Activity.etContent: EditText get() = findViewById<EditText>(R.id.etContent)!!
val Activity.etNowResult: EditText get() = findViewById<EditText>(R.id.etNowResult)!!
val Activity.etNestResult: EditText get() = findViewById<EditText>(R.id.etNestResult)!!
val Activity.recycleView_submit: RecyclerView get() = findViewById<RecyclerView>(R.id.recycleView_submit)!!
val Activity.btnInput: Button get() = findViewById<Button>(R.id.btnInput)!!
