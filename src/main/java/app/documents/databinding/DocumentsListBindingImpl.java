/*
 * Keeps the documents list screen in step with a DocumentsListViewModel. setViewModel and
 * invalidateAll set bits in dirtyFlags and request a rebind, and onFieldChange sets one bit for
 * each observed LiveData that reports a change. executeBindings then reads the flags, re-registers
 * and reads only the LiveData those bits depend on, and writes visibility, list padding, toolbar
 * title and subtitle, and the add button's listener. clickListener is built with this binding as
 * its callback, and onAction pops the current folder. Every flag update happens inside a
 * synchronized block.
 */
package app.documents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.adapters.DocumentsListViewModel;
import app.documents.listeners.ActionListener;

import com.branelor.clevelansc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui.helpers.BindingAdaptersKt;

// Actual binding implementation
public final class DocumentsListBindingImpl extends DocumentsListBinding implements ActionListener.ActionListenerCallback {

    /**
     * Bits 0x1 to 0x20 mark a changed LiveData in the order of the field ids below, 0x40 a new
     * view model and 0x80 a full refresh. executeBindings adds local bits on top of these: 0x100
     * or 0x200 for a non-empty or empty section title feeding the title, 0x1000 or 0x2000 likewise
     * for the subtitle, and 0x400 or 0x800 for no folder or a selected one.
     */
    public long dirtyFlags = -1L;

    public DocumentsListBindingImpl(
            View _root,
            androidx.databinding.DataBindingComponent _bindingComponent
    ) {
        // mapBindings fills 9 slots, and appBarLayout and cl_staff_container are found by id into
        // slots 7 and 8.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
    }

