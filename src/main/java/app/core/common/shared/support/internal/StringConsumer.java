/*
 * Callback that receives one string per accept call.
 */
package app.core.common.shared.support.internal;

public interface StringConsumer {

    void accept(String string);
}
