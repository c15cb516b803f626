/*
 * Holds a progress bar, a toolbar and a WebView together with a DocumentsFileUI and a
 * WebViewClient that a subclass is meant to bind. The getters return mDocument and mClient as they
 * were last stored; this class never assigns either, so both stay null unless a subclass setter
 * does. No values are observed, because the base constructor receives a count of zero.
 */
package app.documents.databinding;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class DocumentsFileWebBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final MaterialToolbar toolbar;

    public final WebView webView;

    public DocumentsFileUI mDocument;

    public WebViewClient mClient;

    public DocumentsFileWebBinding(
            Object _bindingComponent, View _root,
            ProgressBar progressBar, MaterialToolbar toolbar, WebView webView
    ) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setDocument(DocumentsFileUI document);

    public abstract void setWebClient(WebViewClient webClient);

    public DocumentsFileUI getDocument() {
        return mDocument;
    }

    public WebViewClient getWebClient() {
        return mClient;
    }

    /** Only setDocument and setWebClient set variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
