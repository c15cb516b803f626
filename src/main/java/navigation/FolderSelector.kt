package navigation

/** Chooses the folder the documents screen shows. */
interface FolderSelector
