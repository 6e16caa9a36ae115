/*
 * Empty generic interface with no members that only marks a type.
 */
package com.iflytek.morfeiclient.base;

public interface BaseView<T> {
}
