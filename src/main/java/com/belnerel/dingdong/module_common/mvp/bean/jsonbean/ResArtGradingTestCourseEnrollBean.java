/*
 * Response model for course enrollment, using public fields only: the ResBaseBean status plus a
 * Serializable data object. That object holds amounts, counts, an invite URL, the enrolled and
 * unenrolled lists, and payment methods.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResArtGradingTestCourseEnrollBean extends ResBaseBean{

    public ResArtGradingTestCourseEnrollData data;

    public static class ResArtGradingTestCourseEnrollData implements Serializable {
        /**
         * The amounts are Strings and must be parsed before any arithmetic.
         */
        public String originAmount; //还需支付金额
        public String finalAmount; //课程费用
        public String inviteurl; //课程链接
        /**
         * The counts are separate String fields and are not derived from the sizes of the two
         * lists below.
         */
        public String unenrollcount;
        public String enrolledcount;
        /**
         * Both lists use EnrolllistBean, whose nested user and course objects are Serializable
         * too.
         */
        public ArrayList<EnrolllistBean> enrolllist;
        public ArrayList<EnrolllistBean> unenrolllist;
        public List<String> payMethods;

        public static class EnrolllistBean implements Serializable{
            public String createAt;
            public CourseBean course;
            public String enrollid;
            public String price;
            public UserBean user;

            public static class UserBean  implements Serializable{
                public String name;
            }

            public static class CourseBean  implements Serializable{
                public String id;
                public String name;
            }
        }
    }
}
