/*
 * Shows member contacts as list rows with name and phone, sorted into letter groups, and
 * optionally lets the user check several of them up to a limit. A letter heading is shown only on
 * the first row of each group, found by comparing getSectionForPosition with
 * getPositionForSection. In multiple-check mode, a tap on a row toggles its checkbox, stores the
 * choice on the bean and keeps a running count in selectTotal. A tap that would go past the limit
 * set by setLimit is refused with a toast.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class ContactListAdapter extends AdapterBase<GetVipMemberInfoBean.InfoBean> implements SectionIndexer {
    private Context mContext;
    /**
     * Fixed at construction: when false, the checkbox is hidden and rows get no tap handler.
     */
    private final boolean isMultipleCheck;
    /**
     * Incremented on each accepted check and decremented on each uncheck made by tapping rows.
     */
    private int selectTotal;
    /**
     * Stays 0 until setLimit is called, and with 0 the first check is already refused, so setLimit
     * must be called before selection is used.
     */
    private int limit;

    public ContactListAdapter(Context mContext, boolean isMultipleCheck) {
        super();
        this.mContext = mContext;
        this.isMultipleCheck = isMultipleCheck;
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_list_item_layout, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final GetVipMemberInfoBean.InfoBean infoBean
                = getList().get(position);
        // A null bean returns the row unchanged.
        if (infoBean == null) return convertView;

        String name = infoBean.getName();
        String phone = infoBean.getPhone();
        if (!TextUtils.isEmpty(name))
            holder.contactListItemName.setText(name);
        else
            holder.contactListItemName.setText("");

        if (!TextUtils.isEmpty(phone))
            holder.contactListItemPhone.setText(phone);
        else
            holder.contactListItemPhone.setText("");

        if (isMultipleCheck) {
            holder.contactListItemCheckbox.setVisibility(View.VISIBLE);
            holder.contactListItemCheckbox.setChecked(infoBean.isChecked());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isTextChecked = true;
                    // The tap flips the checkbox first; the check is then either accepted or
                    // undone below.
                    if (holder.contactListItemCheckbox.isChecked()) {
                        holder.contactListItemCheckbox.setChecked(false);
                        isTextChecked = false;
                    } else {
                        holder.contactListItemCheckbox.setChecked(true);
                        // 最多只能添加指定位数的选择项
                        isTextChecked = true;
                    }
                    if (isTextChecked) {
                        // For example, with limit 3 and three contacts already checked, a fourth
                        // tap shows the toast, unchecks the box again and leaves the bean and
                        // count unchanged.
                        if (selectTotal == limit) {
                            ToastUtil.showToast(mContext, "最多可选择" + limit + "人!");
                            holder.contactListItemCheckbox.setChecked(false);
                            return;
                        }
                        infoBean.setChecked(true);
                        selectTotal++;
                    } else {
                        infoBean.setChecked(false);
                        selectTotal--;
                    }
                }
            });
        } else {
            holder.contactListItemCheckbox.setVisibility(View.GONE);
        }

        // A heading shows only on the first row of a group; for example, if rows 4 to 7 sort under
        // "B", only row 4 shows "B".
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.contactListItemGroupFlag.setVisibility(View.VISIBLE);
            holder.contactListItemGroupFlag.setText(infoBean.getSortLetters());
        } else {
            holder.contactListItemGroupFlag.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 根据ListView的当前position获取分类的首字母Char ascii值
     **/
    @Override
    public int getSectionForPosition(int position) {
        // The section is the char value of the first sort letter, for example 'A' gives 65; an
        // empty sort string throws StringIndexOutOfBoundsException.
        return getList().get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     **/
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first row whose upper-cased first letter equals the
        // section, or -1 when none does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getList().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    static class ViewHolder {
        @BindView(R.id.contact_list_item_group_flag)
        TextView contactListItemGroupFlag;
        @BindView(R.id.contact_list_item_checkbox)
        CheckBox contactListItemCheckbox;
        @BindView(R.id.contact_list_item_name)
        TextView contactListItemName;
        @BindView(R.id.contact_list_item_phone)
        TextView contactListItemPhone;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied for the list's fast-scroll index.
        return null;
    }

    /**
     * Sets the largest number of contacts that can be checked at once.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
