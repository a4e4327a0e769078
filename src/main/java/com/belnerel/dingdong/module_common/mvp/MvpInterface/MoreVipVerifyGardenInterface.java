/*
 * All three calls take plain string arguments, not a bean, so callers must pass each field in the
 * declared order.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

/**
 * Kindergarten verification: the full authentication apply, the short form, and the course list.
 */
public interface MoreVipVerifyGardenInterface {
    void KindergardenAuthApply(String companyName, String licenseNo, String realName, String phone, String contractName, String contractPhone, String province, String city, String area, String address, String imgKindergartenName, String imgBusinessLicense, String imgReceivingLicense, String remarks);
    /**
     * Ten strings, with province, city, area and address given separately.
     */
    void doKindergardenAuthentication(String kindergartenName, String registrationNo, String legalPerson, String legalPersonMobile, String contacts, String mobile, String province, String city, String area, String address);
    void getKindergartenCourseList(String kindergartenId);
}
