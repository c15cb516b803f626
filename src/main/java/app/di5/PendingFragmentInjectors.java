package app.di5;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.attachments.AttachmentViewerFragment;
import com.branelor.attachments.AttachmentsBottomSheetDialog;
import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.materials.documents.ui.DocumentDetailsFragment;
import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import com.branelor.materials.documents.ui.DocumentsFragment;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.dining.ui.DiningFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.news.ui.NewsFragment;
import com.branelor.media.pages.ui.PagesFragment;
import com.branelor.media.settings.ui.SettingsFragment;
import com.branelor.media.staff.ui.StaffFragment;
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;

import base.DatabaseModule;
import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * Fragment injectors kept out of ActivityComponent until their fragments (and the classes their
 * subcomponents make) compile. When a fragment comes into the build, move its line into
 * ActivityComponent.fragmentInjector() or into putReady below.
 */
final class PendingFragmentInjectors {
    /**
     * Holds only static helpers, and the private constructor stops instances. When lines are moved
     * into fragmentInjector(), keep class keys unique: a second put for the same class silently
     * replaces the first.
     */
    private PendingFragmentInjectors() {
    }

    /** Subcomponents complete, fragments not compiling yet. */
    static void putWaitingForFragments(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, AppComponent appComponent, ActivityComponent self) {
    }

    /** Subcomponents that still make classes not written yet (see the report of the di helper). */
    static void putIncomplete(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, AppComponent appComponent, ActivityComponent self) {
    }
}
