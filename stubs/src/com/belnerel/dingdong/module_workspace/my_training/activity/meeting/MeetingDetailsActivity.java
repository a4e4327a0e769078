/*
 * Stand-in for the project's own screen MeetingDetailsActivity (大会培训详情), which comes into the
 * build with issue 14 and is not compiled yet: only the starter its callers use, with the same
 * extras, opening a plain screen that says the function is not open yet. Delete this file when the
 * real screen comes in.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MeetingDetailsActivity extends AppCompatActivity {

    /** 与第一版提交里的启动方法相同的参数和 extras */
    public static void startActivity(Context context, String recordid, String category) {
        Intent intent = new Intent(context, MeetingDetailsActivity.class);
        intent.putExtra("recordid", recordid);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("大会培训详情：暂未开放");
        setContentView(text);
    }
}
