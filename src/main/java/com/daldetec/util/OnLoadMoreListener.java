/*
 * Callback interface with one no-argument void method, usable as a lambda.
 */
package com.daldetec.util;

public interface OnLoadMoreListener {
     void onLoadMore();
}
