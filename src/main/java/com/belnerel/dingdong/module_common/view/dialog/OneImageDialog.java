/*
 * Shows one remote image, loaded with Glide, above a close button, and passes image taps to an
 * onBackLsn. loadImage brings the address and the image view together. It runs both from
 * setImageView and at the end of onCreate, so whichever of the two comes last starts the load.
 */
package com.belnerel.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belnerel.dingdong.module_common.R;

/**
 * 单图弹窗：一张网络图片和关闭按钮。
 * Tapping the image calls onBackLsn.onClick (the caller decides whether to close); the close
 * button only closes.
 */
public class OneImageDialog extends AlertDialog {

    /**
     * The context given at construction, used as the owner of Glide's request.
     */
    private final Context mContext;
    private ImageView imageView;
    private String imageUrl;
    private onBackLsn lsn;

    public OneImageDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_dialog_one_image);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageView = (ImageView) findViewById(R.id.views_one_image_iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lsn != null) lsn.onClick();
            }
        });
        findViewById(R.id.views_one_image_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        loadImage();
    }

    /**
     * The image's address; it is loaded when the dialog is shown.
     */
    public void setImageView(String imageUrl) {
        this.imageUrl = imageUrl;
        loadImage();
    }

    private void loadImage() {
        // Nothing loads until both exist. An address set before the first show is loaded by
        // onCreate; one set later is loaded at once into the shown view.
        if (imageView == null || imageUrl == null) {
            return;
        }
        Glide.with(mContext).load(imageUrl).into(imageView);
    }

    public void setBackLsn(onBackLsn lsn) {
        this.lsn = lsn;
    }

    public interface onBackLsn {
        void onClick();
    }
}
