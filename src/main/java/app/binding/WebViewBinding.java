/*
 * Abstract data-binding base holding one web view; LoginWebBindingImpl passes it in from slot 1 of
 * its mapped views.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final WebView webView;

    public WebViewBinding(View view, WebView webView) {
        super(null, view, 0);
        this.webView = webView;
    }
}
