/*
 * Immutable data-transport event that holds a non-null payload and priority, with equality and
 * hashing based on values and open to any Event implementation. The code field is always null
 * here, so equality needs the other event's code to be null as well.
 */
package app.core.common.shared.support.internal;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;

public final class EventData<T> extends Event<T> {

  public final Integer code = null;
  public final T payload;
  public final Priority priority;

  public EventData(Object payload, Priority priority) {
    // A null payload or priority fails fast with NullPointerException, so equals, hashCode and
    // toString can use both without checks.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    } else {
      this.payload = (T) payload;
      if (priority == null) {
        throw new NullPointerException("Null priority");
      } else {
        this.priority = priority;
      }
    }
  }

  @Override
  public Integer getCode() {
    return this.code;
  }

  @Override
  public T getPayload() {
    return this.payload;
  }

  @Override
  public Priority getPriority() {
    return this.priority;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      // The check is against the Event interface, so an EventData can equal an event of another
      // class with the same code, payload and priority.
      if (o instanceof Event) {
        Event other = (Event) o;
        Integer a = this.code;
        if (a == null ? other.getCode() == null : a.equals(other.getCode())) {
          if (this.payload.equals(other.getPayload()) && this.priority.equals(other.getPriority())) {
            return true;
          }
          return false;
        }
      }
      return false;
    }
  }

  @Override
  public int hashCode() {
    Integer code = this.code;
    int codeHash = code == null ? 0 : code.hashCode();
    // Each field hash is folded in with XOR and the multiplier 1000003 in wrapping int arithmetic;
    // with a null code the first term is 1000003 times 1000003 before the payload hash is XORed
    // in.
    return ((codeHash ^ 1000003) * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority
        .hashCode();
  }

  @Override
  public String toString() {
    return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority
        + "}";
  }
}
