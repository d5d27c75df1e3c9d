// Stand-in for the Google +1 button: a plain view that keeps its URL.
package com.google.android.gms.plus;

import android.content.Context;
import android.view.View;

public class PlusOneButton extends View {
	private String url;

	public PlusOneButton(Context context) {
		super(context);
	}

	public void setAnnotation(int annotation) {
	}

	public void setSize(int size) {
	}

	public void initialize(String url, int activityRequestCode) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
