package app.documents.databinding;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base for the in-app web viewer; the web client is a bindable variable so the layout can attach
 * it to webView.
 */
public abstract class DocumentsFileWebBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final MaterialToolbar toolbar;

    public final WebView webView;

    public DocumentsFileUI mFile;

    public WebViewClient mWebClient;

    public DocumentsFileWebBinding(
            Object _bindingComponent, View _root,
            ProgressBar progressBar, MaterialToolbar toolbar, WebView webView
    ) {
        // No observable fields are watched here, so file and client changes only reach the views
        // through their setters.
        super(0, _root, _bindingComponent);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setFile(DocumentsFileUI file);

    public abstract void setWebClient(WebViewClient webClient);
}
