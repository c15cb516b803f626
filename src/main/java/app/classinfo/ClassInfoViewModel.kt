/*
 * Builds the class info screen state. On construction it marks the screen as loading, then
 * collects the class-info result flow on the given dispatcher and copies each mapped result into
 * mutable LiveData for the class name, the teachers, and the loading and error flags. Each
 * read-only getter returns the same object as its mutable field. A failure of only the class-info
 * or teachers endpoint still shows whatever the mapper produces, with no error flag. Only
 * GenericError sets the error flag.
 */
package app.classinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import ce.ClassInfoUseCase
import ce.ClassInfoUseCase.ClassInfoResult
import app.classinfo2.ClassInfoMapper
import app.classinfo2.TeacherUI
import app.feed.source.CurrentClassUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import logging.DebugLogger

class ClassInfoViewModel(
    currentClassUseCase: CurrentClassUseCase,
    private val classInfoUseCase: ClassInfoUseCase,
    private val mapper: ClassInfoMapper,
    dispatcher: CoroutineDispatcher
) : NavigationViewModel() {

    /**
     * Converted from the use case's flow, which is collected only while this LiveData has active
     * observers.
     */
    val currentClass = currentClassUseCase().asLiveData()

    /**
     * Starts empty, so bound text is blank until a result that carries class info arrives.
     */
    val className = MutableLiveData("")
    val classNameLive: LiveData<String>
        get() = className

    val isLoading = MutableLiveData(false)
    val isLoadingLive: LiveData<Boolean>
        get() = isLoading

    val hasError = MutableLiveData<Boolean>()
    val hasErrorLive: LiveData<Boolean>
        get() = hasError

    /**
     * Starts as an empty list rather than null, so an observer feeding a list adapter never
     * receives null.
     */
    val teachers = MutableLiveData<List<TeacherUI>>(listOf())
    val teachersLive: LiveData<List<TeacherUI>>
        get() = teachers

    /**
     * Both flags are set before the coroutine starts, so the first observer sees loading true and
     * no error even if the flow has not emitted yet.
     */
    init {
        isLoading.value = true
        hasError.value = false

        viewModelScope.launch(dispatcher) {
            // Every emission overwrites state. For example, a GenericError after a Success keeps
            // the name and teachers from the Success, but sets the error flag.
            classInfoUseCase().collect {
                when (it) {
                    is ClassInfoResult.Success -> {
                        val classInfo = mapper.toClassInfoUi(it.classInfo)
                        className.value = classInfo.content
                        teachers.value = classInfo.teacherList
                        hasError.value = false
                        isLoading.value = false
                    }

                    is ClassInfoResult.TeachersError -> {
                        // The teachers request failed but the result still carries class info. It
                        // is shown with the error flag off, and the failure is only logged.
                        val classInfo = mapper.toClassInfoUi(it.classInfo)

                        className.value = classInfo.content
                        teachers.value = classInfo.teacherList

                        DebugLogger.log("Teachers endpoint error with code ${it.code}")

                        hasError.value = false
                        isLoading.value = false
                    }

                    is ClassInfoResult.ClassInfoError -> {
                        // Handled like the teachers case: the mapped content still fills the
                        // screen, and the error code only reaches the log.
                        val classInfo = mapper.toClassInfoUi(it.classInfo)

                        className.value = classInfo.content
                        teachers.value = classInfo.teacherList

                        DebugLogger.log("Class Info endpoint error with code ${it.code})")

                        hasError.value = false
                        isLoading.value = false
                    }

                    is ClassInfoResult.GenericError -> {
                        // This branch maps no class info, so the name and teachers keep their
                        // previous values, which are blank and empty if nothing arrived before.
                        DebugLogger.log("Something went wrong with code ${it.code}")

                        hasError.value = true
                        isLoading.value = false
                    }
                }
            }
        }
    }
}
