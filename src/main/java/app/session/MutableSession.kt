package app.session

/**
 * Session that is also a [SessionBase]
 */
interface MutableSession : Session, SessionBase
