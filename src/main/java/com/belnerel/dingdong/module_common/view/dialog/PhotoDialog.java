/*
 * Shows a two-choice picker for an image source, album or camera. Each button first closes the
 * dialog, then passes its choice to the listener if one is set. The album sends 0 and the camera
 * sends 1. The listener is read only at click time, so setBackLsn can be called any time before
 * the user taps.
 */
package com.belnerel.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnerel.dingdong.module_common.R;

public class PhotoDialog extends AlertDialog {

    private TextView photo_album_btn;
    private TextView camera_btn;
    onBackLsn lsn;

    public PhotoDialog(Context context) {
        super(context);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_data_head_img);
        // Makes the window background transparent so only the inflated layout shows, without the
        // dialog's default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        photo_album_btn = (TextView) findViewById(R.id.dialog_person_data_head_img_photo_album_tv);
        camera_btn = (TextView) findViewById(R.id.dialog_person_data_head_img_camera_tv);
        photo_album_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the null check, so it closes even when no
                // listener was set.
                dismiss();
                if (lsn == null) {
                    return;
                }
                lsn.onClick(0);
            }
        });
        camera_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn == null) {
                    return;
                }
                lsn.onClick(1);
            }
        });
    }


    /**
     * type is 0 when the album button was tapped and 1 when the camera button was tapped.
     */
    public interface onBackLsn {
        void onClick(int type);
    }

    public void setBackLsn(onBackLsn lsn) {
        this.lsn = lsn;
    }
}
