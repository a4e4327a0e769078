// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_conference_request_details that ConferenceRequestDetailsActivity uses.
package kotlinx.android.synthetic.main.activity_conference_request_details

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerel.dingdong.module_workspace.R

/**
 * Every read runs a fresh findViewById, and the !! throws a NullPointerException when the id is
 * not in the calling Activity's current layout.
 */
val Activity.tvMaster: TextView get() = findViewById<TextView>(R.id.tvMaster)!!
val Activity.tvSecondList: TextView get() = findViewById<TextView>(R.id.tvSecondList)!!
val Activity.recycleView_look: RecyclerView get() = findViewById<RecyclerView>(R.id.recycleView_look)!!
/**
 * tvArea through btnFail share their names with the base request details package. A file should
 * import only one of the two, since star-importing both makes these names ambiguous.
 */
val Activity.tvArea: TextView get() = findViewById<TextView>(R.id.tvArea)!!
val Activity.tvStartTime: TextView get() = findViewById<TextView>(R.id.tvStartTime)!!
val Activity.tvEndTime: TextView get() = findViewById<TextView>(R.id.tvEndTime)!!
val Activity.tvDescription: TextView get() = findViewById<TextView>(R.id.tvDescription)!!
val Activity.tvReason: TextView get() = findViewById<TextView>(R.id.tvReason)!!
val Activity.btnRequest: Button get() = findViewById<Button>(R.id.btnRequest)!!
val Activity.btnConfirm: Button get() = findViewById<Button>(R.id.btnConfirm)!!
val Activity.btnFail: Button get() = findViewById<Button>(R.id.btnFail)!!
