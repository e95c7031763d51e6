/*
 * Carries no data; EventBus matches subscribers such as onCastSessionStartedEvent by its type
 * alone.
 */
package app.session;

public class SessionEvent {
}
