package app.review.service;

import app.network.ServerResponse;

/**
 * Unchecked exception for messages with missing fields and for failed HTTP responses.
 */
public class MessageException extends RuntimeException {

  // Reason 7 carries the missing-fields message; any other reason carries none.
  public MessageException(int reason) {
    super(reason == 7
        ? "Message was missing required fields.  (Lite runtime could not determine which fields were missing)."
        : null);
  }

  public MessageException(ServerResponse response) {
    // Builds a message from the raw status. Code 404 with message "Not Found" gives "HTTP 404 Not
    // Found".
    this("HTTP " + response.raw.code + " " + response.raw.message);
  }

  /**
   * No message and no cause.
   */
  public MessageException() {
  }

  public MessageException(String description) {
    super(description);
  }

  public MessageException(String message, Throwable cause) {
    super(message, cause);
  }

  public MessageException(Throwable cause) {
    super(cause);
  }
}
