package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Reply to making an Excel file of training records. No field of it is read by the app.
 */
public class GenerateTrainingRecordExcelBean {
}
