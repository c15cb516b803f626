package app.classes.mapper

/**
 * The classes mapper handed to ClassesRepository; the class rows are built in ClassesResource, so
 * it carries no members of its own.
 */
class ClassesMapper
