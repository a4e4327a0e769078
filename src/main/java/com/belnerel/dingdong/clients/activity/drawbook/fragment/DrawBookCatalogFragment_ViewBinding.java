/*
 * Assigns DrawBookCatalogFragment's list and refresh layout from the fragment's inflated view and
 * nulls them on unbind.
 */
package com.belnerel.dingdong.clients.activity.drawbook.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DrawBookCatalogFragment_ViewBinding implements Unbinder {
	private DrawBookCatalogFragment target;

	/**
	 * Takes the inflated root explicitly rather than a window. Either lookup throws if its view is
	 * missing or has another type.
	 */
	public DrawBookCatalogFragment_ViewBinding(DrawBookCatalogFragment target, View source) {
		this.target = target;

		target.drawBookCatalogNationalList = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_national_list, "field 'drawBookCatalogNationalList'", ListView.class);
		target.drawBookCatalogNationalSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_national_smartrefreshlayout, "field 'drawBookCatalogNationalSmartRefreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		DrawBookCatalogFragment target = this.target;
		// Unbinding twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Once these are cleared, doRefresh's null check turns it into a no-op.
		target.drawBookCatalogNationalList = null;
		target.drawBookCatalogNationalSmartRefreshLayout = null;
	}
}
