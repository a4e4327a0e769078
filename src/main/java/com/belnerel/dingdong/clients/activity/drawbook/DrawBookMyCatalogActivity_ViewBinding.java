/*
 * Assigns DrawBookMyCatalogActivity's annotated view fields, routes the empty-panel button to its
 * onClick, and clears all of these again on unbind.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;

public class DrawBookMyCatalogActivity_ViewBinding implements Unbinder {
	private DrawBookMyCatalogActivity target;

	private View drawBookMyCatalogEmptyBtn;

	public DrawBookMyCatalogActivity_ViewBinding(DrawBookMyCatalogActivity target) {
		// Uses the window's decor view as the root for lookups, so it only finds views after the
		// activity has set its content.
		this(target, target.getWindow().getDecorView());
	}

	public DrawBookMyCatalogActivity_ViewBinding(final DrawBookMyCatalogActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type; the quoted string
		// names the field in that error.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
		target.drawBookMyCatalogGv = Utils.findRequiredViewAsType(source, R.id.draw_book_my_catalog_gv, "field 'drawBookMyCatalogGv'", GridView.class);
		target.drawBookMyCatalogEmptyRootFl = Utils.findRequiredViewAsType(source, R.id.draw_book_my_catalog_empty_root_fl, "field 'drawBookMyCatalogEmptyRootFl'", LinearLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.draw_book_my_catalog_empty_btn, "method 'onClick'");
		drawBookMyCatalogEmptyBtn = view;
		// A debouncing listener keeps rapid repeated taps from each reaching onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		DrawBookMyCatalogActivity target = this.target;
		// A second unbind throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.appBarLayout = null;
		target.drawBookMyCatalogGv = null;
		target.drawBookMyCatalogEmptyRootFl = null;

		// Detaching the listener drops the button's reference back to the activity through the
		// anonymous listener.
		drawBookMyCatalogEmptyBtn.setOnClickListener(null);
		drawBookMyCatalogEmptyBtn = null;
	}
}
