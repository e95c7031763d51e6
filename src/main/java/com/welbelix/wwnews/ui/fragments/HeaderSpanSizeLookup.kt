/*
 * A grid span lookup where position 6 fills a full row of 3 spans and every other position takes
 * 1.
 */
package com.welbelix.wwnews.ui.fragments

import androidx.recyclerview.widget.GridLayoutManager

class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (position) {
            6 -> {
                3
            } else -> {
                1
            }
        }
    }
}
