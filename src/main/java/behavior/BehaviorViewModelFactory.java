/*
 * Builds the behavior view model for dependency injection. create stores six providers, and each
 * get asks every provider for its instance, casts it to the type the constructor needs, and passes
 * it in together with a new dispatchers provider.
 */
package behavior;

import app.auth.repository.AuthRepository;
import app.behavior.ui.BehaviorViewModel;
import app.classes.ClassesRepository;
import app.pbis.usecases.ClassRewardsUseCase;
import app.pbis.usecases.StudentNotesUseCase;
import app.pbis.usecases.StudentOverviewUseCase;
import app.wards.WardsRepository;
import common.DispatchersProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the behavior view model from the repositories and the three behavior use cases. */
public final class BehaviorViewModelFactory implements Factory<BehaviorViewModel> {
    /**
     * The providers are untyped, so a provider that gives the wrong type fails only when get casts
     * its result, with a ClassCastException.
     */
    private final Provider<?> authRepository;
    private final Provider<?> classesRepository;
    private final Provider<?> wardsRepository;
    private final Provider<?> classRewards;
    private final Provider<?> studentNotes;
    private final Provider<?> studentOverview;

    private BehaviorViewModelFactory(Provider<?> authRepository, Provider<?> classesRepository, Provider<?> wardsRepository,
            Provider<?> classRewards, Provider<?> studentNotes, Provider<?> studentOverview) {
        this.authRepository = authRepository;
        this.classesRepository = classesRepository;
        this.wardsRepository = wardsRepository;
        this.classRewards = classRewards;
        this.studentNotes = studentNotes;
        this.studentOverview = studentOverview;
    }

    /**
     * create is the only way to make the factory, since the constructor is private; its arguments
     * keep the constructor's order.
     */
    public static BehaviorViewModelFactory create(Provider<?> authRepository, Provider<?> classesRepository, Provider<?> wardsRepository,
            Provider<?> classRewards, Provider<?> studentNotes, Provider<?> studentOverview) {
        return new BehaviorViewModelFactory(authRepository, classesRepository, wardsRepository, classRewards, studentNotes, studentOverview);
    }

    @Override
    public BehaviorViewModel get() {
        // Each call yields a new view model and a new DispatchersProvider; the providers decide
        // whether the repositories and use cases are shared between calls.
        return new BehaviorViewModel((AuthRepository) authRepository.get(), (ClassesRepository) classesRepository.get(),
                (WardsRepository) wardsRepository.get(), (ClassRewardsUseCase) classRewards.get(),
                (StudentNotesUseCase) studentNotes.get(), (StudentOverviewUseCase) studentOverview.get(), new DispatchersProvider());
    }
}