    private DocumentsListBindingImpl(
            androidx.databinding.DataBindingComponent _bindingComponent,
            View _root,
            Object[] _views
    ) {
        super(_bindingComponent, _root,
                (FloatingActionButton) _views[6],
                (ProgressBar) _views[4],
                (RecyclerView) _views[3],
                (TabLayout) _views[5],
                (MaterialToolbar) _views[1],
                (MaterialTextView) _views[2]
        );
        AppBarLayout appBarLayout = (AppBarLayout) _views[7];
        ConstraintLayout staffContainer = (ConstraintLayout) _views[8];
        this.addButton.setTag(null);
        ((CoordinatorLayout) _views[0]).setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        this.emptyText.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // The listener is created before invalidateAll because the 0x80 pass is the only pass that
        // attaches it to addButton.
        this.clickListener = new ActionListener(this, 1);
        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.cl_staff_container, 8);
    }

    public final ActionListener clickListener;

    /**
     * Each local field id n must match its onFieldChange case and the dirty bit 1 shifted left by
     * n; for example, LOADING_FIELD 3 maps to 0x8.
     */
    private static final int HAS_SELECTED_FOLDER_FIELD = 0;
    private static final int SEARCH_QUERY_FIELD = 1;
    private static final int SECTION_TITLE_FIELD = 2;
    private static final int LOADING_FIELD = 3;
    private static final int SUBTITLE_ITEM_FIELD = 4;
    private static final int TITLE_ITEM_FIELD = 5;

    @Override
    public final void setViewModel(DocumentsListViewModel viewModel) {
        this._viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every read mask except the listener's 0x80, so a new view model
            // recomputes every value the views use.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int userState) {
        // Dispatches a LiveData change by the id it was registered under. A true result makes the
        // base class schedule a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case HAS_SELECTED_FOLDER_FIELD:
                return mHasSelectedFolder((LiveData<Boolean>) obj, userState);
            case SEARCH_QUERY_FIELD:
                return mSearchQueryLive((LiveData<String>) obj, userState);
            case SECTION_TITLE_FIELD:
                return mSectionTitleLive((LiveData<String>) obj, userState);
            case LOADING_FIELD:
                return mLoading((MutableLiveData<Boolean>) obj, userState);
            case SUBTITLE_ITEM_FIELD:
                return mSubtitleItemLive((LiveData<String>) obj, userState);
            case TITLE_ITEM_FIELD:
                return mTitleItemLive((LiveData<String>) obj, userState);
            default:
                return false;
        }
    }

    private boolean mHasSelectedFolder(LiveData<Boolean> mHasSelectedFolder, int fieldId) {
        // Only a change reported with id 0 sets the bit, and the five handlers below apply the
        // same test, each to its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean mSearchQueryLive(LiveData<String> mSearchQueryLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean mSectionTitleLive(LiveData<String> mSectionTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean mLoading(MutableLiveData<Boolean> mLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean mSubtitleItemLive(LiveData<String> mSubtitleItemLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean mTitleItemLive(LiveData<String> mTitleItemLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DocumentsListViewModel viewModel = _viewModel;
        float bottomPadding;
        boolean showFolderControls;
        boolean sectionTitleEmpty;
        Boolean loading;
        boolean notLoading;

        if ((dirtyFlags & 0xFFL) != 0L) {
            long hasSelectedFolderFlags = dirtyFlags & 0xC1L;
            if (hasSelectedFolderFlags != 0L) {
                LiveData hasSelectedFolderLive = viewModel != null ? viewModel.hasSelectedFolder : null;
                updateLiveDataRegistration(0, hasSelectedFolderLive);

                // safeUnbox turns a missing value or a missing view model into false, which counts
                // as no folder: full bottom_menu_height padding and showFolderControls true.
                boolean hasSelectedFolder = ViewDataBinding.safeUnbox(
                        hasSelectedFolderLive != null ? (Boolean) hasSelectedFolderLive.getValue() : null);
                if (hasSelectedFolderFlags != 0L) {
                    dirtyFlags |= hasSelectedFolder ? 0x800L : 0x400L;
                }

                // A selected folder switches to the smaller bottom_menu_height_minus_32 dimension
                // and clears showFolderControls.
                bottomPadding = recyclerView.getResources().getDimension(hasSelectedFolder
                        ? R.dimen.bottom_menu_height_minus_32
                        : R.dimen.bottom_menu_height);
                showFolderControls = !hasSelectedFolder;
            } else {
                showFolderControls = false;
                bottomPadding = 0.0F;
            }

            // 0xF6 gathers every bit the title or subtitle depends on. The section title is read
            // first because whether it is empty decides which other LiveData each of them uses.
            if ((dirtyFlags & 0xF6L) != 0L) {
                LiveData sectionTitleLive = viewModel != null ? viewModel.sectionTitleLive : null;
                updateLiveDataRegistration(2, sectionTitleLive);

                String sectionTitle = sectionTitleLive != null ? (String) sectionTitleLive.getValue() : null;
                // A null section title counts as not empty, so it takes the header title and
                // header subtitle path, just like a non-empty one.
                sectionTitleEmpty = sectionTitle != null ? sectionTitle.isEmpty() : false;

                if ((dirtyFlags & 0xE4L) != 0L) {
                    // 0x100, set when the section title is not empty, is what lets the headerTitle
                    // read below run; 0x1000 and 0x2000 do the same for the headerSubtitle and
                    // searchQuery reads.
                    dirtyFlags |= sectionTitleEmpty ? 0x200L : 0x100L;
                }

                if ((dirtyFlags & 0xD6L) != 0L) {
                    dirtyFlags |= sectionTitleEmpty ? 0x2000L : 0x1000L;
                }
            } else {
                sectionTitleEmpty = false;
            }

            if ((dirtyFlags & 0xC8L) != 0L) {
                LiveData loadingLive = viewModel != null ? viewModel.loading : null;
                updateLiveDataRegistration(3, loadingLive);

                loading = loadingLive != null ? (Boolean) loadingLive.getValue() : null;
                // A null loading value unboxes to false, so notLoading is true while loading is
                // unknown.
                notLoading = !ViewDataBinding.safeUnbox(loading);
            } else {
                loading = null;
                notLoading = false;
            }
        } else {
            bottomPadding = 0.0F;
            showFolderControls = false;
            sectionTitleEmpty = false;
            loading = null;
            notLoading = false;
        }

        String searchQuery;
        // searchQueryLive is registered only on passes that found the section title empty, and
        // headerTitle and headerSubtitle only on passes that found it not empty.
        if ((dirtyFlags & 0x2000L) != 0L) {
            LiveData searchQueryLive = viewModel != null ? viewModel.searchQueryLive : null;
            updateLiveDataRegistration(1, searchQueryLive);

            searchQuery = searchQueryLive != null ? (String) searchQueryLive.getValue() : null;
        } else {
            searchQuery = null;
        }

        String subtitleName;
        if ((dirtyFlags & 0x1000L) != 0L) {
            LiveData subtitleItemLive = viewModel != null ? viewModel.headerSubtitle : null;
            updateLiveDataRegistration(4, subtitleItemLive);

            subtitleName = subtitleItemLive != null ? (String) subtitleItemLive.getValue() : null;
        } else {
            subtitleName = null;
        }

        String toolbarTitle;
        if ((dirtyFlags & 0x100L) != 0L) {
            LiveData titleItemLive = viewModel != null ? viewModel.headerTitle : null;
            updateLiveDataRegistration(5, titleItemLive);

            toolbarTitle = titleItemLive != null ? (String) titleItemLive.getValue() : null;
        } else {
            toolbarTitle = null;
        }

        long titleFlags = dirtyFlags & 0xE4L;
        if (titleFlags != 0L) {
            // For example, an empty section title gives the R.string.materials title, while a
            // section title of Reports keeps the headerTitle value, which may be null.
            if (sectionTitleEmpty) {
                toolbarTitle = toolbar.getResources().getString(R.string.materials);
            }
        } else {
            toolbarTitle = null;
        }

        long subtitleFlags = dirtyFlags & 0xD6L;
        // Picks the search query for an empty section title and the header subtitle otherwise.
        // With no 0xD6 bit set it is null, and setSubtitle below is skipped.
        String toolbarSubtitle = subtitleFlags != 0L ? sectionTitleEmpty ? searchQuery : subtitleName : null;

        if ((dirtyFlags & 0xC1L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(addButton, showFolderControls);
            View paddedView = recyclerView;
            // Round to whole pixels, but keep a non-zero dimension from becoming zero
            int roundedPadding = (int) (0.5F + bottomPadding);
            // For example, 40.6 rounds to 41, 0.3 rounds to 0 and becomes 1, -0.3 becomes -1, and
            // only exactly 0 stays 0.
            int bottom = roundedPadding != 0
                    ? roundedPadding
                    : bottomPadding == 0.0F ? 0 : bottomPadding > 0.0F ? 1 : -1;
            paddedView.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop(),
                    paddedView.getPaddingRight(), bottom);
            BindingAdaptersKt.setVisibleOrGone(tabLayout, showFolderControls);
        }

        if ((dirtyFlags & 0x80L) != 0L) {
            // A new view model needs no new listener, because onAction reads _viewModel at click
            // time.
            addButton.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0xC8L) != 0L) {
            // progressBar gets loading as it is, possibly null, while emptyText gets its negation
            // with null read as false.
            BindingAdaptersKt.setVisibleOrGone(progressBar, loading);
            BindingAdaptersKt.setVisibleOrGone(emptyText, notLoading);
        }

        if (titleFlags != 0L) {
            toolbar.setTitle(toolbarTitle);
        }

        if (subtitleFlags != 0L) {
            toolbar.setSubtitle(toolbarSubtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void onAction(int sourceId) {
        DocumentsListViewModel documentsListViewModel = this._viewModel;
        final boolean isNotNull = documentsListViewModel != null ? true : false;
        if (isNotNull) {
            documentsListViewModel.popFolder();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        // Replaces any pending bits with 0x80; since every mask contains 0x80, the next pass still
        // recomputes every view.
        requestRebind();
    }
}
