/*
 * Lists locally stored picture books and games as LocalGmaeInfo rows, grouped under type headers,
 * with a button to open each item and a button to delete it. Opening checks that the item's folder
 * under the book or game directory exists and is not empty. It then builds a local web route that
 * carries the stored user id, baby id, token, device id, version and a timestamp, and starts
 * OaGameActivity with that route. Deleting asks for confirmation, then removes the row from the
 * list, the record from BaseApplication.db and the files at the item's path.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;

import java.io.File;

public class DowloadLocaListAdapter extends AdapterBase<LocalGmaeInfo> {

    private Context context;

    /**
     * 构造方法
     *
     * @param context
     */
    public DowloadLocaListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The row is inflated only when no convertView is given. Views are found through the shared
     * ViewHolder helper, except typeName, which is looked up with findViewById on every call.
     */
    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.dowload_local_list_item, null);
        }

        LinearLayout headReLayout = ViewHolder.get(convertView, R.id.download_local_head_layout);
        TextView typeName = convertView.findViewById(R.id.download_local_head_typename_tv);
        ImageView imgPic = ViewHolder.get(convertView, R.id.download_local_img_pic);
        TextView appNameTv = ViewHolder.get(convertView, R.id.download_local_appname_tv);
        TextView downloadSize = ViewHolder.get(convertView, R.id.download_manager_downloadSize_tv);
        ImageButton startBtn = ViewHolder.get(convertView, R.id.download_local_start_btn);
        ImageButton delbBtn = ViewHolder.get(convertView, R.id.download_local_delete_btn);

        // Listeners are set again on every bind, so each click handler captures the position and
        // item of this call rather than those of an earlier item shown in the same view.
        final LocalGmaeInfo mData = getItem(position);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens a picture book from its folder. Every other type is treated as a
                // math game.
                if (mData.getType() == 1) {//绘本

                    File dir = new File(FileUtils.getDrwabookDirDirectory(), mData.getPid() + "/");

                    // The folder must be a directory with at least one entry. Otherwise the user
                    // sees a path-error toast.
                    if (dir.isDirectory() && dir.listFiles().length > 0) {// 存在

                        // Credentials are read from preferences when the button is clicked rather
                        // than when the row is bound, so values saved later are picked up.
                        String userid = BaseApplication.spUtil.getStrPreferenceByParamName(context,"userid");
                        String babyid = BaseApplication.spUtil.getStrPreferenceByParamName(context,"babyid");
                        String token = BaseApplication.spUtil.getStrPreferenceByParamName(context,"token");
                        String udid = BaseApplication.deviceId;
                        String version = BaseApplication.versionCode;
                        // The item's pid fills both the path segment and the bookid parameter, and
                        // the timestamp is the current time in milliseconds.
                        String route = String.format("http://0.0.0.0:7766/.drawbook/%s/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2", mData.getPid(), userid, babyid, version, udid, token, System.currentTimeMillis(), mData.getPid());

                        OaGameActivity.startActivity(context, route);
                    } else {// 不存在
                        ToastUtil.showToast(context, "路径错误");
                    }
                } else {// 数学游戏   /.mathgame

                    File dir = new File(FileUtils.getGameDirectory(), mData.getPid() + "/");

                    if (dir.isDirectory() && dir.listFiles().length > 0) {// 存在

                        String userid = BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid");
                        String babyid = BaseApplication.spUtil.getStrPreferenceByParamName(context, "babyid");
                        String token = BaseApplication.spUtil.getStrPreferenceByParamName(context, "token");
                        String udid = BaseApplication.deviceId;
                        String version = BaseApplication.versionCode;
                        // Same route shape as the picture book, but rooted in the game folder with
                        // an extra map segment before index.html.
                        String route = String.format("http://0.0.0.0:7766/.mathgame/%s/map/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2", mData.getPid(), userid, babyid, version, udid, token, System.currentTimeMillis(), mData.getPid());

                        OaGameActivity.startActivity(context, route);
                    } else {// 不存在
                        ToastUtil.showToast(context, "路径错误");
                    }

                }

            }
        });

        delbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the row's index from the last bind, so it must still match the
                // list when the dialog is confirmed.
                showDelDialog(position, mData);
            }
        });

        Glide.with(context).load(mData.getPic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_pic_holder)//设置占位图
                .error(R.drawable.icon_pic_holder)//设置错误图片
                .dontAnimate()
                .into(imgPic);
        appNameTv.setText(mData.getPname());
        downloadSize.setText(android.text.format.Formatter.formatFileSize(context, mData.getTotalLength()));
        // Types other than 1 and 2 leave the header text unchanged, so a recycled row can keep the
        // previous item's label.
        if (mData.getType()==1){
            typeName.setText("绘本");
        }else if (mData.getType()==2){
            typeName.setText("游戏");
        }
        // The header shows only where the type changes, meaning on the first row or when the
        // previous item's type differs. For example, types 1, 1, 2 show headers on rows 0 and 2.
        // This grouping relies on the list being ordered by type.
        if (position > 0) {
            if (mList.get(position - 1).getType() == mData.getType()) {
                headReLayout.setVisibility(View.GONE);
            } else {
                headReLayout.setVisibility(View.VISIBLE);
            }
        } else {
            headReLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 删除确认
     *
     * @param position
     * @param mData 
     */
    private void showDelDialog(final int position, final LocalGmaeInfo mData) {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessageStr(context.getString(R.string.sure_to_delete));
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // After confirmation the dialog closes first. Then the row leaves the list, the
                // record leaves the database, and the files at getPath are deleted.
                dialog.dismiss();
                delItme(position);

                BaseApplication.db.delete(mData);
                FileUtils.deleteFile(new File(mData.getPath()));

            }

            @Override
            public void onCancel() {
                
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Removes the entry by index and redraws the list.
     */
    public void delItme(int position){

        getList().remove(position);
        notifyDataSetChanged();
    }
    
    /**
     * The position doubles as the id, so ids shift after a deletion.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void onReachBottom() {

    }


}
