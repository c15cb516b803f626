/*
 * Holds nine untyped providers. On each get() it reads every one and passes the results, cast to
 * their concrete types, straight into the SubmitAssignmentViewModel constructor. The static create
 * method only forwards to the constructor, so both take the providers in one positional order, and
 * that order must match the view model's parameters. Nothing is cached, so each get() call makes a
 * new view model.
 */
package submitassignment;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import app.assignments.AssignmentsRepository;
import app.attachments.repository.AttachmentsRepository;
import app.auth.repository.AuthRepository;
import app.chat.messagethread.MessagesThreadRepository;
import app.classes.ClassesRepository;
import app.submitassignment.AssignmentMapper;
import app.submitassignment.SubmitAssignmentViewModel;
import app.wards.WardsRepository;
import repository.SubmitAssignmentRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the submit-assignment view model from its nine bindings, in constructor order. */
public final class SubmitAssignmentViewModelFactory implements Factory<ViewModel> {
    /**
     * Providers are stored untyped, and only the casts in get() check their types. A provider
     * wired into the wrong slot therefore shows up as a ClassCastException there, not at
     * construction.
     */
    private final Provider<?> applicationProvider;
    private final Provider<?> authRepositoryProvider;
    private final Provider<?> submitAssignmentRepositoryProvider;
    private final Provider<?> classesRepositoryProvider;
    private final Provider<?> messageThreadRepositoryProvider;
    /**
     * Read in get() as the WardsRepository argument.
     */
    private final Provider<?> roomsInfoRepositoryProvider;
    private final Provider<?> mapperProvider;
    private final Provider<?> attachmentsRepositoryProvider;
    private final Provider<?> assignmentsRepositoryProvider;

    public SubmitAssignmentViewModelFactory(Provider<?> applicationProvider, Provider<?> authRepositoryProvider, Provider<?> submitAssignmentRepositoryProvider, Provider<?> classesRepositoryProvider, Provider<?> messageThreadRepositoryProvider, Provider<?> roomsInfoRepositoryProvider, Provider<?> mapperProvider, Provider<?> attachmentsRepositoryProvider, Provider<?> assignmentsRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.submitAssignmentRepositoryProvider = submitAssignmentRepositoryProvider;
        this.classesRepositoryProvider = classesRepositoryProvider;
        this.messageThreadRepositoryProvider = messageThreadRepositoryProvider;
        this.roomsInfoRepositoryProvider = roomsInfoRepositoryProvider;
        this.mapperProvider = mapperProvider;
        this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
        this.assignmentsRepositoryProvider = assignmentsRepositoryProvider;
    }

    /**
     * Takes the same argument order as the constructor. Swapping two providers still compiles
     * because every parameter is Provider<?>, and it only fails when get() casts.
     */
    public static SubmitAssignmentViewModelFactory create(Provider<?> applicationProvider, Provider<?> authRepositoryProvider, Provider<?> submitAssignmentRepositoryProvider, Provider<?> classesRepositoryProvider, Provider<?> messageThreadRepositoryProvider, Provider<?> roomsInfoRepositoryProvider, Provider<?> mapperProvider, Provider<?> attachmentsRepositoryProvider, Provider<?> assignmentsRepositoryProvider) {
        return new SubmitAssignmentViewModelFactory(applicationProvider, authRepositoryProvider, submitAssignmentRepositoryProvider, classesRepositoryProvider, messageThreadRepositoryProvider, roomsInfoRepositoryProvider, mapperProvider, attachmentsRepositoryProvider, assignmentsRepositoryProvider);
    }

    /**
     * Returns the concrete SubmitAssignmentViewModel, which Java allows as a covariant override of
     * Factory<ViewModel>.get().
     */
    @Override
    public SubmitAssignmentViewModel get() {
        // Java evaluates arguments left to right, so the providers are read in declaration order.
        // If one throws, the ones after it are never read and no view model is made.
        return new SubmitAssignmentViewModel(
                (Application) applicationProvider.get(),
                (AuthRepository) authRepositoryProvider.get(),
                (SubmitAssignmentRepository) submitAssignmentRepositoryProvider.get(),
                (ClassesRepository) classesRepositoryProvider.get(),
                (MessagesThreadRepository) messageThreadRepositoryProvider.get(),
                (WardsRepository) roomsInfoRepositoryProvider.get(),
                (AssignmentMapper) mapperProvider.get(),
                (AttachmentsRepository) attachmentsRepositoryProvider.get(),
                (AssignmentsRepository) assignmentsRepositoryProvider.get());
    }
}
