/*
 * Manages the photo strip of a training request. A header cell opens the photo list screen through
 * the main provider, and the picked files are uploaded on a background thread. Each upload that
 * yields an address adds the image to the list and the address to ids. Images from an earlier
 * request are added directly through add. The host activity must forward onActivityResult here,
 * and the loading callback lets it show and hide its busy view around an upload.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider
import com.belnerel.dingdong.module_common.utils.LogUtil
import com.belnerel.dingdong.module_common.utils.UploadUtil
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.adapter.CreateTrainingRecordAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 培训申请的附图：首项 "+" 从相册选图，选中的图逐张上传，attachids 为上传得到的地址，用逗号连接；
 * 重新提交时带上原申请的图片
 */
class RequestPhotos(private val activity: Activity, recyclerView: RecyclerView, private val loading: (Boolean) -> Unit) {
    private val adapter = CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter)
    /**
     * Upload addresses in the same order as the adapter rows; ids() joins them for submission.
     */
    private val ids = ArrayList<String>()

    init {
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        adapter.bindToRecyclerView(recyclerView)
        val head = View.inflate(activity, R.layout.header_create_training_record_adapter, null)
        adapter.addHeaderView(head, -1, LinearLayout.HORIZONTAL)
        head.setOnClickListener {
            // The count includes images already shown, so with 3 in the list the picker is asked
            // for at most 6 more.
            if (adapter.data.size >= MAX) {
                ToastUtils.showShort("上传最多不超过9张！")
            } else {
                (ARouter.getInstance().build("/main/mainService").navigation(activity) as IMainProvider)
                        .gotoPhotoListActivity(activity, PICK, MAX - adapter.data.size)
            }
        }
    }

    fun add(urls: List<String>) {
        // Images from an earlier request are already uploaded, so each address serves as both the
        // shown image and the id.
        ids.addAll(urls)
        adapter.addData(urls)
    }

    /**
     * Joins with commas, so ["a", "b"] gives "a,b" and an empty list gives an empty string.
     */
    fun ids() = ids.joinToString(",")

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val paths = data?.getStringArrayListExtra("list")
        // Results from other requests, a cancelled pick or an empty selection return before the
        // loading view is shown.
        if (requestCode != PICK || resultCode != Activity.RESULT_OK || paths.isNullOrEmpty()) return
        loading(true)
        // 上传失败的图不显示，图与地址一一对应
        Observable.fromCallable { paths.associateWith { UploadUtil.commonUploadPic(UPLOAD, it, "training") ?: "" }.filterValues { it.isNotEmpty() } }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading(false)
                    // associateWith and filterValues keep pick order, so the addresses and local
                    // paths stay aligned; a path picked twice is shown only once.
                    ids.addAll(it.values)
                    adapter.addData(it.keys)
                }, {
                    loading(false)
                    LogUtil.e("RequestPhotos", "upload error-->$it")
                })
    }

    companion object {
        private const val PICK = 0x05
        private const val MAX = 9
        private const val UPLOAD = "http://upload.example/web/UploadAttachment.ashx"
    }
}
