// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_base_training_request_details that BaseTrainingRequestDetailsActivity uses.
package kotlinx.android.synthetic.main.activity_base_training_request_details

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.belnerel.dingdong.module_workspace.R

/**
 * Each getter below calls findViewById on every read and caches nothing. The !! turns an id
 * missing from the current layout, or a read before setContentView, into a NullPointerException.
 */
val Activity.tvName: TextView get() = findViewById<TextView>(R.id.tvName)!!
val Activity.tvArea: TextView get() = findViewById<TextView>(R.id.tvArea)!!
val Activity.tvStartTime: TextView get() = findViewById<TextView>(R.id.tvStartTime)!!
val Activity.tvEndTime: TextView get() = findViewById<TextView>(R.id.tvEndTime)!!
val Activity.tvDescription: TextView get() = findViewById<TextView>(R.id.tvDescription)!!
val Activity.tvReason: TextView get() = findViewById<TextView>(R.id.tvReason)!!
/**
 * The three buttons are read as Button, so an id bound to a different widget class fails with a
 * ClassCastException on read.
 */
val Activity.btnRequest: Button get() = findViewById<Button>(R.id.btnRequest)!!
val Activity.btnConfirm: Button get() = findViewById<Button>(R.id.btnConfirm)!!
val Activity.btnFail: Button get() = findViewById<Button>(R.id.btnFail)!!
