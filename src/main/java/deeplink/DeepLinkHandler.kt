package deeplink

/**
 * Handler of the app's deep links, injected into MainActivity; the activity reads the links'
 * extras itself, so it has no members of its own yet.
 */
class DeepLinkHandler
