/*
 * Mirrors a nested JSON tree: a root holding provinces, each province holding cities, and each
 * city an int id. Reading a city id calls getRoot, getProvince, getCity and getId in turn, and any
 * list or object that was absent stays null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * The area tree read from province_data.json.
 */
public class ProvinceData {
    private RootBean root;

    public RootBean getRoot() {
        return root;
    }

    public void setRoot(RootBean root) {
        this.root = root;
    }

    public static class RootBean {
        private List<ProvinceBean> province;

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public void setProvince(List<ProvinceBean> province) {
            this.province = province;
        }
    }

    public static class ProvinceBean {
        private List<CityBean> city;

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }
    }

    public static class CityBean {
        /**
         * An int, so a missing id reads as 0.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
