package app.schools

/**
 * Texts of the schools menu. Every format takes one %s: the school group's name (the
 * organization's own word for schools once it is known).
 */
interface SchoolsResourceProvider {
    /** The group name shown as the menu title until the organization's own word arrives. */
    fun schoolsLabel(): String

    /** "See all %s". */
    fun seeAllSchoolsLabel(): String

    /** The hint of the select-schools dialog. */
    fun customizeMenuText(): String

    /** The title of the select-schools dialog. */
    fun selectSchoolsPrompt(): String

    /** "See my %s". */
    fun seeMySchoolsLabel(): String

    /** The group name in running text. */
    fun mySchoolsTitle(): String

    /** Wraps the organization's word before it fills "See all %s". */
    fun mySchoolsTemplate(): String
}
