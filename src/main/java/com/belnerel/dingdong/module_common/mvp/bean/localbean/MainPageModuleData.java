/*
 * Describes one module made of a name, a category, an action string, a path and a list of
 * MainPageModuleBookData, with value-based equals and hashCode over all five. Comparing two
 * modules compares their book lists element by element through the book class's equals, and the
 * module's hash is built from the element hashes. It is Serializable with a fixed
 * serialVersionUID.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class MainPageModuleData implements Serializable{

    /**
     * modulename : 核心课本推荐
     * category : 4
     * actionurl : App://movie/topic/0/4226f038e8cf45e79ff9f6fa2cdee81f/0/3172b712213041ec8f2c37d5259b161d/172/0
     */
    private static final long serialVersionUID = 5295249684462765984L;
    private String modulename;
    /**
     * The category is stored as text and is never parsed here.
     */
    private String category;
    private String actionurl;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * subtitle : 部编版  更新至：第二期
     * description : 五年级下册
     * addition : 16课
     * actionurl : App://movie/topic/0/4226f038e8cf45e79ff9f6fa2cdee81f/0/3172b712213041ec8f2c37d5259b161d/172/0
     */
    private List<MainPageModuleBookData> booklist;

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public List<MainPageModuleBookData> getBooklist() {
        return booklist;
    }

    /**
     * Keeps the caller's list itself and does not copy it, so later changes to that list also
     * change this object's equals and hashCode results.
     */
    public void setBooklist(List<MainPageModuleBookData> booklist) {
        this.booklist = booklist;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Checks the fields in a different order from their declaration but covers all five. The list
     * check uses List.equals, so the lists must have the same size and the same books in the same
     * order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MainPageModuleData that = (MainPageModuleData) o;

        if (modulename != null ? !modulename.equals(that.getModulename()) : that.getModulename() != null)
            return false;
        if (category != null ? !category.equals(that.getCategory()) : that.getCategory() != null)
            return false;
        if (booklist != null ? !booklist.equals(that.getBooklist()) : that.getBooklist() != null)
            return false;
        if (path != null ? !path.equals(that.getPath()) : that.getPath() != null)
            return false;
        return actionurl != null ? actionurl.equals(that.getActionurl()) : that.getActionurl() == null;

    }

    /**
     * A null booklist adds 0 while an empty list adds 1, because List.hashCode starts from 1. The
     * two cases also differ under equals. Reordering the books changes the hash.
     */
    @Override
    public int hashCode() {
        int result = modulename != null ? modulename.hashCode() : 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (booklist != null ? booklist.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        return result;
    }
}
