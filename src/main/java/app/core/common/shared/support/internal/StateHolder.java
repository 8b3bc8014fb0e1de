/*
 * Models an operation's state as one of three State subclasses, with shared SUCCESS and
 * IN_PROGRESS instances because those two carry no data.
 */
package app.core.common.shared.support.internal;

public interface StateHolder {

  State.Success SUCCESS = new State.Success();
  State.InProgress IN_PROGRESS = new State.InProgress();

  abstract class State {

    public static final class Success extends State {

      @Override
      public String toString() {
        return "SUCCESS";
      }
    }

    public static final class Failure extends State {

      public final Throwable throwable;

      public Failure(Throwable throwable) {
        this.throwable = throwable;
      }

      @Override
      public String toString() {
        // Prints the throwable's message, so a throwable without one shows FAILURE (null).
        return String.format("FAILURE (%s)", throwable.getMessage());
      }
    }

    public static final class InProgress extends State {

      @Override
      public String toString() {
        return "IN_PROGRESS";
      }
    }
  }

}
