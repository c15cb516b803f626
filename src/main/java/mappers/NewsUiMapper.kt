package mappers

/**
 * The news screen's mapper, handed to its view model.
 */
class NewsUiMapper
