/*
 * Wraps one list of DrawBookCommentData entries behind a getter and setter, storing the list as
 * given with no checks or copying.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetPictureBookCommentListBean {
	private List<DrawBookCommentData> drawbookcommentlist;

	public List<DrawBookCommentData> getDrawbookcommentlist() {
		return drawbookcommentlist;
	}

	public void setDrawbookcommentlist(List<DrawBookCommentData> drawbookcommentlist) {
		this.drawbookcommentlist = drawbookcommentlist;
	}
}
