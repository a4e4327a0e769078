/*
 * Works through the competitor-product screen of record 5004 and its two pickers: one for
 * companies, and one for products with prices. setUp signs in as 1002, opens the screen for
 * kindergarten 6002 and waits for the first load, so each test starts with one saved row. A row is
 * filled by opening a picker from it, then passing that picker's result code and intent back to
 * the screen with returnResult. After that the row shows the picked company or price. The tests
 * check both the adapter's rows and the backend tables competitivecompanies, competitiveproducts
 * and kindergartenproducts.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddCompetingData;
import com.belnerel.dingdong.module_workspace.my_training.activity.AddCompetingInformationActivity;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The competitors of a kindergarten, with the company and product pickers. */
@RunWith(RobolectricTestRunner.class)
public class CompetitorsTest {
    /**
     * Set in setUp and shared by the helpers and both tests; list is the screen's row list.
     */
    private AddCompetingInformationActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Ws.signIn("1002");
        // the competitor action URL of record 5004 (its kindergarten 6002), as a share or menu holds it
        screen = Ws.url(Ws.A + "competitiveproduct&role=trainer&recordid=5004&kinderid=6002");
        list = screen.findViewById(R.id.recycleView);
        loaded(screen);
    }

    private static void loaded(Activity a) throws InterruptedException {
        Backend.await(() -> a.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
    }

    @SuppressWarnings("unchecked")
    private List<AddCompetingData.DataBean.ListBean> rows() {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<AddCompetingData.DataBean.ListBean, ?>) list.getAdapter()).getData();
    }

    /** Takes a picker screen started for a result, lets the user work there, and hands its result back. */
    private Activity picker(Intent started) throws Exception {
        // Only opens the started intent; the result reaches the screen later, through
        // returnResult, once the picker has been worked.
        return Ws.open(started);
    }

    private void returnResult(Intent started, Activity picker) {
        // The picker's own result code and result intent, set when one of its rows is tapped, are
        // delivered to screen as the answer to the intent that started the picker.
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ws.idle();
    }

    @Test
    public void addAProductOfANewCompanyThenDeleteTheOldRow() throws Exception {
        // The one saved row is present at start. The first add inserts a draft at position 0,
        // pushing the saved row to position 1, and a second add is refused while the draft is
        // unsaved.
        assertEquals(1, rows().size());
        assertEquals("启蒙美术", rows().get(0).getProductname());
        Ws.menu(screen, R.id.menu_add);
        assertEquals(2, rows().size());
        Ws.menu(screen, R.id.menu_add);
        assertEquals("您还有未提交的竞品信息，请先提交后再添加", ShadowToast.getTextOfLatestToast());

        View draft = Ws.row(list, 0);
        Ws.click(draft, R.id.ll_company);
        Intent companies = Ws.next();
        Activity companyPicker = picker(companies);
        loaded(companyPicker);
        RecyclerView companyList = companyPicker.findViewById(R.id.recycleView);
        // The company picker starts with two companies. Adding one through the name dialog makes
        // three, and the new company at position 2 is picked.
        assertEquals(2, companyList.getAdapter().getItemCount());
        Ws.menu(companyPicker, R.id.menu_add);
        Dialog add = Ws.dialog();
        Ws.type(add.getWindow().getDecorView(), R.id.et_name, "育才教育");
        Ws.click(add, R.id.dialog_edittext_conform_btn);
        Backend.await(() -> companyList.getAdapter().getItemCount() == 3);
        Ws.row(companyList, 2).performClick();
        returnResult(companies, companyPicker);
        assertEquals("育才教育", Ws.text(Ws.row(list, 0), R.id.tv_company));

        Ws.click(Ws.row(list, 0), R.id.ll_goods);
        Intent products = Ws.next();
        Activity productPicker = picker(products);
        loaded(productPicker);
        RecyclerView productList = productPicker.findViewById(R.id.recycleView);
        Ws.menu(productPicker, R.id.menu_add);
        Dialog addProduct = Ws.dialog();
        Ws.type(addProduct.getWindow().getDecorView(), R.id.et_name, "育才美术");
        Ws.click(addProduct, R.id.dialog_edittext_conform_btn);
        // A product without a price is refused with a toast, so the add dialog is opened again and
        // filled with both the name and the price 980.
        assertEquals("请先输入科目价格", ShadowToast.getTextOfLatestToast());
        Ws.menu(productPicker, R.id.menu_add);
        addProduct = Ws.dialog();
        Ws.type(addProduct.getWindow().getDecorView(), R.id.et_name, "育才美术");
        Ws.type(addProduct.getWindow().getDecorView(), R.id.et_price, "980");
        Ws.click(addProduct, R.id.dialog_edittext_conform_btn);
        // an empty list shows the empty view as its one item: wait for the product itself
        Backend.await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) productList.getAdapter()).getData().size() == 1);
        Ws.row(productList, 0).performClick();
        returnResult(products, productPicker);
        // The row shows the picked product's price with the 元 suffix.
        assertEquals("980元", Ws.text(Ws.row(list, 0), R.id.tv_price));

        // A service count of 6 plus the input button saves the draft, and isThisNew turning false
        // marks the row as saved.
        Ws.type(Ws.row(list, 0), R.id.et_num, "6");
        Ws.click(Ws.row(list, 0), R.id.btn_input);
        Backend.await(() -> !rows().get(0).isThisNew());
        JSONObject company = Backend.server.find("competitivecompanies", "companyname", "育才教育");
        JSONObject product = Backend.server.find("competitiveproducts", "productname", "育才美术");
        // The new product is tied to the new company through definerid, and its kindergarten link
        // keeps recordid 5004 and servicetimes 6.
        assertEquals(company.getString("companyid"), product.getString("definerid"));
        assertEquals("980", product.getString("productprice"));
        JSONObject saved = Backend.server.find("kindergartenproducts", "productid", product.getString("productid"));
        assertEquals("5004", saved.getString("recordid"));
        assertEquals("6", saved.getString("servicetimes"));

        // The old row is now at position 1. Confirming its delete removes its link for product
        // 8001 from kindergartenproducts and leaves one row.
        Ws.click(Ws.row(list, 1), R.id.iv_delete);
        Ws.click(Ws.dialog(), R.id.views_confirm_positive_btn);
        Backend.await(() -> rows().size() == 1);
        assertNull(Backend.server.find("kindergartenproducts", "productid", "8001"));

        // opened from the URL (fromType 1), next only goes back
        Ws.click(Ws.root(screen), R.id.btn_next);
        // Nothing is started, and the screen finishes instead.
        Ws.noneStarted();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void renamingACompanyAndChangingAProductPriceKeepTheirIds() throws Exception {
        // Cancelling the delete dialog keeps the row.
        Ws.click(Ws.row(list, 0), R.id.iv_delete);
        Ws.click(Ws.dialog(), R.id.views_confirm_negative_btn);
        assertEquals(1, rows().size());

        Ws.menu(screen, R.id.menu_add);
        // A fresh draft has no company yet, so tapping its product field is refused until a
        // company is picked.
        Ws.click(Ws.row(list, 0), R.id.ll_goods);
        assertEquals("请先选择公司", ShadowToast.getTextOfLatestToast());
        Ws.click(Ws.row(list, 0), R.id.ll_company);
        Activity companyPicker = picker(Ws.next());
        loaded(companyPicker);
        RecyclerView companyList = companyPicker.findViewById(R.id.recycleView);
        // Renaming company 7002 prefills the dialog with its current name and updates that same
        // entry: the companyid is unchanged and the table still has 2 rows.
        Ws.click(Ws.row(companyList, 1), R.id.iv_change);
        Dialog rename = Ws.dialog();
        assertEquals("小天才", Ws.text(rename.getWindow().getDecorView(), R.id.et_name));
        Ws.type(rename.getWindow().getDecorView(), R.id.et_name, "小天才教育");
        Ws.click(rename, R.id.dialog_edittext_conform_btn);
        Backend.await(() -> "小天才教育".equals(Backend.server.find("competitivecompanies", "companyid", "7002").getString("companyname")));
        assertEquals(2, Backend.server.table("competitivecompanies").size());

        // The product picker is opened directly with companyid 7002 instead of through a row.
        Activity productPicker = Ws.open(new Intent(screen, Class.forName(
                "com.belnerel.dingdong.module_workspace.my_training.activity.AddProjectAndPriceActivity")).putExtra("companyid", "7002"));
        loaded(productPicker);
        RecyclerView productList = productPicker.findViewById(R.id.recycleView);
        // Changing product 8003's price prefills 2000 and updates it in place to 2200, so the
        // table still has 3 products. The visible row is then awaited until it ends with the new
        // price.
        Ws.click(Ws.row(productList, 0), R.id.iv_change);
        Dialog change = Ws.dialog();
        assertEquals("2000", Ws.text(change.getWindow().getDecorView(), R.id.et_price));
        Ws.type(change.getWindow().getDecorView(), R.id.et_price, "2200");
        Ws.click(change, R.id.dialog_edittext_conform_btn);
        Backend.await(() -> "2200".equals(Backend.server.find("competitiveproducts", "productid", "8003").getString("productprice")));
        assertEquals(3, Backend.server.table("competitiveproducts").size());
        Backend.await(() -> Ws.text(Ws.row(productList, 0), R.id.tv_price).endsWith("2200"));
    }
}
