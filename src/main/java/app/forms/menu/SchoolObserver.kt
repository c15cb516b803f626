package app.forms.menu

import androidx.lifecycle.l0_2
import androidx.lifecycle.o0_2
import app.models.SchoolsModel

class SchoolObserver(
    val liveData: l0_2<SchoolForms?>,
    val sources: SectionsMenuViewModel
): o0_2<SchoolsModel?> {

    /**
     * The emitted value is ignored; state is rebuilt from the view model's current school and
     * forms flag.
     */
    override fun d(value: SchoolsModel?) {
        val school = sources.currentSchoolLiveData.d()
        val hasForms = sources.schoolHasFormsLiveData.d()

        // Emits null until both school and forms flag are known; the forms list is always null
        // here.
        liveData.k(
            if (school != null && hasForms != null) {
                SchoolForms(
                    currentSchool = school,
                    hasForms = hasForms,
                    forms = null,
                )
            } else {
                null
            }
        )
    }
}
