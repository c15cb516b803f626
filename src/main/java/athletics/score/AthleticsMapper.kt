package athletics.score

import javax.inject.Inject

/**
 * Passed to the athletics data sources; the scores are mapped inside the data source itself.
 */
class AthleticsMapper @Inject constructor()
