/*
 * Stand-in for the project's own screen PopularizeDetailsActivity (推广培训详情), which comes into the
 * build with issue 14 and is not compiled yet: only the starter its callers use, with the same
 * extras, opening a plain screen that says the function is not open yet. Delete this file when the
 * real screen comes in.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.popularize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PopularizeDetailsActivity extends AppCompatActivity {

    /** Kotlin 的 companion object：Java 调用方写 PopularizeDetailsActivity.Companion.startActivity(…) */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void startActivity(Context context, String recordid, String category) {
            Intent intent = new Intent(context, PopularizeDetailsActivity.class);
            intent.putExtra("recordid", recordid);
            intent.putExtra("category", category);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("推广培训详情：暂未开放");
        setContentView(text);
    }
}
