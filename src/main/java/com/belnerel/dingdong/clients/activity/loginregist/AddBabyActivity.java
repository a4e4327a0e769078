/*
 * Collects a new baby's nickname, birthday, sex and relation, then sends them through
 * AddBabyBoundCompletePresenter. The birthday and relation dialogs keep a pending pick and copy it
 * into the committed field (dateTime, relationName) only on confirm. The sex dialog writes sextype
 * directly. doAddBaby reads only the committed fields and the nickname box, checks them in a fixed
 * order and shows a toast for the first empty one. When the presenter succeeds it calls loadData,
 * which saves the baby to preferences, opens MainActivity and finishes. The top row instead opens
 * AddBabyBoundActivity.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.adapter.RelationShipGridAdapter;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RelationItemData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.presenter.AddBabyBoundCompletePresenter;
import com.belnerel.dingdong.module_common.mvp.view.AddBabyBoundCompleteView;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements AddBabyBoundCompleteView so the presenter can show and hide loading and hand back the
 * created baby.
 */
public class AddBabyActivity extends BaseActivity implements AddBabyBoundCompleteView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.add_baby_nick_name_et)
    EditText addBabyNickNameEt;

    @BindView(R.id.add_baby_birth_tv)
    TextView addBabyBirthTv;

    @BindView(R.id.add_baby_sex_tv)
    TextView addBabySexTv;

    @BindView(R.id.add_baby_relation_tv)
    TextView addBabyRelationTv;

    @BindView(R.id.add_baby_conform_btn)
    Button addBabyConformBtn;
    /**
     * Created in onCreate with this activity as its view, and detached in onDestroy.
     */
    private AddBabyBoundCompletePresenter presenter;
    /**
     * The same yyyy-MM-dd pattern both parses the birthday label and formats picked dates, so the
     * label and the sent value always share one format.
     */
    private SimpleDateFormat sdf;
    /**
     * Shared by both date listeners and mutated on every change, so it keeps the last picked date
     * between dialog openings.
     */
    private Calendar calendar;
    /**
     * Set only when the date dialog is confirmed, falling back to initDateTime. doAddBaby
     * sends this value, not the label text.
     */
    private String dateTime;// 保存日期 年月日 时间
    /**
     * The date the picker opened on; confirm falls back to it when nothing was picked and dateTime
     * is still empty.
     */
    private String initDateTime;
    /**
     * The committed relation sent by doAddBaby. It is set by the relation grid's confirm or by the
     * free-text relation dialog.
     */
    private String relationName;
    /**
     * Pending picks, reset to null each time their dialog opens, so cancelling or confirming
     * without a choice leaves the committed value unchanged.
     */
    private String pickedDateTime;
    private String pickedRelationName;
    /**
     * The six preset relations shown in the grid, built once in onCreate.
     */
    private List<RelationItemData> list;
    //0标示女生  1表示男生
    private String sextype;
    private String type;
    /**
     * Stays -1 until a grid item is tapped; it is kept across dialog openings even though each
     * opening builds a new adapter.
     */
    private int adapterPosition=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_baby_layout);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        presenter = new AddBabyBoundCompletePresenter(this, this);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        // Fills list before any relation dialog can open and read it.
        initRelationshipData();
        initToolbarHelper();
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("添加宝宝");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick({R.id.add_baby_chose_birth_root_ll, R.id.add_baby_conform_btn, R.id.add_baby_top_root_rl, R.id.add_baby_chose_sex_root_ll, R.id.add_baby_chose_relation_root_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_baby_top_root_rl:
                //跳转到绑定宝宝
                AddBabyActivity.this.startActivity(new Intent(this, AddBabyBoundActivity.class));
                break;
            case R.id.add_baby_chose_birth_root_ll:
                showBirthDailog();
                break;
            case R.id.add_baby_chose_relation_root_ll:
                showRelationShip();
                break;
            case R.id.add_baby_chose_sex_root_ll:
                showSetSexDailog();
                break;
            case R.id.add_baby_conform_btn:
                doAddBaby();
                break;
        }
    }

    private void doAddBaby() {
        // 1.判断宝宝昵称
        String disPlayName = addBabyNickNameEt.getText().toString();
        if (AsStrUtils.isEmpty(disPlayName)) {
            ToastUtil.showToast(AddBabyActivity.this, "您还没有输入宝宝昵称");
            return;
        }
        // 2.判断宝宝生日
        String chosBirth = dateTime;
        if (AsStrUtils.isEmpty(chosBirth)) {
            ToastUtil.showToast(AddBabyActivity.this, "您还没有选择宝宝生日");
            return;
        }
        // 3.判断宝宝性别
        String chosSex = sextype;
        if (AsStrUtils.isEmpty(chosSex)) {
            ToastUtil.showToast(AddBabyActivity.this, "您还没有选择宝宝性别");
            return;
        }
        // 4.判断身份
        String chosRelation = relationName;
        if (AsStrUtils.isEmpty(chosRelation)) {
            ToastUtil.showToast(AddBabyActivity.this, "您还没有选择与宝宝的关系");
            return;
        }

        // Sends the four checked values. On success the presenter calls back into loadData.
        presenter.addBaby("", disPlayName, chosBirth, chosSex, chosRelation);
    }

    private void showBirthDailog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, com.belnerel.dingdong.clients.R.style.AlertDialogCustom));
        final AlertDialog dateDialog = builder.create();
        LinearLayout mRoot_ll = (LinearLayout) ((LayoutInflater) getSystemService("layout_inflater"))
                .inflate(R.layout.dialog_data_picker, null);
        dateDialog.setView(mRoot_ll);
        dateDialog.show();

        Window window = dateDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // window.setContentView inflates dialog_data_picker again as the shown content, which is
        // why every view below is looked up through window.
        window.setContentView(R.layout.dialog_data_picker);

        window.setGravity(Gravity.CENTER);
        DatePicker datePicker = (DatePicker) window.findViewById(R.id.dialog_datepicker);
        // Cleared so a pick left over from an earlier opening is not committed again.
        pickedDateTime = null;
        // Passing the current label reopens the picker on the last committed birthday.
        initDataPicker(datePicker, addBabyBirthTv.getText().toString().trim());// 初始化选择日期控件

        TextView cancel_btn = (TextView) window.findViewById(R.id.dialog_datepicker_cancel_btn);
        TextView conform_btn = (TextView) window.findViewById(R.id.dialog_datepicker_conform_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        conform_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateDialog.dismiss();
                // Example: on first open with no scrolling, pickedDateTime stays null and dateTime
                // is empty, so dateTime becomes initDateTime, the date shown. After scrolling, the
                // picked date wins, and a later confirm without scrolling keeps the previous
                // dateTime.
                if (!AsStrUtils.isEmpty(pickedDateTime)) {
                    dateTime = pickedDateTime;
                }
                if (AsStrUtils.isEmpty(dateTime)) {
                    dateTime = initDateTime; // 默认选择当期的时间
                }
                addBabyBirthTv.setText(dateTime);
            }
        });
    }

    private void initDataPicker(DatePicker datePicker, String birthday) {
        if (!AsStrUtils.isEmpty(birthday)) {
            try {
                // If parsing fails, the picker keeps its default date and initDateTime keeps
                // whatever value it had before.
                Date date = sdf.parse(birthday);

                // %tm yields a two-digit month from 01 to 12, so the minus one below turns it into
                // DatePicker's zero-based month: "03" gives 3, then 2.
                String year = String.format("%tY", date);
                String month = String.format("%tm", date);
                String day = String.format("%td", date);

                datePicker.init(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day),
                        new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                                // Reads the picker's current fields rather than the callback
                                // arguments; both carry the same date.
                                calendar.set(datePicker.getYear(),
                                        datePicker.getMonth(),
                                        datePicker.getDayOfMonth());
                                pickedDateTime = sdf.format(calendar.getTime());

                            }
                        });
                // Points calendar at the parsed date so initDateTime matches the label.
                calendar.set(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth());
                initDateTime = sdf.format(calendar.getTime());// 默认选择当期的时间
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // With an empty label the picker starts from calendar. That is today on first open,
            // but after a scroll-then-cancel it is the last scrolled date, since the listener
            // mutates the shared calendar.
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                            calendar.set(datePicker.getYear(),
                                    datePicker.getMonth(),
                                    datePicker.getDayOfMonth());
                            pickedDateTime = sdf.format(calendar.getTime());

                        }
                    });
            initDateTime = sdf.format(calendar.getTime());// 默认选择当期的时间

        }
    }

    private void showSetSexDailog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final AlertDialog dialog = alert.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_baby_info_sex);
        window.setGravity(Gravity.CENTER);
        // The transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView male_tv = (TextView) window.findViewById(R.id.dialog_baby_sex_male_tv);
        TextView female_tv = (TextView) window.findViewById(R.id.dialog_baby_sex_female_tv);
        male_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Written immediately on tap, with no confirm step: "1" for male, "0" for female.
                AddBabyActivity.this.sextype = "1";
                addBabySexTv.setText("男");
            }
        });
        female_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddBabyActivity.this.sextype = "0";
                addBabySexTv.setText("女");
            }
        });
    }

    private void showRelationShip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mRoot_ll = ((LayoutInflater) getSystemService("layout_inflater"))
                .inflate(R.layout.dialog_baby_info_relationship, null);

        final AlertDialog dialog = builder.create();
        dialog.setView(mRoot_ll);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_baby_info_relationship);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        GridView gridView = (GridView) window
                .findViewById(R.id.dialog_baby_info_relationship_gv);
        Button conform_Btn = (Button) window
                .findViewById(R.id.dialog_baby_info_relationship_conform_btn);
        final Button other_btn = (Button) window
                .findViewById(R.id.dialog_baby_info_relationship_other_btn);

        // A new adapter is built on each opening and receives the current relation label text.
        RelationShipGridAdapter adapter = new RelationShipGridAdapter(this,addBabyRelationTv.getText().toString());
        gridView.setAdapter(adapter);
        // Cleared so confirming without a tap keeps the previously committed relation.
        pickedRelationName = null;
        adapter.appendToList(list);

        //点击其中一项，传递该相关的信息
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RelationShipGridAdapter relationAdapter = (RelationShipGridAdapter) parent.getAdapter();

                //判断当前position是否是之前的position，不一样的话 给其赋值
                if (adapterPosition != position) {
                    adapterPosition = position;
                }
                // The picked position is recorded so setSelected can mark it. The tapped name is
                // held until confirm copies it into relationName and the label.
                relationAdapter.setSelected(adapterPosition);
                RelationItemData item = relationAdapter.getItem(position);
                // Held pending until confirm; closing the dialog another way discards it.
                pickedRelationName = item.getName();
                relationAdapter.notifyDataSetChanged();
            }
        });
        conform_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With no tap, relationName keeps its old value. If that value is still null, the
                // label is set to null and shows empty.
                if (!AsStrUtils.isEmpty(pickedRelationName)) {
                    relationName = pickedRelationName;
                }
                addBabyRelationTv.setText(relationName);
            }
        });
        other_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closes the grid and opens a free-text dialog whose confirmed text goes straight
                // into relationName.
                showOtherRelationshipDailog();
            }
        });
    }

    /**
     * Reuses the nickname dialog layout, changing its hint and icon, to take a custom relation
     * name.
     */
    private void showOtherRelationshipDailog() {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final AlertDialog dialog = builder.create();
                View contentView = ((LayoutInflater) getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_person_data_nick_name, null);
                dialog.setView(contentView);
                dialog.show();

                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_person_data_nick_name);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置透明
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                final EditText nick_name_et = (EditText) window.findViewById(
                        R.id.dialog_person_data_nick_name_et);
                nick_name_et.setHint("输入和孩子的关系");
                ImageView img = (ImageView) window.findViewById(R.id.dialog_person_data_nick_name_img);
                Button conform_btn = (Button) window.findViewById(R.id.dialog_person_data_nick_name_conform_btn);
                Button cancel_btn = (Button) window.findViewById(R.id.dialog_person_data_nick_name_cancel_btn);

                img.setImageResource(R.drawable.icon_baby_info_relation_big);

                conform_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = nick_name_et.getText().toString();
                        // Empty input keeps the dialog open and shows a toast instead of
                        // committing.
                        if (!AsStrUtils.isEmpty(name)) {
                            dialog.dismiss();
                            relationName = name;
                            addBabyRelationTv.setText(name);
                        } else {
                            ToastUtil.showToast(AddBabyActivity.this, "你还没有输入内容");
                        }
                    }
                });
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Each preset carries a display name plus normal and checked drawables.
     */
    private void initRelationshipData() {
        list = new ArrayList<>();
        RelationItemData baba_obj = new RelationItemData();
        baba_obj.setName("爸爸");
        baba_obj.setPicNomal(R.drawable.icon_relationship_baba_normal);
        baba_obj.setPicChecked(R.drawable.icon_relationship_baba_checked);

        RelationItemData mama_obj = new RelationItemData();
        mama_obj.setName("妈妈");
        mama_obj.setPicNomal(R.drawable.icon_relationship_mama_normal);
        mama_obj.setPicChecked(R.drawable.icon_relationship_mama_checked);

        RelationItemData yeye_obj = new RelationItemData();
        yeye_obj.setName("爷爷");
        yeye_obj.setPicNomal(R.drawable.icon_relationship_yeye_normal);
        yeye_obj.setPicChecked(R.drawable.icon_relationship_yeye_checked);

        RelationItemData nainai_obj = new RelationItemData();
        nainai_obj.setName("奶奶");
        nainai_obj.setPicNomal(R.drawable.icon_relationship_nainai_normal);
        nainai_obj.setPicChecked(R.drawable.icon_relationship_nainai_checked);

        RelationItemData waigong_obj = new RelationItemData();
        waigong_obj.setName("外公");
        waigong_obj.setPicNomal(R.drawable.icon_relationship_waigong_normal);
        waigong_obj.setPicChecked(R.drawable.icon_relationship_waigong_checked);

        RelationItemData waipo_obj = new RelationItemData();
        waipo_obj.setName("外婆");
        waipo_obj.setPicNomal(R.drawable.icon_relationship_waipo_normal);
        waipo_obj.setPicChecked(R.drawable.icon_relationship_waipo_checked);

        // The insertion order fixes the grid positions, so adapterPosition indexes into this
        // order.
        list.add(baba_obj);
        list.add(mama_obj);
        list.add(yeye_obj);
        list.add(nainai_obj);
        list.add(waigong_obj);
        list.add(waipo_obj);
    }


    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    @Override
    public void loadData(SysLoginBabylistBean data) {

        // Saves the created baby's fields under these keys, and "complete" is set to "1".
        BaseApplication.spUtil.setStrPreference(this, "babyid", data.getBabyid());
        BaseApplication.spUtil.setStrPreference(this, "babyname", data.getBabyname());
        BaseApplication.spUtil.setStrPreference(this, "sex", data.getSex());
        BaseApplication.spUtil.setStrPreference(this, "birthday", data.getBirthday());
        BaseApplication.spUtil.setStrPreference(this, "userChengwei", data.getTitle());
        BaseApplication.spUtil.setStrPreference(this, "babyAvatar", data.getBabyavatar());
        BaseApplication.spUtil.setStrPreference(this, "babyage", data.getBabyage());
        BaseApplication.spUtil.setIntPreference(this, "agecode", data.getAgecode());
        BaseApplication.spUtil.setStrPreference(this, "complete", "1");
        startActivity(new Intent(this, MainActivity.class));
        // Finishing after starting MainActivity keeps back navigation from returning to this form.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super stops the presenter from calling back into a destroyed view.
        presenter.detachView();
    }
}
