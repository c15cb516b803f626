package formsv2api;

import com.branelor.media.forms_v2.provider.repository.models.ElementChoiceDTO;
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO;
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;

import dagger.internal.Factory;
import forms.remote.FormsApi;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The forms service API of the forms screens (list, details, sections menu). The service answers
 * JSON:API documents, so its client reads them with a JSON:API converter (Gson for the plain
 * bodies), on the backend HTTP client and base URL. The preferences are taken with the module's
 * bindings; building the API needs nothing from them.
 */
public final class FormsApiProvider implements Factory<FormsApi> {
    private final Object module;
    private final Provider<?> httpClientProvider;
    private final Provider<?> baseUrlProvider;
    private final Provider<?> preferencesProvider;

    public FormsApiProvider(Object module, Provider<?> httpClientProvider, Provider<?> baseUrlProvider, Provider<?> preferencesProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public FormsApi get() {
        // Only these three classes are registered as JSON:API resource types. Any other resource
        // class must be added here before the converter can read it.
        JSONAPIConverterFactory converterFactory = new JSONAPIConverterFactory(
                new ResourceConverter(FormsResponseDTO.class, FormElementDTO.class, ElementChoiceDTO.class));
        // Bodies the JSON:API converter does not take fall through to Gson.
        converterFactory.setAlternativeFactory(GsonConverterFactory.create());
        // Retrofit rejects a base URL whose path does not end in "/", so the provided URL must end
        // with one. Each get() builds a new converter and Retrofit instance, reading both
        // providers again.
        return new Retrofit.Builder()
                .baseUrl((String) baseUrlProvider.get())
                .client((OkHttpClient) httpClientProvider.get())
                .addConverterFactory(converterFactory)
                .build()
                .create(FormsApi.class);
    }
}
