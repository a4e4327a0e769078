/*
 * Shows in-progress downloads as DownloadInfo rows and keeps the rows that are on screen in step
 * with events posted on RxBus. startObserver registers four bus tags and handles each on the
 * Android main thread. Download state, download progress and unzip progress events each replace
 * the list entry with the same game id and redraw its row if it is visible. The unzip notification
 * removes the entry once its state is 7. Each row is an inner ViewHolder that inflates its layout,
 * stores itself as the view's tag and, on button click, queues, pauses or unzips the task
 * depending on the current state. stopObserver disposes the four subscriptions and unregisters the
 * same observables that startObserver created.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.download.DownloadManager;
import com.belnerel.dingdong.module_common.download.ZipUnTask;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Row views are reused through the ViewHolder tag, so getExView only rebinds data, while bus
 * events skip getView and write straight into the visible child views through updataView.
 */
public class DowloadListAdapter extends AdapterBase<DownloadInfo> {

    /**
     * Used to inflate rows, to start Glide loads and to format byte sizes.
     */
    private Context context;

    /**
     * The list this adapter feeds; updataView needs it to turn an adapter index into an on-screen
     * child view.
     */
    private ListView listview;
    /**
     * Instances returned by RxBus.register, kept so stopObserver can unregister these exact
     * objects under their tags.
     */
    private Observable<DownloadInfo>      observable;
    private Observable<DownloadInfo>      observableChange;
    private Observable<DownloadInfo>      observableProg;
    private Observable<DownloadInfo>      observableUnZipProg;
    /**
     * Subscriptions created in startObserver; they stay null until it runs, which the null checks
     * in stopObserver allow for.
     */
    private Disposable                    subscriptionUnZip;
    private Disposable                    subscriptionChange;
    private Disposable                    subscriptionProg;
    private Disposable                    subscriberUnZipProg;

    /**
     * 构造方法
     *  @param context
     * @param listview
     */
    public DowloadListAdapter(Context context,ListView listview) {
        this.listview = listview;
        this.context = context;
    }

