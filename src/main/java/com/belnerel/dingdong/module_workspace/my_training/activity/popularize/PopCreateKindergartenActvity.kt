/*
 * Runs a form screen that either creates a new training kindergarten entry or binds the record
 * passed in to an existing kindergarten, then hands off to AddCompetingInformationActivity. The
 * intent's recordid picks the mode in initViews. Picking an area stores addressId and, in bind
 * mode, asks the presenter for the kindergartens in that district. Every presenter reply comes
 * back through getDataSuccess, keyed by a request-type string, and either opens a picker dialog or
 * fills the form. The fields kinderid, addressId, intentionCourseid and the two mode flags carry
 * the user's choices between dialogs until doCreate sends them all in one bind call.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.popularize

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.melnotro.lib.utils.AsStrUtils
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean
import com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl.CreateKindergartenPresenter
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveFinishView
import com.belnerel.dingdong.module_common.service.LocationService
import com.belnerel.dingdong.module_common.utils.LogUtil
import com.belnerel.dingdong.module_common.utils.ToastUtil
import com.belnerel.dingdong.module_common.view.dialog.AreaSelectorDialog
import com.belnerel.dingdong.module_common.view.dialog.MultipleChoiceDialog
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.activity.AddCompetingInformationActivity
import com.belnerel.dingdong.module_workspace.view.dialog.SchoolBottomDialog

class PopCreateKindergartenActvity : NewBaseActivity<HaveFinishView, CreateKindergartenPresenter>(), HaveFinishView {
    val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    /*缓存中获取经度*/
    val longitude: String by lazy { BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_longitude") }
    /*缓存中获取纬度*/
    val latitude: String by lazy { BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_latitude") }
    /**
     * A non-empty value puts the screen in bind mode. It is also sent as the first argument of the
     * bind call and forwarded to the next activity.
     */
    private var recordid: String? = null
    /**
     * Starts as "" and is set only by the school picker; cleanInput resets it to "". doCreate
     * sends "" in place of null.
     */
    private var kinderid: String? = ""
    /**
     * District id from the area dialog; stays null until an area with a non-empty id is confirmed.
     */
    private var addressId: String? =null
    /**
     * Set by the course dialog and reset to "" when kindergarten info loads or the input is
     * cleared, so a choice made for one kindergarten is not submitted for another.
     */
    private var intentionCourseid: String? = null
    /**
     * Chooses the toolbar title, which is read once in initToolbarHelper, so later changes by the
     * picker or cleanInput do not retitle the screen.
     */
    private var isNewCreate: Boolean = false
    /**
     * Fixed in initViews. Its only use here is to decide whether confirming an area fetches the
     * kindergarten list.
     */
    private var isBind: Boolean = false
    /**
     * Started in initViews and stopped in onDestroy.
     */
    private val locationService: LocationService by lazy { LocationService(this) }
    /**
     * Filled from loaded kindergarten info and emptied by cleanInput.
     */
    private val courselist = ArrayList<String>()
    private val coursecodelist = ArrayList<String>()
    /**
     * Rebuilt from each course-list reply and handed to the multiple-choice dialog.
     */
    private val Intentionlist = ArrayList<MultipleChoiceDialgoItemBean>()
    /**
     * Not used on this screen; it is passed on unchanged to AddCompetingInformationActivity.
     */
    private var role: String = ""

    override fun setLayoutId(): Int = R.layout.activity_pop_create_kindergarten_actvity

    override fun createPresenter(): CreateKindergartenPresenter = CreateKindergartenPresenter(mContext)

    override fun initIntentData() {
        // The companion startActivity puts both extras.
        recordid = intent.getStringExtra("recordid")
        role = intent.getStringExtra("role")

    }

    /**
     * In bind mode the name field is locked and the bottom section stays hidden until kindergarten
     * info arrives or cleanInput runs. Create mode leaves both open for manual entry.
     */
    override fun initViews() {
        locationService.requestPeriodLocationUpdate()
        if (!AsStrUtils.isEmpty(recordid)) {
            isNewCreate = false
            isBind = true
            findViewById<EditText>(R.id.create_kindergarten_name_input_et).isEnabled = false
            findViewById<LinearLayout>(R.id.create_kindergarten_bottom_root_ll).visibility = View.GONE
        } else {
            isNewCreate = true
            isBind = false
            findViewById<EditText>(R.id.create_kindergarten_name_input_et).isEnabled = true
            findViewById<LinearLayout>(R.id.create_kindergarten_bottom_root_ll).visibility = View.VISIBLE
        }

        // Must come after the flags are set, because the title reads isNewCreate.
        initToolbarHelper()
    }

    override fun initDatas() {

    }

    override fun initListeners() {
        findViewById<TextView>(R.id.create_kindergarten_address_input_tv).setOnClickListener {
            showAddressDialog()
        }
        findViewById<Button>(R.id.create_kindergarten_submit_apply_btn).setOnClickListener {
            doCreate()
        }
        // The course dialog does not open here; it opens only when the course-list reply reaches
        // getDataSuccess with at least one course.
        findViewById<TextView>(R.id.tv_intention).setOnClickListener {
            showLoadView()
            mPresenter.getKindergartenCourseList("")
        }
    }

    private fun initToolbarHelper() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = if (isNewCreate) "新建培训园所" else "绑定培训园所"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Checks run in order and only the first failure shows a toast. For example, with an address
     * picked but an empty name, only the name message appears. Contacts, email and WeChat are
     * optional. Address and name are checked untrimmed; the other fields drop leading and trailing
     * characters up to the space code.
     */
    private fun doCreate() {
        val address = findViewById<TextView>(R.id.create_kindergarten_address_input_tv).text.toString()
        val kindergartenName = findViewById<EditText>(R.id.create_kindergarten_name_input_et).text.toString()
        val kindergartenAddress = findViewById<EditText>(R.id.create_kindergarten_street_input_et).text.toString().trim { it <= ' ' }
        val contacts = findViewById<EditText>(R.id.et_build).text.toString().trim { it <= ' ' }
        val stuCount = findViewById<EditText>(R.id.create_kindergarten_stucount_input_et).text.toString().trim { it <= ' ' }
        val email = findViewById<EditText>(R.id.et_garden_email).text.toString().trim { it <= ' ' }
        val vx = findViewById<EditText>(R.id.et_garden_vx).text.toString().trim { it <= ' ' }

        if (AsStrUtils.isEmpty(address)) {
            ToastUtil.showToast(mContext, "园所地址不能为空")
        } else if (AsStrUtils.isEmpty(kindergartenName)) {
            ToastUtil.showToast(mContext, "园所名称不能为空")
        } else if (AsStrUtils.isEmpty(kindergartenAddress)) {
            ToastUtil.showToast(mContext, "园所所在街道不能为空")
        } else if (AsStrUtils.isEmpty(stuCount)) {
            ToastUtil.showToast(mContext, "学生人数不能为空")
        } else {
            // Sends the current state as it stands: addressId and intentionCourseid may still be
            // null, and the coordinates are read from preferences at this point.
            mPresenter.bindPopularizeKindergarten(recordid, kinderid ?: "", addressId, contacts, kindergartenName, stuCount, intentionCourseid, kindergartenAddress, longitude, latitude, email, vx)
        }
    }

    /**
     * An empty location keeps the previous address text. An empty districtId keeps the previous
     * addressId and skips the list fetch. In create mode only the id is stored.
     */
    private fun showAddressDialog() {
        val areaDialog = AreaSelectorDialog(this)
        areaDialog.setLsn(object : AreaSelectorDialog.onConfirmDialogListener {
            override fun onCancel() {}
            override fun onConfirm(location: String, districtId: String) {
                if (!AsStrUtils.isEmpty(location)) {
                    findViewById<TextView>(R.id.create_kindergarten_address_input_tv).text = location
                }
                if (!AsStrUtils.isEmpty(districtId)) {
                    addressId = districtId
                    //获取园所列表
                    if (isBind) {
                        showLoadView()
                        mPresenter.getKindergartenList(addressId)
                    }
                }
            }
        })
        areaDialog.show()
    }

    /**
     * Lists the courses from the last course-list reply. On confirm, the course id string from the
     * dialog is stored and the label shows how many items were selected.
     */
    private fun showIntentionDialog() {
        val createKindergardenIntentionDialog = MultipleChoiceDialog(this)
        createKindergardenIntentionDialog.setLsit(Intentionlist)
        createKindergardenIntentionDialog.setLsn(object : MultipleChoiceDialog.onConfirmDialogListener {
            override fun onCancel() {}
            override fun onConfirm(courseid: String, selectNum: Int) {
                intentionCourseid = courseid
                LogUtil.d("CreateKindergartenActvity", "intentionCourseid:" + courseid + "        selectedNum:" + selectNum)
                findViewById<TextView>(R.id.tv_intention).text = String.format(getString(R.string.create_kindergarden_course_format), selectNum.toString())
            }
        })
        createKindergardenIntentionDialog.show()
    }

    /**
     * The dialog cannot be dismissed by touching outside or by back, so the user must either pick
     * a kindergarten or press the button, which switches to manual entry.
     */
    private fun showSchoolBottomDialog(dialogList: List<KindergartenListItemData>) {
        val schoolBottomDialog = SchoolBottomDialog(this)
        schoolBottomDialog.setCanceledOnTouchOutside(false)
        schoolBottomDialog.setCancelable(false)
        schoolBottomDialog.setLsit(dialogList)
        schoolBottomDialog.setLsn(object : SchoolBottomDialog.onShcoolBottomDialogListener {
            override fun onItemClick(position: Int, kinderid: String, kindergarten: String) {
                this@PopCreateKindergartenActvity.kinderid = kinderid
                LogUtil.d("CreateKindergartenActvity", "kinderid:" + this@PopCreateKindergartenActvity.kinderid!!)
                //选择了已有的园所
                isNewCreate = false
                findViewById<EditText>(R.id.create_kindergarten_name_input_et).isEnabled = false
                findViewById<EditText>(R.id.create_kindergarten_name_input_et).setText(kindergarten)
                showLoadView()
                // The reply fills the remaining fields in getDataSuccess.
                mPresenter.getKindergartenInfo(kinderid)
            }

            override fun onBtnClick() {
                //将录入的数据清空
                cleanInput()
            }
        })
        schoolBottomDialog.show()
    }

    /**
     * Returns the form to manual create entry after a list was offered: it clears the selection
     * and every editable field and re-enables them. The chosen address text and addressId are
     * kept, so the area does not have to be picked again.
     */
    private fun cleanInput() {
        coursecodelist.clear()
        courselist.clear()
        isNewCreate = true
        kinderid = ""
        findViewById<EditText>(R.id.create_kindergarten_name_input_et).setText("")
        findViewById<EditText>(R.id.create_kindergarten_name_input_et).isEnabled = true
        findViewById<LinearLayout>(R.id.create_kindergarten_bottom_root_ll).visibility = View.VISIBLE
        findViewById<EditText>(R.id.create_kindergarten_street_input_et).setText("")
        findViewById<EditText>(R.id.create_kindergarten_street_input_et).isEnabled = true
        findViewById<EditText>(R.id.et_build).setText("")
        findViewById<EditText>(R.id.et_build).isEnabled = true
        findViewById<EditText>(R.id.create_kindergarten_stucount_input_et).setText("")
        findViewById<EditText>(R.id.create_kindergarten_stucount_input_et).isEnabled = true
        findViewById<TextView>(R.id.tv_intention).text = ""
        intentionCourseid = ""
        findViewById<EditText>(R.id.et_garden_email).setText("")
        findViewById<EditText>(R.id.et_garden_email).isEnabled = true
        findViewById<EditText>(R.id.et_garden_vx).setText("")
        findViewById<EditText>(R.id.et_garden_vx).isEnabled = true
    }

    /**
     * Stops the updates requested in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationService.stopLocation()
    }

    /**
     * Hides the loading view that the listeners and picker show before their presenter requests.
     */
    override fun finishRequest() {
        hidLoadView()
    }

    /**
     * Dispatches on the request-type string and casts obj without checks to the type each branch
     * expects. Any other type string is ignored.
     */
    override fun getDataSuccess(obj: Any, requestType: String) {
        when (requestType) {
            "getKindergartenCourseList" -> {
                val courseDataList = obj as List<KindergartenCourseListItemData>
                // Cleared first so that tapping the label again does not add duplicate courses.
                Intentionlist.clear()
                if (courseDataList.isNotEmpty()) {
                    for (i in 0 until courseDataList.size) {
                        val itemBean = MultipleChoiceDialgoItemBean()
                        itemBean.id = courseDataList[i].courseid
                        itemBean.title = courseDataList[i].coursename
                        Intentionlist.add(itemBean)
                    }
                    showIntentionDialog()
                } else {
                    val oneBtnDialog = OneBtnDialog(mContext)
                    oneBtnDialog.setMessage("未找到科目数据")
                    oneBtnDialog.show()
                }
            }
            "getKindergartenInfo" -> {
                val infoBean = obj as GetKindergartenInfoBean
                // Reveals the section that bind mode hid in initViews.
                findViewById<LinearLayout>(R.id.create_kindergarten_bottom_root_ll).visibility = View.VISIBLE
                val street = infoBean.kindergarten.street
                val stucount = infoBean.kindergarten.count
                // The course lists are replaced only when the reply has them. A null list leaves
                // the previous values in place.
                if (infoBean.kindergarten.courselist != null) {
                    courselist.clear()
                    courselist.addAll(infoBean.kindergarten.courselist)
                }
                if (infoBean.kindergarten.coursecodelist != null) {
                    coursecodelist.clear()
                    coursecodelist.addAll(infoBean.kindergarten.coursecodelist)
                }
                val contacts = infoBean.kindergarten.symbol
                // Each field is written even when the reply is empty, so values left from a
                // previously picked kindergarten do not stay on screen.
                if (!AsStrUtils.isEmpty(street)) {
                    findViewById<EditText>(R.id.create_kindergarten_street_input_et).setText(street)
                } else {
                    findViewById<EditText>(R.id.create_kindergarten_street_input_et).setText("")
                }
                if (!AsStrUtils.isEmpty(contacts)) {
                    findViewById<EditText>(R.id.et_build).setText(contacts)
                } else {
                    findViewById<EditText>(R.id.et_build).setText("")
                }
                if (!AsStrUtils.isEmpty(stucount)) {
                    findViewById<EditText>(R.id.create_kindergarten_stucount_input_et).setText(stucount)
                } else {
                    findViewById<EditText>(R.id.create_kindergarten_stucount_input_et).setText("")
                }
                // The course choice is cleared for the newly picked kindergarten.
                findViewById<TextView>(R.id.tv_intention).text = ""
                intentionCourseid = ""
                if (!AsStrUtils.isEmpty(infoBean.kindergarten.email)) {
                    findViewById<EditText>(R.id.et_garden_email).setText(infoBean.kindergarten.email)
                } else {
                    findViewById<EditText>(R.id.et_garden_email).setText("")
                }
                if (!AsStrUtils.isEmpty(infoBean.kindergarten.weixin)) {
                    findViewById<EditText>(R.id.et_garden_vx).setText(infoBean.kindergarten.weixin)
                } else {
                    findViewById<EditText>(R.id.et_garden_vx).setText("")
                }
            }
            "getKindergartenList" -> {
                val dialogList = obj as List<KindergartenListItemData>
                if (dialogList.isNotEmpty()) {
                    showSchoolBottomDialog(dialogList)
                } else {
                    val oneBtnDialog = OneBtnDialog(mContext)
                    oneBtnDialog.setMessage("未找到合作园所数据,请手动输入")
                    oneBtnDialog.show()
                    cleanInput()
                }
            }
            "bindPopularizeKindergarten" -> {
                // This local shadows the field. this.recordid is the record the screen opened
                // with, and recordid is the value returned by the bind call. Both are passed on,
                // and the form closes.
                val recordid = obj as String
                AddCompetingInformationActivity.startActivity(mContext, this.recordid, recordid, role, "popularize")
                finish()
            }
        }
    }

    companion object {
        /**
         * recordid is non-null here, so passing "" is the way to open create mode. Inside apply,
         * startActivity resolves to the context's own method.
         */
        fun startActivity(context: Context, recordid: String, role: String) {
            context.apply {
                val intent = Intent(context, PopCreateKindergartenActvity::class.java)
                intent.putExtra("recordid", recordid)
                intent.putExtra("role", role)
                startActivity(intent)
            }
        }
    }
}
