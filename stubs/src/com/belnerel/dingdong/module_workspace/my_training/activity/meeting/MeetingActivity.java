/*
 * Stand-in for the project's own screen MeetingActivity (新建大会培训), which comes into the build with
 * issue 14 and is not compiled yet: only the starter its callers use, with the same extras,
 * opening a plain screen that says the function is not open yet. Delete this file when the real
 * screen comes in.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MeetingActivity extends AppCompatActivity {

    /** 与第一版提交里的启动方法相同的参数和 extras */
    public static void startActivity(Context context, String role) {
        Intent intent = new Intent(context, MeetingActivity.class);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("新建大会培训：暂未开放");
        setContentView(text);
    }
}
