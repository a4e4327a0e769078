/*
 * Contract for a paged message list fed MessageListItemData pages. It also gets an item style
 * string that sets how the list is drawn.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MessageListItemData;

import java.util.List;

public interface MessageListView extends MvpView {

    void loadData(boolean isFirstPage, List<MessageListItemData> items);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);

    void setUiStyle(String item_style);
}
