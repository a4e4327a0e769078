/*
 * Shows province and city wheels at the bottom of the screen, with the third wheel of the shared
 * layout hidden. Package-private static helpers load the province tree and read names, entries and
 * child lists by index, with range checks; AreaSelectorDialog reuses these helpers. onCreate
 * restores each saved index only when it fits the loaded lists and fills the city wheel from the
 * restored province. After that, every province change refills the cities and resets the city
 * wheel to its first entry.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.view.widget.wheelview.OnWheelChangedListener;
import com.belnerel.dingdong.module_common.view.widget.wheelview.WheelView;
import com.melnotro.lib.utils.AsStrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择对话框：省、市两个滚轮，数据来自 assets/province_data.json。
 * It opens on the province and city indexes saved as "provinceindex" / "cityindex" and saves the
 * confirmed ones there. Confirm reports the city's name and id; without the asset both are "".
 */
public class CitySelectorDialog extends AlertDialog {

    /**
     * Shared with AreaSelectorDialog, so both dialogs read the same asset.
     */
    static final String ASSET_NAME = "province_data.json";

    private final Context mContext;
    private JSONArray provinces;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView.TextAdapter cityAdapter;
    private onConfirmDialogListener lsn;

    public CitySelectorDialog(Context context) {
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

        provinces = loadProvinces(mContext);
        ((TextView) findViewById(R.id.views_wheel_title_tv)).setText(R.string.views_select_city);
        provinceWheel = (WheelView) findViewById(R.id.views_wheel_first);
        cityWheel = (WheelView) findViewById(R.id.views_wheel_second);
        findViewById(R.id.views_wheel_third).setVisibility(View.GONE);

        provinceWheel.setViewAdapter(new WheelView.TextAdapter(mContext, names(provinces)));
        cityAdapter = new WheelView.TextAdapter(mContext, null);
        cityWheel.setViewAdapter(cityAdapter);

        // A missing preference reads as -1, which leaves the first entry.
        int provinceIndex = BaseApplication.spUtil.getIntPreferenceByParamName(mContext, "provinceindex");
        int cityIndex = BaseApplication.spUtil.getIntPreferenceByParamName(mContext, "cityindex");
        // A saved index beyond the size of the current data, for example 40 when only 34 provinces
        // exist, is ignored and the wheel stays on its first entry.
        if (provinceIndex >= 0 && provinceIndex < provinces.size()) {
            provinceWheel.setCurrentItem(provinceIndex);
        }
        // The city list must be built from the restored province before the saved city index is
        // checked against its count.
        cityAdapter.setItems(names(children(provinces, provinceWheel.getCurrentItem(), "city")));
        if (cityIndex >= 0 && cityIndex < cityAdapter.getItemsCount()) {
            cityWheel.setCurrentItem(cityIndex);
        }

        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the province wheel's new index and is used directly, without reading
                // the wheel again.
                cityAdapter.setItems(names(children(provinces, newValue, "city")));
                cityWheel.setCurrentItem(0);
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
                int provinceIndex = provinceWheel.getCurrentItem();
                int cityIndex = cityWheel.getCurrentItem();
                // The cities are read again from the current indexes, so the result matches what
                // the wheels show even if the user never moved them.
                JSONObject city = item(children(provinces, provinceIndex, "city"), cityIndex);
                String name = "";
                String id = "";
                if (city != null) {
                    name = AsStrUtils.isEmpty(city.getString("name")) ? "" : city.getString("name");
                    id = AsStrUtils.isEmpty(city.getString("id")) ? "" : city.getString("id");
                    // Indexes are stored only when a city was found; with no city, the indexes
                    // saved earlier stay as they are.
                    BaseApplication.spUtil.setIntPreference(mContext, "provinceindex", provinceIndex);
                    BaseApplication.spUtil.setIntPreference(mContext, "cityindex", cityIndex);
                }
                dismiss();
                if (lsn != null) lsn.onConfirm(name, id);
            }
        });
    }

    /**
     * Reads the provinces of assets/province_data.json, shaped
     * {"root":{"province":[{"id":..,"name":..,"city":[{"id":..,"name":..,"district":[{"id":..,"name":..}]}]}]}}.
     * A missing or unreadable asset gives an empty array.
     */
    static JSONArray loadProvinces(Context context) {
        try {
            String json = AsStrUtils.convertStreamToString(context.getAssets().open(ASSET_NAME));
            // Any exception while reading or parsing, such as a missing asset or malformed JSON,
            // falls through to the empty array below.
            JSONObject root = JSON.parseObject(json).getJSONObject("root");
            JSONArray array = root == null ? null : root.getJSONArray("province");
            if (array != null) {
                return array;
            }
        } catch (Exception e) {
            // 没有地区数据：滚轮为空
        }
        return new JSONArray();
    }

    /**
     * The list under key of the entry at index, e.g. the cities of a province; empty when absent.
     */
    static JSONArray children(JSONArray list, int index, String key) {
        JSONObject entry = item(list, index);
        JSONArray array = entry == null ? null : entry.getJSONArray(key);
        // This never returns null, so callers can pass the result straight to names or item. For
        // example, the districts of a missing city come back as an empty array.
        return array == null ? new JSONArray() : array;
    }

    static JSONObject item(JSONArray list, int index) {
        // A null list, a negative index or an index past the end all give null, which callers turn
        // into empty names and ids.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.getJSONObject(index);
    }

    /**
     * The list must not be null; loadProvinces and children never return null. Each entry gives
     * exactly one name, so wheel positions line up with array indexes.
     */
    static List<String> names(JSONArray list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject entry = list.getJSONObject(i);
            String name = entry == null ? null : entry.getString("name");
            names.add(name == null ? "" : name);
        }
        return names;
    }

    /**
     * onConfirm gets the city's name and its id (the area id the callers filter by).
     */
    public interface onConfirmDialogListener {
        void onConfirm(String addressStr, String mCurrentDisstrictId);

        void onCancel();
    }
}
