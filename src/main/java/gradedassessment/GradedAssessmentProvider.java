/*
 * Builds one of two assessment view models, chosen by the index fixed at construction. Each get
 * call makes a new instance from the providers' current values.
 */
package gradedassessment;

import android.app.Application;

import app.assessments.submit.QuestionUiMapper;
import app.assessments.submit.SubmitAssessmentViewModel;
import assessments.AssessmentsRepository;
import assessment.graded.GradedAssessmentViewModel;
import assessment.graded.UiMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Index-selected assessment view model; index 0: the graded assessment view model, index 1: the submit assessment view model. */
public final class GradedAssessmentProvider implements Factory<Object> {
    private final Provider<?> application;
    private final Provider<?> repository;
    private final Provider<?> mapper;
    private final int index;

    public GradedAssessmentProvider(Provider<?> application, Provider<?> repository, Provider<?> mapper, int index) {
        this.application = application;
        this.repository = repository;
        this.mapper = mapper;
        this.index = index;
    }

    @Override
    public Object get() {
        // Index 0 takes its mapper from UiMapper.INSTANCE and never calls the mapper provider.
        if (index == 0) {
            return new GradedAssessmentViewModel((Application) application.get(), (AssessmentsRepository) repository.get(), UiMapper.INSTANCE);
        }
        // Any index other than 0 or 1 fails: index 2 throws IllegalArgumentException with the
        // message "index 2".
        if (index != 1) {
            throw new IllegalArgumentException("index " + index);
        }
        // Each provider value is cast, so a provider of the wrong type throws ClassCastException
        // here.
        return new SubmitAssessmentViewModel((Application) application.get(), (AssessmentsRepository) repository.get(),
                (QuestionUiMapper) mapper.get());
    }
}
