package images

import com.bumptech.glide.RequestManager

/**
 * The request manager that Glide's generated API named GlideRequests; the app uses it only as a
 * RequestManager, so it is that type here.
 */
typealias GlideRequests = RequestManager
