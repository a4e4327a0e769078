/*
 * Shows three linked wheels at the bottom of the screen for province, city and district, all read
 * from the same asset through CitySelectorDialog's shared helpers. Each wheel's list comes from
 * the current index of the wheel above it. Moving the province wheel rebuilds the cities and,
 * through updateCities, the districts, and both reset to their first entry. Moving the city wheel
 * rebuilds only the districts.
 */
package com.belnerel.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.view.widget.wheelview.OnWheelChangedListener;
import com.belnerel.dingdong.module_common.view.widget.wheelview.WheelView;

/**
 * 省市区选择对话框：省、市、区三个滚轮，数据来自 assets/province_data.json（见 CitySelectorDialog）。
 * Confirm reports the address as province + city + district names, e.g. "广东省深圳市南山区", and
 * the district's id; without the asset both are "".
 */
public class AreaSelectorDialog extends AlertDialog {

    private final Context mContext;
    /**
     * The whole province tree from the asset. When the asset cannot be read it is empty, and then
     * every wheel is empty.
     */
    private JSONArray provinces;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    /**
     * The city and district adapters are kept so their items can be replaced in place when a wheel
     * above them moves.
     */
    private WheelView.TextAdapter cityAdapter;
    private WheelView.TextAdapter districtAdapter;
    private onConfirmDialogListener lsn;

    public AreaSelectorDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_dialog_wheel);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);

        // The provinces must load before the province adapter is built and before updateCities
        // runs, because both read this array.
        provinces = CitySelectorDialog.loadProvinces(mContext);
        ((TextView) findViewById(R.id.views_wheel_title_tv)).setText(R.string.views_select_area);
        provinceWheel = (WheelView) findViewById(R.id.views_wheel_first);
        cityWheel = (WheelView) findViewById(R.id.views_wheel_second);
        districtWheel = (WheelView) findViewById(R.id.views_wheel_third);

        provinceWheel.setViewAdapter(new WheelView.TextAdapter(mContext, CitySelectorDialog.names(provinces)));
        // Both adapters start empty and must exist before updateCities fills them from the first
        // province.
        cityAdapter = new WheelView.TextAdapter(mContext, null);
        cityWheel.setViewAdapter(cityAdapter);
        districtAdapter = new WheelView.TextAdapter(mContext, null);
        districtWheel.setViewAdapter(districtAdapter);
        updateCities();

        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });

        findViewById(R.id.views_wheel_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn != null) lsn.onCancel();
            }
        });
        findViewById(R.id.views_wheel_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each lookup returns null for an out-of-range index, so an empty wheel adds an
                // empty name. For example, a province without cities gives just the province name
                // and an empty id.
                JSONObject province = CitySelectorDialog.item(provinces, provinceWheel.getCurrentItem());
                JSONObject city = CitySelectorDialog.item(cities(), cityWheel.getCurrentItem());
                JSONObject district = CitySelectorDialog.item(districts(), districtWheel.getCurrentItem());
                String address = name(province) + name(city) + name(district);
                String id = district == null || district.getString("id") == null ? "" : district.getString("id");
                dismiss();
                if (lsn != null) lsn.onConfirm(address, id);
            }
        });
    }

    /**
     * This list is recomputed from the current province index on every call rather than cached, so
     * it always matches what the wheel shows.
     */
    private JSONArray cities() {
        return CitySelectorDialog.children(provinces, provinceWheel.getCurrentItem(), "city");
    }

    private JSONArray districts() {
        return CitySelectorDialog.children(cities(), cityWheel.getCurrentItem(), "district");
    }

    /**
     * A new province shows its cities from the first one, and that city's districts.
     */
    private void updateCities() {
        cityAdapter.setItems(CitySelectorDialog.names(cities()));
        // The city wheel must be reset before updateDistricts runs, because districts() reads the
        // city wheel's index.
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        districtAdapter.setItems(CitySelectorDialog.names(districts()));
        districtWheel.setCurrentItem(0);
    }

    /**
     * Null entries and missing names become "", so the joined address never contains the text
     * "null".
     */
    private static String name(JSONObject entry) {
        String name = entry == null ? null : entry.getString("name");
        return name == null ? "" : name;
    }

    /**
     * onConfirm gets the whole address text and the district's id.
     */
    public interface onConfirmDialogListener {
        void onConfirm(String addressStr, String mCurrentDisstrictId);

        void onCancel();
    }
}
