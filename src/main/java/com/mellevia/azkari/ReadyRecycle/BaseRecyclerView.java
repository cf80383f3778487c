/*
 * A thin subclass of ReadyListView whose three constructors hand their arguments straight to the
 * matching superclass constructors, adding no state or behavior.
 */
package com.mellevia.azkari.ReadyRecycle;

import android.content.Context;
import android.util.AttributeSet;

import com.mellevia.recycleview.ReadyListView;

public class BaseRecyclerView extends ReadyListView {

	public BaseRecyclerView(Context context) {
		super(context);
	}

	public BaseRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}
}
