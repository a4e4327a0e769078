/*
 * Contract for paging through training record Excel entries, deleting one by id, and generating
 * one from a start and end date.
 */
package com.belnerel.dingdong.module_common.mvp.model.IModel;

public interface TrainingRecordExcelListInterface {
    void getTrainingRecordExcelList(int page,boolean isRefresh);
    void deleteTrainingRecordExcel(String excelId);
    void generateTrainingRecordExcel(String startDate,String endDate);
}
