/*
 * Holds the events API and mapper that AssetPagingSource reads directly.
 */
package assets

import app.events.api.EventsApi
import assetdomain.AssetMapper

class AssetRepository(internal val api: EventsApi, internal val mapper: AssetMapper)
