/*
 * An empty fragment that adds nothing to what BaseFragment provides.
 */
package com.belnerel.dingdong.clients.activity.live.fragment;

import com.belnerel.dingdong.module_common.base.BaseFragment;

public class LiveVideoCommentFragment extends BaseFragment {

}