    /**
     * Every handler touches views and the adapter's list, so each stream is observed on the main
     * thread. Pair each call with one stopObserver call, because the fields hold only the most
     * recent observables and subscriptions.
     */
    public void startObserver(){
        observable = RxBus.get().register("notifyUnZip", DownloadInfo.class);
        observableChange = RxBus.get().register("notifyDownloadStateChanged", DownloadInfo.class);//下载状态改变
        observableProg = RxBus.get().register("notifyDownloadProgressed", DownloadInfo.class);//下载进度
        observableUnZipProg = RxBus.get().register("notifyDownloadStateUnZipProgressed", DownloadInfo.class);//解压进度

        subscriptionUnZip = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) throws Exception {

                        // Compares each row's game id with the event's.
                        for (int i = 0; i < getCount(); i++) {
                            DownloadInfo info = getItem(i);
                            if (info.getGameId() == downloadInfo.getGameId()) {
                                // 7: 解压成功
                                if (downloadInfo.getDownloadState() == 7){
                                    mList.remove(i);
                                    DowloadListAdapter.this.notifyDataSetChanged();
                                }else{
                                    // For any other state the row is redrawn from the entry
                                    // already in the list (info), so the fields of the incoming
                                    // event are not applied on this path.
                                    updataView(i, info, listview);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged. In RxJava an error ends the subscription, so
                        // this tag delivers no further events until startObserver runs again.
                        LogUtil.d("DownloadListAdapter","observable error: "+throwable.getMessage());
                    }
                });

        subscriptionChange = observableChange
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) throws Exception {

                        // A state change replaces the matching entry with the incoming object and
                        // redraws its row.
                        refreshHolder(downloadInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("DownloadListAdapter","observable error: "+throwable.getMessage());
                    }
                });



        subscriptionProg = observableProg
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) throws Exception {

                        // Progress values travel inside the DownloadInfo, so replacing the entry
                        // is enough to move the bar and the size text.
                        refreshHolder(downloadInfo);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("DownloadListAdapter","observable error: "+throwable.getMessage());
                    }
                });



        subscriberUnZipProg = observableUnZipProg
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) throws Exception {

                        // Unzip progress reaches the bar through getUnzip_progress, which
                        // refreshState reads only while the state is 6.
                        refreshHolder(downloadInfo);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("DownloadListAdapter","observable error: "+throwable.getMessage());
                    }
                });

    }

    /**
     * Each subscription is disposed only if it exists and is still live. The observables are then
     * unregistered under the same tags that were used to register them.
     */
    public void stopObserver(){
        if (subscriptionUnZip != null && !subscriptionUnZip.isDisposed()) {
            subscriptionUnZip.dispose();
        }
        if (subscriptionChange != null && !subscriptionChange.isDisposed()) {
            subscriptionChange.dispose();
        }
        if (subscriptionProg != null && !subscriptionProg.isDisposed()) {
            subscriptionProg.dispose();
        }
        if (subscriberUnZipProg != null && !subscriberUnZipProg.isDisposed()) {
            subscriberUnZipProg.dispose();
        }

        RxBus.get().unregister("notifyUnZip", observable);
        RxBus.get().unregister("notifyDownloadStateChanged", observableChange);
        RxBus.get().unregister("notifyDownloadProgressed", observableProg);
        RxBus.get().unregister("notifyDownloadStateUnZipProgressed", observableUnZipProg);
    }



    /**
     * A null convertView gets a new holder, which inflates a row and tags it. A recycled view
     * gives back its stored holder, and that holder is rebound to the item at this position. The
     * parent argument is not used.
     */
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        final DownloadInfo mData = getList().get(position);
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
    public DownloadInfo getItem(int position) {
        return mList.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when an entry is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Left empty, so reaching the end of the list loads nothing more.
     */
    @Override
    protected void onReachBottom() {

    }

    /**
     * Every entry whose game id equals the event's is handled. If no entry matches, the list is
     * unchanged. If several match, each of them is replaced and redrawn.
     */
    private void refreshHolder(DownloadInfo downloadInfo){

        for (int i = 0; i < getCount(); i++) {
            DownloadInfo info = getItem(i);
            if (info.getGameId() == downloadInfo.getGameId()) {
                // The event object takes the place of the stored one, so later clicks and redraws
                // act on its state and progress.
                getList().set(i,downloadInfo);
                updataView(i, downloadInfo, listview);
            }
        }

    }

    /**
     * Rows off screen are skipped and pick up the new data from getExView when they scroll back
     * into view.
     */
    public void updataView(int index, DownloadInfo data, ListView listview) {

        // 计算可见的item范围
        int firstVisibleItemPosition = listview.getFirstVisiblePosition();
        int lastVisibleItemPosition = listview.getLastVisiblePosition();

        if (index >= firstVisibleItemPosition && index <= lastVisibleItemPosition) {
            // Child views are numbered from the first visible position. For example, with the
            // first visible position 5 and index 7, the row is getChildAt(2).
            View view = listview.getChildAt(index - firstVisibleItemPosition);
            ViewHolder holder = (ViewHolder) view.getTag();

            holder.setData(data);

        }
    }


    /**
     * Owns one inflated row, the DownloadInfo that row currently shows, and the click logic for
     * its button. mData changes whenever the row is reused.
     */
    public class ViewHolder {


        private ImageView img;
        public TextView tvAppNmae;
        public TextView tvDownloadSize;
        public TextView tvNetSeed;
        public Button button;
        private NumberProgressBar pbr;


        private DownloadManager mDownloadManager;

        /**
         * The item last bound by setData. The click handler reads it when the click happens, so a
         * recycled row acts on whatever it shows at that moment.
         */
        public DownloadInfo mData;

        protected View mRootView;


        private ImageView imgPic;

        public ViewHolder() {
            // A new holder always starts with this field null, so every holder takes the singleton
            // here.
            if (mDownloadManager == null) {
                mDownloadManager = DownloadManager.getInstance();
            }

            mRootView = initView();
            // Storing the holder as the tag is what lets getExView and updataView recover it from
            // a view.
            mRootView.setTag(this);
        }

        public View getRootView() {
            return mRootView;
        }

        public DownloadInfo getData() {
            return mData;
        }

        public View initView() {
            // The row is inflated with no parent, and the ListView attaches the returned view
            // itself.
            View convertView = LayoutInflater.from(context).inflate(R.layout.dowload_manger_list_item, null);
            img = (ImageView) convertView.findViewById(R.id.download_manager_img);
            tvAppNmae = (TextView) convertView.findViewById(R.id.download_manager_appname_tv);
            tvDownloadSize = (TextView) convertView.findViewById(R.id.download_manager_downloadSize_tv);
            tvNetSeed = (TextView) convertView.findViewById(R.id.download_manager_netSpeed_tv);
            button = (Button) convertView.findViewById(R.id.download_manager_start_btn);
            pbr = convertView.findViewById(R.id.download_manager_progressBar);
            imgPic = convertView.findViewById(R.id.download_manager_img);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // States 0, 3 and 5 (labelled start, paused and failed) queue the download.
                    // States 1 and 2 (waiting, downloading) pause it by game id. State 4 (download
                    // complete) starts unzipping. State 6, state 7 and any other value do nothing.
                    switch (mData.getDownloadState()) {
                        case 0:
                        case 3:
                        case 5:
                            mDownloadManager.addTask(mData);
                            break;
                        case 1:
                        case 2:
                            mDownloadManager.pauseTask(mData.getGameId());
                            break;
                        case 4:
                            // Unzipping runs on a new thread so the main thread is not blocked.
                            new Thread(new ZipUnTask(mData)).start();
                            break;
                    }
                }
            });
            return convertView;
        }

        /**
         * Binding always redraws the whole row, including a fresh Glide load of the cover.
         */
        public void setData(DownloadInfo data) {
            mData = data;
            refreshView();
        }

        public void refreshView() {

            // The cover is cached on disk, the placeholder is shown while loading and on error,
            // and no transition animation is used.
            Glide.with(context).load(mData.getGamePic())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_pic_holder)//设置占位图
                    .error(R.drawable.icon_pic_holder)//设置错误图片
                    .dontAnimate()
                    .into(img);
            tvAppNmae.setText(mData.getGameName());
            // Progress is cast to int, so the bar gets a truncated value.
            pbr.setProgress((int) mData.getProgress());
            refreshState();

        }

        public void refreshState() {
            // Downloaded and total byte counts are formatted for the user's locale and joined with
            // a slash, for example "1.2 MB/3.4 MB".
            String downloadSize = android.text.format.Formatter.formatFileSize(context, mData.getDownloadLength());
            String alltSize = android.text.format.Formatter.formatFileSize(context, mData.getTotalLength());
            tvDownloadSize.setText(downloadSize + "/" + alltSize);

            switch (mData.getDownloadState()) {
                case 0:
                    button.setText("开始");
                    tvNetSeed.setText("");
                    break;
                case 1:
                    button.setText("等待");
                    tvNetSeed.setText("");
                    break;
                case 2:
                    button.setText("下载中");
                    // A speed is shown only while downloading, as bytes per second with a "/s"
                    // suffix. Every other state clears it, so a reused row never keeps a stale
                    // speed.
                    String speed = android.text.format.Formatter.formatFileSize(context, mData
                            .getNetworkSpeed());
                    tvNetSeed.setText(speed + "/s");
                    pbr.setProgress((int) mData.getProgress());
                    break;
                case 3:
                    button.setText("暂停");
                    tvNetSeed.setText("");
                    break;
                case 4:
                    button.setText("下载完成");
                    tvNetSeed.setText("");
                    break;
                case 5:
                    button.setText("下载失败");
                    tvNetSeed.setText("");
                    break;
                case 6:
                    button.setText("解压中");
                    tvNetSeed.setText("");
                    // While unzipping, the bar shows unzip progress and overwrites the download
                    // progress that refreshView set.
                    pbr.setProgress((int) mData.getUnzip_progress());
                    break;
                case 7:
                    button.setText("解压成功");
                    tvNetSeed.setText("");
                    break;
                // Unknown states leave the button label and the speed text as they were.
                default:
                    break;
            }

        }

    }

}
