/*
 * Groups the home API and its result mapper into one constructor argument.
 */
package app.cloud

import app.api.HomeApi
import app.mapping.ResultMapper

class CloudDependencies(val cloudDataSource: HomeApi, val mapper: ResultMapper) {
}
