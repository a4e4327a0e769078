/*
 * Binds kindergarten beans with the kindergarten name shown read-only and the name and phone
 * fields editable, and writes each edit straight back into the bound bean. The adapter keeps no
 * state of its own; each EditText carries its current watcher in its tag.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_common.mvp.bean.localbean.InputConcentrateOtherKindergartenBean
import com.belnerel.dingdong.module_workspace.R

class ConcentrateOtherGartenInputApater :BaseQuickAdapter<InputConcentrateOtherKindergartenBean, BaseViewHolder>(R.layout.item_concentrate_other_garten_input){


    override fun convert(helper: BaseViewHolder?, item: InputConcentrateOtherKindergartenBean?) {


        helper?.setText(R.id.tv_name,item?.kindergartenname)

        val etGardenName = helper?.getView<EditText>(R.id.et_garten_name)

        if (etGardenName?.tag is TextWatcher) {//上次的textWatcher还存在
            etGardenName?.removeTextChangedListener(etGardenName?.getTag() as TextWatcher)
        }


        // Set after the previous watcher is removed, so loading the bean's value is not recorded
        // as an edit to the old bean.
        etGardenName?.setText(item?.name)

        // Holds this bind's item and is tagged below, so a later bind of the same view can detach
        // it before the view is reused.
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




        val etGardenPhone = helper?.getView<EditText>(R.id.et_garden_phone)

        if (etGardenPhone?.tag is TextWatcher) {//上次的textWatcher还存在
            etGardenPhone?.removeTextChangedListener(etGardenPhone?.getTag() as TextWatcher)
        }


        // The phone field follows the same remove, set, attach, tag order as the name field.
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
