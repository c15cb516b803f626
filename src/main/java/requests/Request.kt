package requests

/** A request for an object, answered by a provider. */
interface Request
