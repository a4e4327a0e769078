// Hand-written stand-in for the removed Kotlin Android Extensions: the views of
// activity_training_delegation_history that TrainingDelegationHistoryActivity uses.
package kotlinx.android.synthetic.main.activity_training_delegation_history

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.belnerel.dingdong.module_workspace.R

val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
val Activity.drawBookCatalogTitleBtn1: TextView get() = findViewById<TextView>(R.id.drawBookCatalogTitleBtn1)!!
val Activity.drawBookCatalogTitleBtn2: TextView get() = findViewById<TextView>(R.id.drawBookCatalogTitleBtn2)!!
