package app.documents.adapters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.classes.ClassesRepository
import app.documents.mapper.DocumentsMapper
import extensions.orFalse
import app.organization.OrganizationRepository
import app.ui.NavigationViewModel
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import documents.repository.DocumentsDataSources
import documents.repository.DocumentsFilesResource
import documents.repository.DocumentsFolderCloudResource
import documents.repository.DocumentsFolderDbResource
import documents.repository.DocumentsFolderSearchResource
import feature.flags.UiState
import javax.inject.Inject
import kotlinx.coroutines.flow.filter

class DocumentsListViewModel @Inject constructor(
    private val documentsRepository: DocumentsDataSources,
    classesRepository: ClassesRepository,
    organizationRepository: OrganizationRepository,
    private val documentsMapper: DocumentsMapper
) : NavigationViewModel() {

    // selected school and page, passed on only once they carry a positive id
    val orgSizeLive = organizationRepository.selectedSchool
        .filter { it.id > 0 }
        .asLiveData()

    val orgCountLive = organizationRepository.selectedPage
        .filter { (it?.id ?: 0) > 0 }
        .asLiveData()

    // stack of opened folders, the last one is the current folder
    val folderStack = MediatorLiveData<MutableList<DocumentsFolderUI>>()

    // current folder stack, or a new empty list when nothing is loaded yet
    val currentFolders: MutableList<DocumentsFolderUI> get() = folderStack.value ?: mutableListOf()

    val folderIdSource = MutableLiveData<Long>()

    @JvmField
    val loading = MutableLiveData<Boolean>()

    /**
     * Starts at -1 so hasSelectedFolder is false until a folder with a positive id is opened.
     */
    val selectedFolderId = MutableLiveData<Long>().apply { value = -1L }

    @JvmField
    val hasSelectedFolder: LiveData<Boolean> = selectedFolderId.map { it > 0 }

    val selectedSection = MutableLiveData<String>()

    // The selected tab; the documents open on the root's tab.
    val currentSectionIndex = MutableLiveData<Int>(0)

    /** Page the document preview opens on; a file row resets it to 0. */
    val previewPage = MutableLiveData<Int>()

    val folderNavigation = MediatorLiveData<UiState<DocumentsFolderUI>>()

    // The loading of the selected section's root folder (the class's files or the section's documents).
    private val rootFolderSource = MutableLiveData<LiveData<UiState<app.documents.model.DocumentFolder>>>()

    /** The states of the selected section's root folder, which the screen puts at the bottom of the stack. */
    val rootFolder: LiveData<UiState<app.documents.model.DocumentFolder>> = rootFolderSource.switchMap { it }

    init {
        // switchMap drops the previous folder request whenever folderIdSource emits a new id.
        folderStack.addSource(folderIdSource.switchMap { id ->
            DocumentsFolderDbResource(documentsRepository, id).flow.asLiveData()
        }) { resource ->
            // A loading state carries no fetched folder yet (only what was cached, or an empty one).
            resource.data?.takeIf { resource !is UiState.Loading }?.let { folder ->
                folderStack.value = currentFolders.apply {
                    add(documentsMapper.toFolderUi(folder))
                }
            }
        }

        // the last folder of the stack is the one to navigate to
        folderNavigation.addSource(folderStack.map { stack ->
            stack.lastOrNull()
        }) { folder ->
            folder?.let(::navigateToFolder)
        }
    }

    private val classState = classesRepository.selectedClass

    fun popFolder(): Boolean {
        // The root folder is never popped, so false with one or zero entries lets the caller
        // handle back itself.
        return if (currentFolders.size > 1) {
            currentFolders.removeAt(currentFolders.size - 1)
            folderStack.value = currentFolders

            // After the removal the new last folder becomes current again, and navigateToFolder
            // skips it if it already matches the shown folder.
            navigateToFolder(currentFolders[currentFolders.size - 1])

            true
        } else {
            false
        }
    }

    fun openFile(file: DocumentUI) {
        // A class counts as selected only when its content id is a non-empty string; null yields
        // false.
        val isClassContext = classState.value?.content?.id?.isNotEmpty().orFalse()
        navigate(
            ActionDocumentsFragmentToDocumentsShareFragment(
                file,
                isClassContext
            )
        )
    }

    fun selectSection(currentSection: String) {
        // A repeated selection of the current section does nothing, so no second source is
        // attached for it.
        if (currentSection != selectedSection.value) {
            selectedSection.postValue(currentSection)
            loading.postValue(false)

            // With a class selected its files are loaded, otherwise the cloud folders; the chosen
            // list replaces the subfolders of every folder on the stack.
            val hasClassId = classState.value?.content?.id?.isNotEmpty().orFalse()
            rootFolderSource.value =
                when {
                    hasClassId -> documentsRepository
                        .let { DocumentsFilesResource(it, classState.value?.content?.termClassComposeId!!).flow }
                        .asLiveData()
                    else -> documentsRepository
                        .let { DocumentsFolderCloudResource(it).flow }
                        .asLiveData()
                }
            folderStack.addSource(rootFolder.map { it.data }) { folders ->
                folders?.let { curData ->
                    currentFolders.forEach { folder ->
                        folder.subFolders = documentsMapper.toFolderUi(curData).subFolders
                    }
                }
            }
        }
    }

    fun navigateToFolder(documentsFolderUI: DocumentsFolderUI) {

        // Navigation is skipped when the target has the same id as the folder already shown, which
        // stops a repeated emission of the stack top from navigating twice.
        val same = folderNavigation.value?.data?.let { folder ->
            if (documentsFolderUI.id == folder.id) {
                return@let true
            }
            false
        } ?: false

        if (!same) {
            // postValue defers the update to the main thread, so the same check can pass again
            // before the value lands.
            selectedFolderId.postValue(documentsFolderUI.id)
            folderNavigation.postValue(UiState.Success(documentsFolderUI))
        }
    }

    /** Toolbar title and subtitle of the documents screen. */
    @JvmField
    val headerTitle = MutableLiveData<String?>()
    @JvmField
    val headerSubtitle = MutableLiveData<String?>()

    val selectedClass = classesRepository.selectedClass
    val currentSection = organizationRepository.selectedPage
    val currentClass get() = selectedClass

    /** The open folders, from the root down to the one shown. */
    fun folderPath(): List<DocumentsFolderUI> = currentFolders

    // the source of the latest search, replaced by the next one
    private var searchSource: LiveData<*>? = null

    /**
     * Searches the documents for [query]; the results arrive as a folder (id -2) on top of the
     * stack, in place of an earlier search's.
     */
    fun performSearch(query: String) {
        searchQuery.postValue(query)
        searchSource?.let { folderStack.removeSource(it) }
        val source = DocumentsFolderSearchResource(documentsRepository, query).flow.asLiveData()
        searchSource = source
        folderStack.addSource(source) { resource ->
            // A loading state carries only an empty folder, not the results.
            resource.data?.takeIf { resource !is UiState.Loading }?.let { folder ->
                val results = documentsMapper.toFolderUi(folder)
                // Shown as a folder opened from the current tab (navigateToFolder skips a folder
                // whose id is the one shown), then put on the stack.
                currentSectionIndex.value = 0
                folderNavigation.value = UiState.Success(results)
                folderStack.value = currentFolders.apply { removeAll { it.id == -2L }; add(results) }
            }
        }
    }

    val sectionTitle = MutableLiveData<String>("")
    @JvmField
    val sectionTitleLive: LiveData<String> = sectionTitle
    val searchQuery = MutableLiveData<String>("")
    @JvmField
    val searchQueryLive: LiveData<String> = searchQuery
}
