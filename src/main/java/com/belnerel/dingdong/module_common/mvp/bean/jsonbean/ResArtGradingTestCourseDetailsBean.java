/*
 * Response model for one course's details, using public fields only: the ResBaseBean status, then
 * data holding a single detail object.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

public class ResArtGradingTestCourseDetailsBean extends ResBaseBean{

    public ResArtGradingTestCourseDetailsData data;

    public static class ResArtGradingTestCourseDetailsData{

        public ArtGradingTestCourseDetailsDetailBean detail;

        public static class ArtGradingTestCourseDetailsDetailBean {
            public String qq;
            public String toast;  //收费提示
            public String id; //文章id
            /**
             * The status codes 1, 0 and 2 arrive as a String, so compare against "1", "0" and "2".
             */
            public String status; //1：已订阅 ;  0：未订阅;  2:查看
            public String coverurl;

            public String url; //跳转
            public String name;
            public String phone;
            public String price;  //费用
        }
    }
}
