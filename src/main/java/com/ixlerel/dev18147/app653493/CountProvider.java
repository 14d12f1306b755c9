/*
 * Declares one method that reports an item count to callers.
 */
package com.ixlerel.dev18147.app653493;

public interface CountProvider {

    int getCount();

}
