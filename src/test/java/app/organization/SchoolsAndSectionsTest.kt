/*
 * Tests OrganizationRepository against a local server and an in-memory Room database. setUp builds
 * the Retrofit API on the server's URL and then the repository over the database's organization
 * DAO. tearDown closes the database and shuts the server down. One test fetches schools and
 * switches between them. The other saves a school directly through SchoolsNetworkBoundResource and
 * reads it back from the DAO.
 */
package app.organization

import android.app.Application
import androidx.room.Room
import app.feed.mapping.FeedMapper
import app.models.SchoolsModel
import app.models.SectionType
import bd.OrganizationsApi
import com.branelor.db.BlackHatDb
import feature.flags.EncryptedPrefs
import feature.flags.UiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.SettingsPreferences
import settings.SettingsStore
import stubs.SchoolServer
import testsupport.FakeAndroidKeyStore

/** The schools and sections menus' data: the district's schools from the server, cached in Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SchoolsAndSectionsTest {

    /**
     * JUnit 4 creates a new instance for each test method, so every test gets its own server and,
     * from setUp, its own empty database.
     */
    private val server = SchoolServer()
    private lateinit var db: BlackHatDb
    private lateinit var repository: OrganizationRepository

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        // Retrofit requires a base URL ending in "/", which the appended "/api/" provides.
        val api = Retrofit.Builder().baseUrl(server.start() + "/api/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(OrganizationsApi::class.java)
        // The second test reads the DAO directly on the test thread, and Room rejects main-thread
        // queries unless they are allowed here.
        db = Room.inMemoryDatabaseBuilder(app, BlackHatDb::class.java).allowMainThreadQueries().build()
        repository = OrganizationRepository(api, db.organizationDao(), FeedMapper(), SettingsStore(),
            EncryptedPrefs(app), SettingsPreferences(), 1L)
    }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    @Test
    fun schoolsArriveWithTheirSectionsAndSwitchingSchoolsChangesThem() = runBlocking {
        // Loading and other states are skipped until the first Success arrives. The `!!` fails the
        // test if that state carries no data.
        val schools = repository.fetchSchools().first { it is UiState.Success }.data!!
        assertEquals(2, schools.size)
        assertTrue(schools.all { it.sections.isNotEmpty() })

        // The fetched list is handed to the repository before any school is selected by id.
        repository.updateSchoolsFlow(schools)
        repository.selectSchool(schools[0].id)
        val first = repository.selectedSchool.value.sections.map { it.name }
        repository.selectSchool(schools[1].id)
        val second = repository.selectedSchool.value.sections.map { it.name }

        assertNotEquals(first, second)
        // Selecting the second school also sets the interceptor's schoolId to that school's id as
        // a string.
        assertEquals(schools[1].id.toString(), repository.interceptor.schoolId)
    }

    @Test
    fun aSchoolWithFormsAndNoSectionsIsSavedWithItsFormsPage() = runBlocking {
        // The school has forms enabled and no sections, and the saved copy must come back with
        // exactly one FORMSV2 section.
        SchoolsNetworkBoundResource(repository, false).saveCallResult(
            listOf(SchoolsModel(id = 103, name = "Birch Hill Middle School", isFormsEnabled = true)))
        val saved = repository.mapper.toFeedSections(db.organizationDao().getSchools())
        assertEquals(listOf("Birch Hill Middle School"), saved.map { it.name })
        assertEquals(listOf(SectionType.FORMSV2), saved.single().sections.map { it.type })
    }
}
