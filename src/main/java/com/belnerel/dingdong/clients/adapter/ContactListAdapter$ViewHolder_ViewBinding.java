/*
 * Binds the four child views of a contact row onto the fields of ContactListAdapter.ViewHolder by
 * their ids, and unbind sets them back to null. Utils.findRequiredViewAsType fails as soon as a
 * required view is missing or has the wrong type, so a layout without one of these ids fails when
 * the row is first built.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class ContactListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactListAdapter.ViewHolder target;

  public ContactListAdapter$ViewHolder_ViewBinding(ContactListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.contactListItemGroupFlag = Utils.findRequiredViewAsType(source, R.id.contact_list_item_group_flag, "field 'contactListItemGroupFlag'", TextView.class);
    target.contactListItemCheckbox = Utils.findRequiredViewAsType(source, R.id.contact_list_item_checkbox, "field 'contactListItemCheckbox'", CheckBox.class);
    target.contactListItemName = Utils.findRequiredViewAsType(source, R.id.contact_list_item_name, "field 'contactListItemName'", TextView.class);
    target.contactListItemPhone = Utils.findRequiredViewAsType(source, R.id.contact_list_item_phone, "field 'contactListItemPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactListAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated call be detected.
    this.target = null;

    target.contactListItemGroupFlag = null;
    target.contactListItemCheckbox = null;
    target.contactListItemName = null;
    target.contactListItemPhone = null;
  }
}
