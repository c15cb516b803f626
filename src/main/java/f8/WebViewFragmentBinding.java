/*
 * Declares the two views the web view screen needs, a toolbar and a WebView, as final fields that
 * the protected constructor sets once. Being abstract, it is used only through a subclass, which
 * passes in both views and implements the binding hooks.
 */
package f8;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the webview_fragment layout; bound by coreui.WebviewFragmentBinding.
 */
public abstract class WebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  protected WebViewFragmentBinding(DataBindingComponent component, View root,
      MaterialToolbar toolbar, WebView webView) {
    super(component, root, 0);
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
