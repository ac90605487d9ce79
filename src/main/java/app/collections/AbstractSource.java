/*
 * Abstract base that declares the EntitySource contract without adding any members of its own.
 */
package app.collections;

import app.store.EntitySource;

public abstract class AbstractSource implements EntitySource {
}
