/*
 * Holds a menu entry's name, icon string and action string, with two constructors and plain
 * accessors. It is Serializable with a fixed serialVersionUID, and equals and hashCode compare all
 * three fields.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class MainPageMenuData implements Serializable{

    /**
     * menuname : 词语病句
     * menuicon : bookdetail_ic_aishiting_book.png
     * actionurl : http://www.baidu.com
     */

    private static final long serialVersionUID = 2476525785541043942L;
    private String menuname;
    private String menuicon;
    private String actionurl;

    /**
     * Sets only the name and the icon, so actionurl stays null until setActionurl is called.
     * equals and hashCode both accept that null.
     */
    public MainPageMenuData(String menuname, String menuicon) {
        this.menuname = menuname;
        this.menuicon = menuicon;
    }

    /**
     * Leaves all three fields null.
     */
    public MainPageMenuData() {
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    public String getMenuicon() {
        return menuicon;
    }

    public void setMenuicon(String menuicon) {
        this.menuicon = menuicon;
    }

    /**
     * A match needs exactly this class and, for each field, both values null or both equal by
     * String.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MainPageMenuData that = (MainPageMenuData) o;

        if (menuname != null ? !menuname.equals(that.getMenuname()) : that.getMenuname() != null)
            return false;
        if (menuicon != null ? !menuicon.equals(that.getMenuicon()) : that.getMenuicon() != null)
            return false;
        return actionurl != null ? actionurl.equals(that.getActionurl()) : that.getActionurl() == null;

    }

    /**
     * Example: menuname "a" (hash 97) with the other two fields null gives 97 * 31 * 31 = 93217.
     */
    @Override
    public int hashCode() {
        int result = menuname != null ? menuname.hashCode() : 0;
        result = 31 * result + (menuicon != null ? menuicon.hashCode() : 0);
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        return result;
    }
}
