package network

import app.network2.NetworkBoundResource

/**
 * A [NetworkBoundResource] with no disk source: it always fetches, and [fromDisk] only turns a
 * missing result into the domain value to show.
 */
abstract class NetworkOnlyResource<DomainType, CloudType> :
    NetworkBoundResource<DomainType, CloudType, DomainType>()
