/*
 * Wraps one list of RadioPageAlbumData entries behind a getter and setter. A null list stays null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetRadioAblumListBean {
	private List<RadioPageAlbumData> albumlist;

	public List<RadioPageAlbumData> getAlbumlist() {
		return albumlist;
	}

	public void setAlbumlist(List<RadioPageAlbumData> albumlist) {
		this.albumlist = albumlist;
	}
}
