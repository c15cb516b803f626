package mapper

/**
 * Mapper handed to the wards repository; it is built with no state.
 */
class WardsMapper
