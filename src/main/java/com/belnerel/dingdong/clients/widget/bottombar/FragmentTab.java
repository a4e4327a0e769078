/*
 * A Tab whose action displays its own fragment in the host container, hiding every other added
 * fragment in the same transaction.
 */
package com.belnerel.dingdong.clients.widget.bottombar;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 说明： 真实的Tab的功能实现
 */
public class FragmentTab  extends AbstractTab{

    //连接了事件的页面
    private Fragment mFragment;

	/**
	 * @param fragment  目标Fragment
	 * @param index
	 * @param title
     */
	public FragmentTab(Fragment fragment,
			int index, String title, TabSelectImage tsi,boolean focused) {
		super(index,title,tsi,focused);
		this.mFragment = fragment;
	}

	/**
	 * @see Tab#performAction(View, FragmentManager, int)
	 */
	@Override
	public void performAction(View v,FragmentManager fragmentManager,int hostView) {
		FragmentTransaction trx = fragmentManager.beginTransaction();
		//防止预加载和多个Fragment重叠
		List<Fragment> fragments = fragmentManager.getFragments();
		if (fragments != null) {
			// This also hides mFragment when it is already added; the show below undoes that
			// within the same transaction.
			for (Fragment frag : fragments) {
				if(frag!=null && frag.isAdded()){
					trx.hide(frag);
				}
			}
		}
		if (!mFragment.isAdded()) {
			trx.add(hostView, mFragment);
		} else {
			trx.show(mFragment);
		}
		// Does not throw if the activity's state was already saved, though the change may then be
		// lost.
		trx.commitAllowingStateLoss();
	}


}
