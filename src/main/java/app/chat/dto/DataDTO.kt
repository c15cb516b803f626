package app.chat.dto

/**
 * The monitorIDs field is null when the key is absent.
 */
data class DataDTO(
    @ep.c_2("monitorIDs") val monitorIDs: MonitorIDsDTO? = null,
)
