// Stand-in for the Basic4Android runtime: a web view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected WebView make(Context context) {
		// Leaves JavaScript off; B4A's WebView enables it.
		return new WebView(context);
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}

	public void Back() {
		getObject().goBack();
	}

	public String getUrl() {
		return getObject().getUrl();
	}
}
