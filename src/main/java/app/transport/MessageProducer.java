/*
 * Source that hands out messages one at a time as input streams through next.
 */
package app.transport;

import java.io.InputStream;

public interface MessageProducer {
    InputStream next();
}
