/*
 * Supplies the classwork list view model to Dagger under the ViewModel type, while get() itself
 * returns the narrower ClassworkListViewModel. The five providers are untyped, so get() casts each
 * value to the type the constructor takes at that position, and a provider bound to another type
 * fails there with ClassCastException. Each call asks all five providers again and builds a new
 * view model.
 */
package classworklist;

import app.auth.repository.AuthRepository;
import app.badges.BadgesNotifier;
import app.classes.ClassesRepository;
import app.classwork.data.AssignmentsDataSourceFactory;
import app.classwork.ui.AttachmentsUiMapper;
import app.classwork.ui.ClassworkListViewModel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the classwork list view model (typed ViewModel: the subcomponent keeps it as a Provider<ViewModel>). */
public final class ClassworkListViewModelFactory implements Factory<ViewModel> {
    private final Provider<?> authRepository;
    private final Provider<?> classesRepository;
    private final Provider<?> dataSourceFactory;
    private final Provider<?> uiMapper;
    private final Provider<?> badgesNotifier;

    public ClassworkListViewModelFactory(Provider<?> authRepository, Provider<?> classesRepository, Provider<?> dataSourceFactory,
            Provider<?> uiMapper, Provider<?> badgesNotifier) {
        this.authRepository = authRepository;
        this.classesRepository = classesRepository;
        this.dataSourceFactory = dataSourceFactory;
        this.uiMapper = uiMapper;
        this.badgesNotifier = badgesNotifier;
    }

    @Override
    public ClassworkListViewModel get() {
        // Argument order follows the constructor: auth repository, classes repository, data source
        // factory, UI mapper, badges notifier.
        return new ClassworkListViewModel((AuthRepository) authRepository.get(), (ClassesRepository) classesRepository.get(),
                (AssignmentsDataSourceFactory) dataSourceFactory.get(), (AttachmentsUiMapper) uiMapper.get(),
                (BadgesNotifier) badgesNotifier.get());
    }
}
