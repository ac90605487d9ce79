/*
 * Marker type: an ActionCallback that adds no members of its own.
 */
package app.support;

import functions.ActionCallback;

public interface ComputationLock extends ActionCallback {
}
