/*
 * Models one course list filter as a tree of choices, with ItemsGroup at the top, ItemsChild
 * beneath it and ItemsLastChild at the bottom. Each node holds an id, a display name, a check flag
 * and a list of its children. The outer class adds key, id, name and layer, and its items list is
 * the root level of the tree. No method here keeps check flags consistent between levels or
 * siblings, so any rule such as one selection per level must be kept by the code that changes the
 * flags.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter of the course list, up to three levels deep. key is the request parameter, id
 * the value chosen by default.
 */
public class GardenManagementFilter {
    private String key;
    private String id;
    private String name;
    /**
     * Number of levels shown.
     */
    private int layer;
    /**
     * This is the top level of the tree; it is null until set, so code must check it before
     * iterating.
     */
    private List<ItemsGroup> items;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public List<ItemsGroup> getItems() {
        return items;
    }

    public void setItems(List<ItemsGroup> items) {
        this.items = items;
    }

    public static class ItemsGroup {
        private String id;
        private String name;
        /**
         * check defaults to false, so a newly built group stays unselected until setCheck(true) is
         * called.
         */
        private boolean check;
        /**
         * Holds the second level; it is null until setItems is called.
         */
        private ArrayList<ItemsChild> items;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public ArrayList<ItemsChild> getItems() {
            return items;
        }

        public void setItems(ArrayList<ItemsChild> items) {
            this.items = items;
        }

        public static class ItemsChild {
            private String id;
            private String name;
            private boolean check;
            /**
             * Third level; its element type is ItemsLastChild, even though that class also nests a
             * list of its own type.
             */
            private ArrayList<ItemsLastChild> items;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public ArrayList<ItemsLastChild> getItems() {
                return items;
            }

            public void setItems(ArrayList<ItemsLastChild> items) {
                this.items = items;
            }

            public static class ItemsLastChild {
                private String id;
                private String name;
                private boolean check;
                /**
                 * This list is of the same type as its owner, so the data can nest without bound.
                 * A recursive walk must stop where this list is null or empty.
                 */
                private ArrayList<ItemsLastChild> items;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public ArrayList<ItemsLastChild> getItems() {
                    return items;
                }

                public void setItems(ArrayList<ItemsLastChild> items) {
                    this.items = items;
                }
            }
        }
    }
}
