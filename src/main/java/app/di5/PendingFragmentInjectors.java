package app.di5;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.attachments.AttachmentViewerFragment;
import com.branelor.attachments.AttachmentsBottomSheetDialog;
import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.classwork.ui.ClassworkListFragment;
import com.branelor.materials.documents.ui.DocumentDetailsFragment;
import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import com.branelor.materials.documents.ui.DocumentsFragment;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.dining.ui.DiningFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.forms.ui.FormsFragment;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import com.branelor.media.news.ui.NewsFragment;
import com.branelor.media.notifications.ui.NotificationsFragment;
import com.branelor.media.pages.ui.PagesFragment;
import com.branelor.media.settings.ui.SettingsFragment;
import com.branelor.media.staff.ui.StaffFragment;
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import com.branelor.pbis.behavior.BehaviorActivityLogFragment;
import com.branelor.pbis.behavior.StudentNotesFragment;
import com.branelor.pbis.behavior.StudentOverviewFragment;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import com.branelor.rooms.streams.ui.StreamsFragment;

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
    private PendingFragmentInjectors() {
    }

    /** Subcomponents complete, fragments not compiling yet. */
    static void putWaitingForFragments(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, AppComponent appComponent, ActivityComponent self) {
        map.put(PagesFragment.class, () -> new PagesFragmentSubcomponentFactory(appComponent, self));
        map.put(DocumentsBottomSheetDialog.class, () -> new DocumentsBottomSheetDialogSubcomponentFactory(appComponent, self));
        map.put(LoginFragment.class, () -> seed -> new LoginFragmentSubcomponentImpl(appComponent, self));
    }

    /** Subcomponents that still make classes not written yet (see the report of the di helper). */
    static void putIncomplete(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, AppComponent appComponent, ActivityComponent self) {
        map.put(HomeFragment.class, () -> seed -> new HomeFragmentMembersInjector(appComponent, self, self.booleanUtils));
        map.put(CombinedFeedFragment.class, () -> new CombinedFeedFragmentSubcomponentFactory(appComponent, self));
        map.put(LiveFeedFragment.class, () -> new LiveFeedFragmentSubcomponentFactory(appComponent, self));
        map.put(NewsFragment.class, () -> new NewsSubcomponentFactory(appComponent, self));
        map.put(EventsFragment.class, () -> new EventsSubcomponentFactory(appComponent, self));
        map.put(AthleticsFragment.class, () -> new AthleticsFragmentSubcomponentFactory(appComponent, self));
        map.put(StaffFragment.class, () -> new StaffFragmentSubcomponentFactory(appComponent, self));
        map.put(StaffDetailBottomSheet.class, () -> new StaffDetailSheetSubcomponentFactory(appComponent, self));
        map.put(DiningFragment.class, () -> new DiningFragmentSubcomponentFactory(appComponent, self));
        map.put(FormsFragment.class, () -> new FormsSubcomponentFactory(appComponent, self));
        map.put(FormsV2ListFragment.class, () -> new FormsV2ListFragmentSubcomponentFactory(appComponent, self));
        map.put(FormV2DetailsFragment.class, () -> new FormV2DetailsSubcomponentFactory(appComponent, self));
        map.put(NotificationsFragment.class, () -> new NotificationsSubcomponentFactory(appComponent, self));
        map.put(SettingsFragment.class, () -> seed -> new SettingsFragmentSubcomponentImpl(appComponent, self, new DatabaseModule()));
        map.put(DocumentsFragment.class, () -> new DocumentsFragmentSubcomponentFactory(appComponent, self));
        map.put(DocumentDetailsFragment.class, () -> new DocumentDetailsFragmentSubcomponentFactory(appComponent, self));
        map.put(DocumentPreviewFragment.class, () -> new DocumentPreviewFragmentSubcomponentFactory(appComponent, self));
        map.put(SectionsMenuFragment.class, () -> new SectionsMenuFragmentSubcomponentFactory(appComponent, self));
        map.put(ClassworkListFragment.class, () -> new ClassworkListFragmentSubcomponentFactory(appComponent, self));
        map.put(ViewAssignmentFragment.class, () -> new ViewAssignmentFragmentSubcomponentFactory(appComponent, self));
        map.put(SubmissionHistoryFragment.class, () -> new SubmissionHistoryFragmentSubcomponentFactory(appComponent, self));
        map.put(AttachmentsBottomSheetDialog.class, () -> new AttachmentsSubcomponentFactory(appComponent, self));
        map.put(AttachmentViewerFragment.class, () -> new AttachmentViewerFragmentSubcomponentFactory(appComponent, self));
        map.put(SubmitAssessmentFragment.class, () -> new SubmitAssessmentFragmentSubcomponentFactory(appComponent, self));
        map.put(MessagesListFragment.class, () -> new MessagesListFragmentSubcomponentFactory(appComponent, self));
        map.put(MessagesThreadFragment.class, () -> new MessagesThreadFragmentSubcomponentFactory(appComponent, self));
        map.put(MessagesThreadMembersFragment.class, () -> new MessagesThreadMembersSubcomponentFactory(appComponent, self));
        map.put(MessagesThreadAttachmentsFragment.class, () -> new MessagesThreadAttachmentsFragmentSubcomponentFactory(appComponent, self));
        map.put(StreamsFragment.class, () -> new StreamsFragmentSubcomponentFactory(appComponent, self));
        map.put(ClassInfoFragment.class, () -> new ClassInfoFragmentSubcomponentFactory(appComponent, self));
        map.put(StudentOverviewFragment.class, () -> new StudentOverviewSubcomponentFactory(appComponent, self));
        map.put(StudentNotesFragment.class, () -> new StudentNotesSubcomponentFactory(appComponent, self));
        map.put(BehaviorActivityLogFragment.class, () -> new BehaviorActivityLogSubcomponentFactory(appComponent, self));
    }
}
