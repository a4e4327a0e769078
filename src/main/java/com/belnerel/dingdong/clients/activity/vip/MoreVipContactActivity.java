/*
 * Lets the user pick phone contacts from the device, either one at a time or several with
 * checkboxes, and hands the choice back to the caller as an activity result. onCreate reads the
 * mode flag, builds the adapter and listeners, then asks for READ_CONTACTS and starts an
 * asynchronous contacts query. onQueryComplete fills sortModelList, which is the single full copy
 * of the contacts. setList sorts a list and pushes it into the adapter, and the search box and the
 * query result both reach the screen through setList. In single mode a tap returns "username" and
 * "phone" extras, while in multiple mode the confirm menu item returns the checked beans under
 * "contactlist".
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.Manifest;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.ContactListAdapter;
import com.belnerel.dingdong.clients.util.PinyinComparator;
import com.belnerel.dingdong.clients.view.SideBar;
import com.belnerel.dingdong.clients.view.text.SearchEditText;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.belnerel.dingdong.module_common.utils.ContactPhoneUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.PinYinKit;
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class MoreVipContactActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.more_vip_contact_edit)
    SearchEditText moreVipContactEdit;
    @BindView(R.id.more_vip_contact_listview)
    ListView moreVipContactListview;
    @BindView(R.id.more_vip_contact_dialog)
    TextView moreVipContactDialog;
    @BindView(R.id.more_vip_contact_side_bar)
    SideBar moreVipContactSideBar;
    // 填充排序后的数据
    private ArrayList<GetVipMemberInfoBean.InfoBean> sortModelList;
    /**
     * Reused buffer for the beans returned in multiple mode; it is emptied on every confirm press
     * before being refilled.
     */
    private List<GetVipMemberInfoBean.InfoBean> contactlist;
    /**
     * Created in initData and used by setList to order every list before it reaches the adapter.
     */
    public PinyinComparator comparator;
    private ContactListAdapter adapter;
    /**
     * Phone-number data rows; only rows with a non-null data1 are requested, and results are
     * ordered by sort_key using localized collation.
     */
    private static final Uri uri = Uri.parse("content://com.android.contacts/data/phones");
    /**
     * Column order matters: onQueryComplete reads index 1 as the display name and index 2 (data1)
     * as the phone number.
     */
    private static final String[] projection = new String[]{"_id", "display_name", "data1", "sort_key"};
    /**
     * Chooses between returning one contact on tap and returning all checked contacts from the
     * confirm menu item.
     */
    private boolean isMultipleCheck;

    /**
     * Opens the picker with request code 111, which the caller must match in onActivityResult to
     * read the extras set here.
     */
    public static void startActivityForResult(Activity activity, boolean isMultipleCheck) {
        Intent intent = new Intent(activity, MoreVipContactActivity.class);
        intent.putExtra("isMultipleCheck", isMultipleCheck);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_contact_layout);
        ButterKnife.bind(this);
        // parseIntent must run before initView, because the adapter is built with isMultipleCheck.
        // initData runs last, so the query result always finds the adapter ready.
        parseIntent();
        initView();
        initData();
    }

    private void parseIntent() {
        if (getIntent() != null) {
            isMultipleCheck = getIntent().getBooleanExtra("isMultipleCheck", false);
        }
    }

    private void initView() {
        initToolbarHelper();
        adapter = new ContactListAdapter(MoreVipContactActivity.this, isMultipleCheck);
        adapter.setLimit(10);
        moreVipContactListview.setAdapter(adapter);
        moreVipContactSideBar.setmTextDialog(moreVipContactDialog);
        moreVipContactSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar reports a letter, and its first char is mapped to the adapter
                // position of that section; -1 means no contact falls under that letter, so the
                // list is not scrolled.
                int count = adapter.getPositionForSection(s.charAt(0));
                if (count != -1) {
                    moreVipContactListview.setSelection(count);
                }
            }
        });

        moreVipContactListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GetVipMemberInfoBean.InfoBean bean = ((ContactListAdapter) adapterView.getAdapter()).getItem(i);
                // In multiple mode nothing is returned yet; the list is redrawn, and checked state
                // is read from each bean's isChecked when the confirm item is pressed.
                if (isMultipleCheck) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Single mode returns the tapped contact's name and formatted number with
                    // RESULT_OK and closes at once.
                    Intent intent = new Intent();
                    intent.putExtra("username", bean.getName());
                    intent.putExtra("phone", bean.getPhone());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        moreVipContactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters the full list; if the pinyin conversion throws, the
                // trace is printed and the list shown stays as it was.
                try {
                    filerData(s.toString());
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 初始化toolbar
     */
    protected void initToolbarHelper() {
        // The toolbar title is cleared before it becomes the action bar, and the visible title is
        // then taken from R.string.contact.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.contact);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //设置 menu
        MenuInflater inflater = getMenuInflater();
        // Inflates the confirm menu; whether its item shows is decided in onPrepareOptionsMenu.
        inflater.inflate(R.menu.menu_image_confim, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_confim);
        // The confirm item is visible, titled "完成", only in multiple mode; in single mode a row
        // tap finishes the screen instead.
        if (isMultipleCheck) {
            item.setVisible(true);
            item.setTitle("完成");
        } else {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confim) {
            // Cleared on each press so that repeated presses never return duplicates.
            contactlist.clear();
            LogUtil.d("MoreVipContactActivity", "contactlist.size():" + contactlist.size());
            List<GetVipMemberInfoBean.InfoBean> adapterlist = adapter.getList();
            if (null != adapterlist && !adapterlist.isEmpty()) {
                for (GetVipMemberInfoBean.InfoBean infoBean : adapterlist) {
                    if (infoBean.isChecked()) {
                        contactlist.add(infoBean);
                    }
                }
            }
            // If nothing is checked, the activity finishes without setResult, so the caller
            // receives the default RESULT_CANCELED and no "contactlist" extra.
            if (null != contactlist && !contactlist.isEmpty()) {
                Intent intent = new Intent();
                // contactlist is an ArrayList, which is Serializable; the cast is needed only
                // because the field is declared as List.
                intent.putExtra("contactlist", (Serializable) contactlist);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        // The comparator and both lists are created before the permission request, so search and
        // confirm work on empty lists rather than null ones before the query finishes.
        comparator = new PinyinComparator();
        sortModelList = new ArrayList<>();
        contactlist = new ArrayList<>();
        // The lambda that starts the query is handed to RequestPermissionsHelper together with
        // READ_CONTACTS, so the contacts provider is read only through that permission path.
        new RequestPermissionsHelper(mContext).requestPermissions(() -> {
            ContentResolver contentResolver = getContentResolver();
            MyAsyncQueryHandler asyncQuery = new MyAsyncQueryHandler(contentResolver);
            // Token 1 with no cookie; the results arrive in MyAsyncQueryHandler.onQueryComplete,
            // not here.
            asyncQuery.startQuery(1, null, uri,
                    projection, "data1 is not null", null, "sort_key COLLATE LOCALIZED asc");
        }, Manifest.permission.READ_CONTACTS);
    }

    /**
     * The parameter hides the field of the same name. The adapter is emptied, and the given list
     * is sorted in place and appended, so when the search key is empty the field sortModelList
     * itself gets re-sorted.
     */
    private void setList(List<GetVipMemberInfoBean.InfoBean> sortModelList) {
        adapter.clearAll();
        // 根据a-z进行排序源数据
        Collections.sort(sortModelList, comparator);
        adapter.appendToList(sortModelList);
    }

    /**
     * Inner, non-static class, so onQueryComplete writes directly into the activity's
     * sortModelList.
     */
    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // Cleared first so that a repeated query replaces the contacts instead of appending to
            // them.
            sortModelList.clear();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    GetVipMemberInfoBean.InfoBean bean = new GetVipMemberInfoBean.InfoBean();
                    String username = cursor.getString(1);
                    String userphone = cursor.getString(2);
                    bean.setName(username);
                    // The stored number is normalized by ContactPhoneUtils.formatNumber, and the
                    // sort letters are derived from the name for the pinyin ordering.
                    bean.setPhone(ContactPhoneUtils.formatNumber(userphone));
                    bean.setSortLetters(ContactPhoneUtils.formatAlpha(bean.getName()));
                    sortModelList.add(bean);
                }
                // The cursor is closed here after reading; if the query returns null, nothing is
                // read and the adapter is left alone.
                cursor.close();
            }
            // An empty result leaves the adapter's current contents untouched.
            if (sortModelList.size() > 0) {
                setList(sortModelList);
            }
        }
    }

    /**
     * Filters the full contact list, not the adapter's current rows, so both narrowing and
     * widening a search work. A contact matches if its name contains the key, or if its pinyin
     * starts with the key as typed or upper-cased; for example, "zh" matches a pinyin beginning
     * "zh" or "ZH".
     */
    private void filerData(String key) throws BadHanyuPinyinOutputFormatCombination {
        List<GetVipMemberInfoBean.InfoBean> filterData = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            // 清空 应该赋值所有
            filterData = sortModelList;
        } else {
            filterData.clear();
            for (GetVipMemberInfoBean.InfoBean sortModel : sortModelList) {
                String name = sortModel.getName();
                if (name.contains(key)
                        || PinYinKit.getPingYin(name).startsWith(key)
                        || PinYinKit.getPingYin(name).startsWith(key.toUpperCase())
                        ) {
                    filterData.add(sortModel);
                }
            }
        }
        // Both branches end in setList, so a filtered result is re-sorted and replaces everything
        // in the adapter.
        setList(filterData);
    }
}
