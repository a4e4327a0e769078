/*
 * Stand-in for the project's own screen TrainingRecordExcelListActivity (培训记录导出列表), which comes
 * into the build with issue 15 and is not compiled yet: only the starter its callers use, with the
 * same extras, opening a plain screen that says the function is not open yet. Delete this file
 * when the real screen comes in.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TrainingRecordExcelListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("培训记录导出列表：暂未开放");
        setContentView(text);
    }
}
