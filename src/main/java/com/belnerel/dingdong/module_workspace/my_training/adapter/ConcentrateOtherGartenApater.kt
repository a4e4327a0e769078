/*
 * Binds an editable list of kindergarten beans, one per row, and writes edits straight back into
 * them. For each of the three EditTexts, convert detaches the TextWatcher that an earlier bind
 * left in the view's tag, sets the text, then attaches and tags a new watcher for the current
 * bean. Address taps are handed to CallBack.choiceAddress, which does nothing until setCallBakc
 * registers a receiver. Delete taps go through a confirm dialog before the bean leaves the
 * adapter's data.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_common.mvp.bean.localbean.InputConcentrateOtherKindergartenBean
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog
import com.belnerel.dingdong.module_workspace.R

class ConcentrateOtherGartenApater :BaseQuickAdapter<InputConcentrateOtherKindergartenBean, BaseViewHolder>(R.layout.item_concentrate_other_garten){

    /**
     * choiceAddress receives the tapped row's layout position, read at click time rather than at
     * bind time.
     */
    interface CallBack{
        fun choiceAddress(posi :Int)

    }
    private var callBack :CallBack? = null
    fun setCallBakc(callBack :CallBack?){
        this.callBack = callBack
    }

    override fun convert(helper: BaseViewHolder?, item: InputConcentrateOtherKindergartenBean?) {
        // Keeps RecyclerView from handing this holder's views to other rows.
        helper?.setIsRecyclable(false)

        helper?.setText(R.id.tv_address,item?.address)
            ?.setText(R.id.et_garden_phone,item?.phone)

        val delete = helper?.getView<ImageView>(R.id.iv_delete)
        // Delete shows only where more than three rows remain from here. With 5 items, positions 0
        // and 1 give 5 and 4 and show it, while positions 2 to 4 give 3, 2 and 1 and hide it, so
        // the last three rows can't be deleted.
        delete?.visibility = if(data.size-helper?.layoutPosition!! > 3) View.VISIBLE else View.GONE

        delete?.setOnClickListener{
          // The dialog text asks to confirm the deletion and warns that it cannot be undone.
          val dialog =  ConfirmDialog(mContext)
            dialog.setTitleStr("温馨提示")
            dialog.setMessageStr("确认要删除该条记录吗？删除后将不可以恢复。")
            dialog.setNegativeBtnStr("我再想想")
            dialog.setPositiveBtnStr("立即删除")
            dialog.setLsn(object : ConfirmDialog.onConfirmDialogListener{
                override fun onConfirm() {
                    remove(helper!!.layoutPosition)
                    // Rebinding every row reapplies the delete-icon rule with the new size.
                    notifyDataSetChanged()
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }

            })
            dialog.show()
        }

        helper!!.getView<TextView>(R.id.tv_address)?.setOnClickListener {
            callBack?.choiceAddress(helper.layoutPosition)
        }



        val etName = helper.getView<EditText>(R.id.et_name)

        if (etName?.tag is TextWatcher) {//上次的textWatcher还存在
            etName?.removeTextChangedListener(etName?.getTag() as TextWatcher)
        }


        // Set after the old watcher is gone, so filling the field is not written into the bean the
        // view showed before.
        etName?.setText(item?.kindergartenname)
        // The name can only be typed when the bean's kindergartenid is empty or "0"; an id such as
        // "12" locks the field.
        etName?.isEnabled = StringUtils.isEmpty(item?.kindergartenid) || item?.kindergartenid == "0"

        val name = object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                item?.kindergartenname = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        }

        etName?.addTextChangedListener(name)
        // Kept in the tag so the next bind can detach it.
        etName?.tag =name


        val etGardenName = helper.getView<EditText>(R.id.et_garten_name)

        if (etGardenName?.tag is TextWatcher) {//上次的textWatcher还存在
            etGardenName?.removeTextChangedListener(etGardenName?.getTag() as TextWatcher)
        }


        etGardenName?.setText(item?.name)

        val name1 = object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                item?.name = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        }

        etGardenName?.addTextChangedListener(name1)
        etGardenName?.tag =name1




        val etGardenPhone = helper.getView<EditText>(R.id.et_garden_phone)

        if (etGardenPhone?.tag is TextWatcher) {//上次的textWatcher还存在
            etGardenPhone?.removeTextChangedListener(etGardenPhone?.getTag() as TextWatcher)
        }


        etGardenPhone?.setText(item?.phone)

        val name2 = object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                item?.phone = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        }

        etGardenPhone?.addTextChangedListener(name2)
        etGardenPhone?.tag =name2

    }

}
