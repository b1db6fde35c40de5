/*
 * A stand-in for room-rxjava2's androidx.room.EmptyResultSetException: the error a generated
 * Single query gives when no row matches.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}
