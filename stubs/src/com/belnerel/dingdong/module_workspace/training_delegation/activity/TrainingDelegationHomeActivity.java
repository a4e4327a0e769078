/*
 * Stand-in for the project's own screen TrainingDelegationHomeActivity (培训申报), which comes into
 * the build with issue 15 and is not compiled yet: only the starter its callers use, with the same
 * extras, opening a plain screen that says the function is not open yet. Delete this file when the
 * real screen comes in.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TrainingDelegationHomeActivity extends AppCompatActivity {

    /** Kotlin 的 companion object：Java 调用方写 TrainingDelegationHomeActivity.Companion.startActivity(…) */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void startActivity(Context context, String role) {
            Intent intent = new Intent(context, TrainingDelegationHomeActivity.class);
            intent.putExtra("role", role);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("培训申报：暂未开放");
        setContentView(text);
    }
}
