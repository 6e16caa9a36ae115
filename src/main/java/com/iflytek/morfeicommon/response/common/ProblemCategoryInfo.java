/*
 * Holds one category name with a getter and no setter; an instance built with the empty
 * constructor has a null name.
 */
package com.iflytek.morfeicommon.response.common;

/**
 * Feedback category.
 */
public class ProblemCategoryInfo {
    private String name;

    public ProblemCategoryInfo() {
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ProblemCategoryInfo{" +
                "name='" + name + '\'' +
                '}';
    }
}
