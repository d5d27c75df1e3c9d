// Stand-in for the SessionM portal button: a plain view.
package com.sessionm.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PortalButton extends View {
	public PortalButton(Context context) {
		super(context);
	}

	public PortalButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
