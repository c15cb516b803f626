/*
 * Implements SchoolsResourceProvider by reading each label from the app's string resources through
 * the stored Application context.
 */
package app.schools

import android.app.Application
import android.content.Context
import com.branelor.clevelansc.R

class SchoolStrings(context: Application) : SchoolsResourceProvider {
    val context: Context = context

    /**
     * Each method looks up its resource again on every call. Nothing is cached, so the text
     * follows whatever configuration the context has at that moment.
     */
    override fun schoolsLabel(): String {
        return this.context.getString(R.string.schools)
    }

    override fun seeAllSchoolsLabel(): String {
        return this.context.getString(R.string.see_all_schools)
    }

    override fun customizeMenuText(): String {
        return this.context.getString(R.string.customize_the_menu_by_choosing_the_schools)
    }

    override fun selectSchoolsPrompt(): String {
        return this.context.getString(R.string.select_your_schools)
    }

    override fun seeMySchoolsLabel(): String {
        return this.context.getString(R.string.see_my_schools)
    }

    override fun mySchoolsTitle(): String {
        return this.context.getString(R.string.my_schools_title)
    }

    override fun mySchoolsTemplate(): String {
        return this.context.getString(R.string.my_schools_template)
    }
}
