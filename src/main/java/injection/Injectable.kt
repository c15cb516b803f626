package injection

/**
 * Marks a fragment that gets its dependencies from the Dagger graph when it is attached.
 */
interface Injectable
