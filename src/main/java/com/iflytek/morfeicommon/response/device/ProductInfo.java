/*
 * Forms a tree of product categories: each node has an alias and an icon, child nodes in children
 * and leaf products in items. toString recurses through children with Arrays.toString, so printing
 * a root prints the whole tree.
 */
package com.iflytek.morfeicommon.response.device;

import java.util.Arrays;

/**
 * Product category with its sub-categories and products.
 */
public class ProductInfo {
    private String alias;
    private String icon;
    /**
     * Uses the enclosing class's own type, which is what builds the tree; either array may be
     * null, and Arrays.toString prints that as null.
     */
    private ProductInfo[] children;
    private Item[] items;

    public ProductInfo() {
    }

    public String getAlias() {
        return alias;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the array itself, not a copy, so changes the caller makes to it show in this node.
     */
    public ProductInfo[] getChildren() {
        return children;
    }

    public Item[] getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "alias='" + alias + '\'' +
                ", icon='" + icon + '\'' +
                ", children=" + Arrays.toString(children) +
                ", items=" + Arrays.toString(items) +
                '}';
    }

    /**
     * One product of a category.
     */
    public static class Item {
        private String name;
        private String icon;
        private String image;
        private String buy_url;

        public Item() {
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getImage() {
            return image;
        }

        public String getBuy_url() {
            return buy_url;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", image='" + image + '\'' +
                    ", buy_url='" + buy_url + '\'' +
                    '}';
        }
    }
}
