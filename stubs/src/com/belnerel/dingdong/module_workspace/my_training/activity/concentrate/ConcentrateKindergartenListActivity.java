/*
 * Stand-in for the project's own screen ConcentrateKindergartenListActivity (集中培训参训园所), which
 * comes into the build with issue 14 and is not compiled yet: only the starter its callers use,
 * with the same extras, opening a plain screen that says the function is not open yet. Delete this
 * file when the real screen comes in.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.concentrate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ConcentrateKindergartenListActivity extends AppCompatActivity {

    /** Kotlin 的 companion object：Java 调用方写 ConcentrateKindergartenListActivity.Companion.startActivity(…) */
    public static final Companion Companion = new Companion();

    /** 与第一版提交里的启动方法相同的参数和 extras */
    public static void startActivity(Context context, String role, String recordid) {
        Intent intent = new Intent(context, ConcentrateKindergartenListActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("recordid", recordid);
        context.startActivity(intent);
    }

    public static final class Companion {
        public void startActivity(Context context, String role, String recordid) {
            Intent intent = new Intent(context, ConcentrateKindergartenListActivity.class);
            intent.putExtra("role", role);
            intent.putExtra("recordid", recordid);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("集中培训参训园所：暂未开放");
        setContentView(text);
    }
}
