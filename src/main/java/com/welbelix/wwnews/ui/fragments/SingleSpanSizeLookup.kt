/*
 * A grid span lookup that gives every position exactly one span.
 */
package com.welbelix.wwnews.ui.fragments

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
