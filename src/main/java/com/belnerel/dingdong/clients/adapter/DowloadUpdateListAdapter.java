/*
 * Lists local items that have an update and gives each one a button that queues the new version
 * for download. The click checks the bound LocalGmaeInfo, copies its id, name, URL, type, version
 * and cover into a new DownloadInfo, and hands that to DownloadManager. It then sets the record's
 * update flag to 2 in the database, drops the record from this list, and posts the DownloadInfo on
 * RxBus under refreshDwonloadList.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.download.DownloadManager;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;

public class DowloadUpdateListAdapter extends AdapterBase<LocalGmaeInfo> {

    private Context context;

    /**
     * 构造方法
     * @param context
     */
    public DowloadUpdateListAdapter(Context context) {
        this.context = context;
    }

    /**
     * New rows are inflated once and tagged with their holder; reused rows give back that holder
     * and are rebound to this position's item.
     */
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        final LocalGmaeInfo mData = getList().get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(mData);
        return holder.getRootView();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void onReachBottom() {

    }


    /**
     * Holds one row's views and the LocalGmaeInfo it shows, and the click handler works from that
     * item.
     */
    public class ViewHolder {


        private ImageView imgIco;
        public TextView tvAppNmae;
        public Button button;


        private LocalGmaeInfo mData;

        protected View mRootView;




        public ViewHolder() {


            mRootView = initView();
            mRootView.setTag(this);
        }

        public View getRootView() {
            return mRootView;
        }


        public View initView() {
            View convertView = LayoutInflater.from(context).inflate(R.layout.dowload_update_list_item, null);
            imgIco = (ImageView) convertView.findViewById(R.id.download_update_img_pic);
            tvAppNmae = (TextView) convertView.findViewById(R.id.download_update_appname_tv);
            button = (Button) convertView.findViewById(R.id.download_update_start_btn);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadInfo downloadInfo =new DownloadInfo();
                    // The checks run in order and stop at the first failure with its own toast: no
                    // item bound, empty download URL, empty name, then empty cover.
                    if (mData==null){

                        ToastUtil.showToast(context,"下载错误");
                        return;
                    }
                    if (AsStrUtils.isEmpty(mData.getDownloadUrl())){
                        ToastUtil.showToast(context,"下载地址错误");
                        return;
                    }
                    if (AsStrUtils.isEmpty(mData.getPname())){
                        ToastUtil.showToast(context,"下载名称错误");
                        return;
                    }
                    if (AsStrUtils.isEmpty(mData.getPic())){
                        ToastUtil.showToast(context,"下载封面错误");
                        return;
                    }
                    downloadInfo.setGameId(mData.getPid());
                    downloadInfo.setGameName(mData.getPname());
                    // The URL was already checked as non-empty above, so it is copied on every
                    // click that gets this far.
                    if (!AsStrUtils.isEmpty(mData.getDownloadUrl()))
                        downloadInfo.setUrl(mData.getDownloadUrl());
                    downloadInfo.setType(mData.getType());
                    downloadInfo.setVersion(mData.getVersion());
                    downloadInfo.setGamePic(mData.getPic());

                    DownloadManager.getInstance().addTask(downloadInfo);

                    // The update flag is saved to the database before the entry leaves the list,
                    // and the removal is by object rather than by index.
                    mData.setIsUpdate(2);
                    BaseApplication.db.update(mData);//更新数据库
                    getList().remove(mData);
                    DowloadUpdateListAdapter.this.notifyDataSetChanged();

                    // Subscribers of this tag receive the same DownloadInfo object that was queued
                    // with DownloadManager.
                    RxBus.get().post("refreshDwonloadList",downloadInfo);
                }
            });

            return convertView;
        }

        public void setData(LocalGmaeInfo data) {
            mData = data;
            refreshView();
        }

        public LocalGmaeInfo getData() {
            return mData;
        }

        /**
         * Only the name and the cover are shown. The cover is cached on disk and uses the
         * placeholder while loading and on error.
         */
        public void refreshView() {
            tvAppNmae.setText(mData.getPname());
            Glide.with(context).load(mData.getPic())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_pic_holder)//设置占位图
                    .error(R.drawable.icon_pic_holder)//设置错误图片
                    .dontAnimate()
                    .into(imgIco);




        }

    }

}
