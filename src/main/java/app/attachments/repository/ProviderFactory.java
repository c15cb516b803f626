/*
 * Dagger factory that builds a new attachments object from one upstream provider on every get()
 * call, picking what to build by an integer type fixed at construction.
 */
package app.attachments.repository;

import app.classwork.ui.AttachmentsUiMapper;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.attachments.model.AttachmentMapper;
import app.di.providers.ApiServiceProvider;

public final class ProviderFactory implements Factory
{
    public final Provider provider;
    /**
     * Selects the product in get(); create() always passes 0, so only direct construction reaches
     * the UI-mapper branch.
     */
    public final int type;

    public ProviderFactory(final Factory provider, final int type) {
        this.type = type;
        this.provider = provider;
    }

    public static ProviderFactory create(final ApiServiceProvider apiServiceProvider) {
        return new ProviderFactory(apiServiceProvider, 0);
    }

    // Type 0 builds the repository, any other type the UI mapper
    @Override
    public Object get() {
        switch (type) {
            default: {
                return new AttachmentsUiMapper((AttachmentMapper) this.provider.get());
            }
            case 0: {
                return new AttachmentsRepository((AttachmentsApi) this.provider.get());
            }
        }
    }
}
