/*
 * Pairs one RadioAnchorInfo with a list of Song entries. Each is held as given by its setter with
 * no checks, so a null or empty list reaches readers unchanged.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetRadioAlbumProgramBean {
	private RadioAnchorInfo basicinfo;
	private List<Song> programlist;

	public RadioAnchorInfo getBasicinfo() {
		return basicinfo;
	}

	public void setBasicinfo(RadioAnchorInfo basicinfo) {
		this.basicinfo = basicinfo;
	}

	public List<Song> getProgramlist() {
		return programlist;
	}

	public void setProgramlist(List<Song> programlist) {
		this.programlist = programlist;
	}
}
