// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_concentrate_request that its screen uses.
package kotlinx.android.synthetic.main.activity_concentrate_request

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerel.dingdong.module_workspace.R

/**
 * Every read runs a fresh findViewById, and the !! throws a NullPointerException when this id is
 * not in the calling Activity's layout.
 */
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
/**
 * The input getters are typed EditText, so an id bound to another widget class fails with a
 * ClassCastException on read.
 */
val Activity.et_name: EditText get() = findViewById<EditText>(R.id.et_name)!!
val Activity.tv_date: TextView get() = findViewById<TextView>(R.id.tv_date)!!
val Activity.tv_time: TextView get() = findViewById<TextView>(R.id.tv_time)!!
val Activity.tv_trainingrecord: TextView get() = findViewById<TextView>(R.id.tv_trainingrecord)!!
val Activity.et_content: EditText get() = findViewById<EditText>(R.id.et_content)!!
val Activity.et_excourse: EditText get() = findViewById<EditText>(R.id.et_excourse)!!
val Activity.etNowResult: EditText get() = findViewById<EditText>(R.id.etNowResult)!!
val Activity.etNestResult: EditText get() = findViewById<EditText>(R.id.etNestResult)!!
val Activity.recycleView_submit: RecyclerView get() = findViewById<RecyclerView>(R.id.recycleView_submit)!!
/**
 * btn_input also exists in the concentrate input package, and the import decides which one a file
 * reaches.
 */
val Activity.btn_input: Button get() = findViewById<Button>(R.id.btn_input)!!
